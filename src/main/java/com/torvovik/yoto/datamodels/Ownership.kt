/*
 * Card access flags for the current user, all nullable; only isShareLink has a default, which is
 * false.
 */
package com.torvovik.yoto.datamodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ownership(
    val userHasRole: Boolean?,
    val cardIsFree: Boolean?,
    val cardIsMadeByUser: Boolean?,
    val cardIsInFamilyLibrary: Boolean?,
    val cardIsCreatedByFamily: Boolean?,
    val isShareLink: Boolean? = false,
    val canAccess: Boolean?
)
