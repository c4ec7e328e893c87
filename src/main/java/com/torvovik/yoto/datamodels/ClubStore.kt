package com.torvovik.yoto.datamodels

import fa.g_2

/**
 * store is nullable but has no default, so it must always be passed.
 */
@g_2(generateAdapter = true)
data class ClubStore(val store: String?)
