/*
 * Holds a web store region and a referral URL; both are nullable and default to "".
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ReferralInfo(
    val webStoreRegion: String? = "",
    val referralUrl: String? = ""
): Serializable
