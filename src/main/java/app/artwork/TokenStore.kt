package app.artwork

import com.torvovik.yoto.R

/**
 * The pictures and background colours a new playlist's artwork is made of; the create screen
 * shuffles one of each.
 */
class TokenStore {
    val imageIds: List<Int> = listOf(R.drawable.myo_art_stars, R.drawable.myo_art_moon, R.drawable.myo_art_sun)
    val backgroundIds: List<Int> = listOf(R.color.light_blue, R.color.pink, R.color.mint)
}
