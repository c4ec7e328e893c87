/*
 * Moshi-mapped JSON model holding an optional upload ID and upload URL.
 */
package app.library.model

import com.squareup.moshi.Json

data class Upload(@field:Json(name = "uploadId") val uploadId:String? = null,
                  @field:Json(name = "uploadUrl") val uploadUrl: String? = null)
