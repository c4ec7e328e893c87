/*
 * Holds two nullable strings, store and validUntil, converted to and from JSON by Moshi.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscriptions(val store:String?,val validUntil:String?) {
}
