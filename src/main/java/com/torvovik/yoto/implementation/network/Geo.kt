package com.torvovik.yoto.implementation.network

import androidx.annotation.Keep

/** Where a geolocation API response places the phone; no code of the app reads its fields. */
@Keep
class Geo
