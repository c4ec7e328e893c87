/*
 * Holds one nullable store string, read and written through Moshi codegen.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClubStore(val store: String?)
