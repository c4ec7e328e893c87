/*
 * Backs a playlist editor. It holds the card being edited, taken from dalveViaService at
 * construction, and a working chapter list that refreshChapters fills from that card and restyles
 * with the icon chosen in selectedIconProvider. savePlaylist rebuilds the card's chapter list from
 * the working list with fresh keys and prefixed icon ids, then hands the card to uploadCard on
 * viewModelScope. Cover art changes either by uploading bytes through artworkService or by
 * composing a random animated cover URL from TokenStore resources. changesMadeProvider.visible is
 * cleared on creation and set by icon and artwork edits.
 */
package app.media

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.artwork.CoverImageService
import app.artwork.TokenStore
import app.upload.FileUploadApiService
import cards.local.CardLocalService
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.Chapter
import app.network.ApiException
import kotlinx.coroutines.launch
import dalvevia.DalveViaService
import app.user.UserService

class EditPlaylistViewModel(
    private val context: Context,
    private val cardLocalService: CardLocalService,
    val analytics: AnalyticsTracker,
    val dalveViaService: DalveViaService,
    val logger: Logger2,
    val filePickerService: FilePickerService,
    val mediaStorePictures: PictureUriProvider,
    private val artworkService: CoverImageService,
    val selectedIconProvider: TrackDraft,
    val changesMadeProvider: VisibilityHolder,
    private val userService: UserService,
    private val fileUploadApiService: FileUploadApiService,
    private val imageService: TokenStore
) : ViewModel() {

    var coverUri: Uri? = null

    var savingState: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Read once when the view model is created; later edits change this object in place before it
     * is uploaded.
     */
    var card: Card? = dalveViaService.currentCard
    /**
     * After the first refreshChapters call this is the same list object the card held, not a copy.
     */
    var chapters: MutableList<Chapter> = mutableListOf()
    val tag = "EditPlaylistViewModel"

    /**
     * Set true only after a cover upload succeeds.
     */
    var coverUploaded: MutableLiveData<Boolean> = MutableLiveData(false)

    /** The playlist's link (the card's share link), which the editor's share button opens. */
    val playlistUrl: String
        get() = card?.sharing?.linkUrl ?: ""

    /**
     * Success is reported only after dalveVia returns without throwing. ApiException is
     * caught first so its own error message gets logged.
     */
    private suspend fun uploadCard(onResult: (Boolean) -> Unit) {
        try {
            logger.log(tag, "Save playlist")

            // When card is null nothing is uploaded and onResult is not invoked.
            card?.let { c ->
                fileUploadApiService.dalveVia(c)

                onResult(true)
            }
    } catch (e: ApiException) {
        logger.logException(tag, e)
        logger.logError(tag, "Error saving playlist: " + e.errorMessage())
        onResult(false)
    } catch (e: Exception) {
        logger.logException(tag, e)
        logger.logError(tag, "Error saving playlist")
        onResult(false)
    }
}

    fun trackEvent(eventName: String) {
    analytics.logEvent(eventName, emptyList())
}

/**
 * Each editing session starts with the changes indicator hidden.
 */
init {
    changesMadeProvider.visible.value = false
}

fun savePlaylist(onSuccess: (Boolean) -> Unit) {
    trackEvent("PlaylistEditSaved")
    // A fresh list is swapped in before the loop because chapters may be the card's old list (see
    // refreshChapters), and appending to that list while iterating it would modify the list being
    // iterated.
    card?.content?.chapters = mutableListOf<Chapter>()

    for (chapter in chapters) {
        card?.content?.let { xx ->
            val chapterKey: String
            // The key comes from how many chapters were already added: 0 gives "00", 3 gives "03"
            // and 12 gives "012".
            if (xx.chapters.size > 9) {
                val num = xx.chapters.size.toString().padStart(3, '0')
                chapterKey = num
            } else {
                if (xx.chapters.size > 0) {
                    val num = xx.chapters.size.toString().padStart(2, '0')
                    chapterKey = num
                } else {
                    chapterKey = "00"
                }
            }

            val iconId = chapter.display?.icon16x16
            // The resolved id is written back to the source chapter and reused for every one of
            // its tracks below, so a chapter and its tracks share one icon.
            val iconId2 = resolveIconUrl(iconId)
            chapter.display?.icon16x16 = iconId2

            val newChapter = Chapter()
            newChapter.display = chapter.display
            newChapter.key = chapterKey
            newChapter.overlayLabel = chapter.overlayLabel
            newChapter.title = chapter.title
            newChapter.duration = chapter.duration
            newChapter.hasStreams = false

            for (track in chapter.tracks) {
                val display = track.display
                if (display != null) {
                    display.icon16x16 = iconId2
                }
            }

            newChapter.tracks = chapter.tracks

            xx.chapters.add(newChapter)
        }
    }

    viewModelScope.launch {
        uploadCard(onSuccess)
    }
}

/**
 * Turns an icon reference into a prefixed media id. Null gets a fixed default id, and an already
 * prefixed value comes back unchanged. Otherwise only the text before the first slash is kept, so
 * "abc/def" becomes the prefix plus "abc".
 */
fun resolveIconUrl(param: String?): String {
    if (param == null) return "yoto:#aUm9i3ex3qqAMYBv-i-O-pYMKuMJGICtR3Vhf289u2Q"
    if (param.startsWith("yoto:#")) {
        return param
    }
    return "yoto:#" + param.split("/").first()
}

fun uploadCoverImage(bytes: ByteArray, onFailure: (Boolean) -> Unit) {
    viewModelScope.launch {
        // On success the service's coverImageId is copied into the card's cover, so the next save
        // uploads it.
        artworkService.uploadCoverImage(bytes) { success: Boolean ->
            if (success) {
                card?.metadata?.cover?.cardContentImageUrl =
                    artworkService.coverImageId
                coverUploaded.value = true
            } else {
                onFailure(true)
            }
        }
    }
}

fun deletePlaylist(cardId: String, onSuccess: (Boolean) -> Unit) {
    trackEvent("PlaylistEditDelete")
    viewModelScope.launch {
        try {
            logger.log(tag, "Delete playlist: $cardId")
            cardLocalService.deleteCard(cardId)
            // onSuccess(true) runs before the success log line, and only if deleteCard did not
            // throw.
            onSuccess(true)
            logger.log(tag, "Success deleting playlist")
        } catch (e: Exception) {
            onSuccess(false)
            logger.logError(tag, "Failure deleting playlist")
        }
    }
}

fun applyShuffledArtwork() {
    changesMadeProvider.visible.value = true

    // Background and animation are drawn independently, so any pairing of the two lists can occur.
    // Their resource entry names feed both the analytics label and the URL.
    val imageName = imageService.backgroundIds.random()
    val animationName = imageService.imageIds.random()

    val metadata = mapOf<String, String>(
        "gifName" to "${context.resources.getResourceEntryName(imageName)}_${context.resources.getResourceEntryName(animationName)}"
    )

    analytics.logEvent("PlaylistRecordingsArtworkShuffled", metadata.toList())
    val imageIdWithUnderScore = context.resources.getResourceEntryName(imageName)
    val animationIdWithUnderScore = context.resources.getResourceEntryName(animationName)
    // Only the animation name has its underscores turned into hyphens, so sun_ray becomes sun-ray.
    // The background name keeps its underscores, and the two names are joined by an underscore.
    val animationId = animationIdWithUnderScore.replace("_", "-")
    card?.metadata?.cover?.cardContentImageUrl =
        "https://cdn.covers.example/myo-cover/" + animationId + "_" + imageIdWithUnderScore + ".gif"
}

fun getOwnerName(): String {
    // Only the signed-in user's own cards are edited, so the owner is that user.
    return userService.userId() ?: ""
}

fun refreshChapters(): MutableList<Chapter> {
    // Falls back to an empty list when the card or its content is missing.
    val updatedChapters = card?.content?.chapters ?: mutableListOf()
    // only want to set this the first time
    if (chapters.isEmpty()) {
        chapters = updatedChapters
    }

    // Icon edits apply only when an icon is selected and the label is non-empty.
    if (selectedIconProvider.icon != null && selectedIconProvider.label.isNotEmpty()) {
        changesMadeProvider.visible.value = true

        // When isChanged is set the icon goes to every chapter. Otherwise only the first chapter
        // whose key equals the label is updated.
        if (selectedIconProvider.isChanged) {
            for (chapter in chapters) {
                chapter.display?.iconUrl = selectedIconProvider.icon?.url
                chapter.display?.icon16x16 = "yoto:#" + selectedIconProvider.icon?.mediaId
                val track = chapter.tracks[0] // use the first track for the Display
                track.display?.iconUrl = selectedIconProvider.icon?.url
                track.display?.icon16x16 = "yoto:#" + selectedIconProvider.icon?.mediaId
            }
        } else {
            val item = chapters.firstOrNull { it.key == selectedIconProvider.label }

            item?.let {
                item.display?.iconUrl = selectedIconProvider.icon?.url
                item.display?.icon16x16 = "yoto:#" + selectedIconProvider.icon?.mediaId
                val track = item.tracks[0] // use the first track for the Display
                track.display?.iconUrl = selectedIconProvider.icon?.url
                track.display?.icon16x16 = "yoto:#" + selectedIconProvider.icon?.mediaId
            }
        }
    }

    return chapters
}

}
