package createnavigation

import com.torvovik.yoto.R

/**
 * Where the create hub's entries lead, each a destination of the app's navigation graph: PLAY the
 * recording screen (the voice graph), UPLOAD the add-audio screen, CREATE the story creator.
 */
enum class NavigationDestination(val destinationId: Int) {
    PLAY(R.id.voice_navigation),
    UPLOAD(R.id.addAudioFragment),
    CREATE(R.id.creatorFragment),
}
