package images

import com.squareup.picasso.Callback

/** The image loader's (Picasso's) load outcome, as the player screen listens for it. */
interface ImageLoadCallback : Callback
