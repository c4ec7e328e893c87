/*
 * Editor settings; both are nullable, and transcodeAudioUploads defaults to true when absent.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditSettings(
    val autoOverlayLabels: String? = null,
    val transcodeAudioUploads: Boolean? = true
)
