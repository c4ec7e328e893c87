/*
 * Holds the image id and url returned after uploading a group image.
 */
package com.torvovik.yoto.groups.network

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UploadGroupImageResponse(
    val imageId: String,
    val url: String,
)
