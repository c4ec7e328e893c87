package app.library.model

import rf.e_2

/**
 * Both fields default to null, so a value missing either one still builds.
 */
data class Upload(@field:e_2(name = "uploadId") val uploadId:String? = null,
                  @field:e_2(name = "uploadUrl") val uploadUrl: String? = null)
