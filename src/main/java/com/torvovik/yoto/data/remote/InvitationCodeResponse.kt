/*
 * Carries a single invitation code read from JSON by Moshi.
 */
package com.torvovik.yoto.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class InvitationCodeResponse(
    val invitationCode: String
)
