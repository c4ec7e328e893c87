/*
 * Display data; iconUrl is transient so JSON skips it, while icon16x16 has no default.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Display(@Transient var iconUrl: String? = "", var icon16x16: String?)
