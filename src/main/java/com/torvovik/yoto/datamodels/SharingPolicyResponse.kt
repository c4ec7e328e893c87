package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

/**
 * The body of the sharing-policy answer, under the key "data".
 */
@JsonClass(generateAdapter = true)
data class SharingPolicyResponse(val data: SharingPolicies)
