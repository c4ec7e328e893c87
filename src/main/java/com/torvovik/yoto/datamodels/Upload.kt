/*
 * Holds an upload id and URL, each defaulting to null when absent.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Upload(val uploadId: String? = null,val uploadUrl: String? = null)
