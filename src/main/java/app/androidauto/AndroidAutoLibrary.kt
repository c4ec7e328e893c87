/*
 * Builds the Android Auto browse tree as lists of MediaMetadataCompat items and hands each list to
 * a MediaListener instead of returning it. getChildren is the entry point. It serves a cached list
 * when one exists and builds the fixed root menu directly. Once CardLocalService reports its cards
 * as fetched, it builds the category lists from local card data, and it treats any other id as a
 * card whose tracks are fetched from CardRepository on the IO dispatcher. While cards are not
 * ready, it registers LiveData observers once and starts a fetch, and the observers rebuild the
 * list for whatever parent is current. currentParentId is shared state read by getChildrenFrom and
 * findChild, and results are dropped if setListener has not been called.
 */
package app.androidauto

import retrofit2.HttpException
import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import app.analytics.Logger2
import app.card.api.CardRepository
import app.library.DrawableIds
import app.library.StringIds
import app.library.model.MediaCardsKt
import app.network2.retry
import cards.local.CardLocalService
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.CardResponse
import com.torvovik.yoto.player.android_auto.ArtworkUriHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.user.UserService

class AndroidAutoLibrary(
    val logger: Logger2,
    private val cardLocalService: CardLocalService,
    private val cardApiService: CardRepository,
    private val userService: UserService
) {
    private val logTag = "AndroidAutoLibrary"
    /**
     * Keyed by parent media id. In this class only card ids are written, from getCardAsync2, so
     * the root and category lists are rebuilt on every request.
     */
    private val childrenCache = HashMap<String, List<MediaMetadataCompat>>()
    /**
     * Overwritten by every getChildren call. Observer callbacks, getChildrenFrom and findChild all
     * act on the latest value.
     */
    private var currentParentId: String? = null
    private var listener: MediaListener? = null
    /**
     * Also serves as the flag showing that observers were registered. Nothing here resets it, so
     * once set it stays non-null and only the context it holds is replaced.
     */
    private var observedContext: Context? = null

    private val isLoggedIn: Boolean
        get() = userService.getUser() != null

    fun setListener(listener: MediaListener) {
        this.listener = listener
    }

    /**
     * Returns the current parent's cached items up to and including mediaId. For example, children
     * [a, b, c] with mediaId b give index 1, so take(2) returns [a, b]. An id that is not found
     * gives index -1, so take(0) returns an empty list. Null is returned only when the current
     * parent has no cached list.
     */
    fun getChildrenFrom(mediaId: String): List<MediaMetadataCompat>? {
        val children = childrenCache[currentParentId]
        if (children != null) {
            val index = children.indexOfFirst { it.description.mediaId == mediaId }
            return children.take(index + 1)
        }
        return children
    }

    private fun isLibraryLoaded() = cardLocalService.getLibraryLoaded()

    private fun areFreeCardsLoaded() = cardLocalService.getFreeCardsLoaded()

    private fun hasCardsFetched(): Boolean {
        // All three conditions must hold. A null list or a null loaded flag counts as not ready,
        // so partial loads never produce category lists.
        val cardsFetched =
            !cardLocalService.getCardLists().value.isNullOrEmpty() && isLibraryLoaded().value == true && areFreeCardsLoaded().value == true
        logger.log(logTag, "getChildren: cardsFetched(): $cardsFetched")
        return cardsFetched
    }

    /**
     * Runs on each observed LiveData emission and re-checks readiness every time, so once ready it
     * may deliver the same category list more than once. Only the four category ids are handled
     * here, so a card-id or root parent gets nothing from the observers.
     */
    private fun dispatchChildrenForParent(context: Context) {
        if (!hasCardsFetched()) {
            logger.log(logTag, "Cards not ready")
            return
        }
        when (currentParentId) {
            "my_cards_root" -> loadMyCardsRoot(context)
            "podcasts_root" -> loadPodcastsRoot(context)
            "radio_root" -> loadRadioRoot(context)
            "make_your_own_root" -> loadMakeYourOwnRoot(context)
        }
    }

    /**
     * The order is loading library cards, then free cards, then the library sync. Results are not
     * returned; they reach this class through the LiveData that getChildren observes.
     */
    private suspend fun fetchAllCards() {
        cardLocalService.loadLibraryCards()
        cardLocalService.getFreeCards()
        cardLocalService.syncLibrary()
    }

    /**
     * Reports through the callback rather than a return value. Any failure from retry gives (null,
     * message) and stops, and success gives (card, null), where the card itself may still be null
     * if the response is null.
     */
    private suspend fun getCard(cardId: String, callback: (Card?, String?) -> Unit) {
        val cardResponse: CardResponse? = try {
            retry {
                cardApiService.getCardDetails(cardId)
            }
        } catch (e: HttpException) {
            val msg = "Exception getting cardId: $cardId: $e"
            logger.logError("AndroidAutoLibrary", msg)
            callback(null, msg)
            return
        } catch (e: Throwable) {
            val msg = "Exception getting cardId: $cardId: $e"
            logger.logError("AndroidAutoLibrary", msg)
            callback(null, msg)
            return
        }
        callback(cardResponse?.card, null)
    }

    /**
     * Flattens a card into one playable item per track, walking chapters in order and each
     * chapter's tracks in order. The media id joins the keys, so chapter key "01" with track key
     * "03" becomes "01_03". The callback runs inside getCard's coroutine, which here is the IO
     * context, so both the cache write and the listener call happen there.
     */
    private suspend fun getCardAsync2(context: Context, cardId: String) {
        logger.log(logTag, "getCardAsync() $cardId")
        val artworkUriHelper = ArtworkUriHelper(logger)
        getCard(cardId) { card, error ->
            if (card != null) {
                val data: MutableList<MediaMetadataCompat> = mutableListOf()
                for (chapter in card.content.chapters) {
                    val icon16x16 = chapter.display?.icon16x16
                    // Artwork is per chapter, so every track in a chapter shares it. A missing or
                    // empty icon gives an empty string rather than a placeholder resource.
                    val artworkUri =
                        if (icon16x16.isNullOrEmpty()) "" else artworkUriHelper.createMatrixArtworkUri(
                            context,
                            card.cardId,
                            icon16x16
                        )

                    for (track in chapter.tracks) {
                        val trackTitle = track.title
                        val metadataBuilder = MediaMetadataCompat.Builder()
                        metadataBuilder.putString(
                            MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                            chapter.key + "_" + track.key
                        )

                        metadataBuilder.putString(
                            MediaMetadataCompat.METADATA_KEY_TITLE,
                            trackTitle
                        )

                        metadataBuilder.putString(
                            MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                            artworkUri.toString()
                        )

                        // 2 marks a playable item
                        metadataBuilder.putLong(
                            "com.torvovik.android.media.METADATA_KEY_YOTO_FLAGS",
                            2L
                        )
                        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, track.trackUrl)
                        val song = metadataBuilder.build()
                        data += song
                    }
                }
                // Cached under the card id, so a later getChildren for the same card returns this
                // list at once and findChild can resolve its tracks.
                childrenCache[cardId] = data

                listener?.onChildrenLoaded(cardId, data)
            } else {
                logger.log(logTag, "Error retrieving card: $error")
            }
        }
    }

    /**
     * Builds a browsable entry (flag 1). An empty coverUrl falls back to the bundled placeholder
     * drawable, while any other value goes through ArtworkUriHelper keyed by mediaId.
     */
    private fun buildMediaItem(
        context: Context,
        coverUrl: String,
        mediaId: String,
        title: String?
    ): MediaMetadataCompat {
        val artworkUri = if (coverUrl.isNotEmpty()) {
            ArtworkUriHelper(logger).remoteArtworkUri(context, mediaId, coverUrl)
        } else {
            resourceUri(context, DrawableIds.placeholder)
        }
        val metadataBuilder = MediaMetadataCompat.Builder()
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
        // 1 marks a browsable item
        metadataBuilder.putLong("com.torvovik.android.media.METADATA_KEY_YOTO_FLAGS", 1L)
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, artworkUri.toString())
        return metadataBuilder.build()
    }

    private fun resourceUri(context: Context, resourceId: Int): Uri =
        Uri.parse("android.resource://${context.resources.getResourcePackageName(resourceId)}/${context.resources.getResourceTypeName(resourceId)}/${context.resources.getResourceEntryName(resourceId)}")

    /**
     * The four entries come in a fixed order and use the same ids that getChildren and
     * dispatchChildrenForParent switch on. The list is not cached, so it is rebuilt on each root
     * request and needs no card data.
     */
    private fun loadRootMenu(context: Context) {
        logger.log(logTag, "getRoot()")
        val menuItems = mutableListOf<MediaMetadataCompat>()
        val myCardsRootMetadata = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "my_cards_root")
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, context.getString(StringIds.myCardsTitle))
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, resourceUri(context, DrawableIds.myCardsIcon).toString())
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, resourceUri(context, DrawableIds.myCardsIcon).toString())
            putLong("com.torvovik.android.media.METADATA_KEY_YOTO_FLAGS", 1L)
        }.build()

        menuItems.add(myCardsRootMetadata)

        val makeYourOwnRootMetadata = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "make_your_own_root")
            putString( MediaMetadataCompat.METADATA_KEY_TITLE, context.getString(StringIds.makeYourOwnTitle))
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, resourceUri(context, DrawableIds.makeYourOwnIcon).toString())
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, resourceUri(context, DrawableIds.makeYourOwnIcon).toString())
            putLong("com.torvovik.android.media.METADATA_KEY_YOTO_FLAGS", 1L)
        }.build()

        menuItems.add(makeYourOwnRootMetadata)

        val podcastRootMetadata = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "podcasts_root")
            putString( MediaMetadataCompat.METADATA_KEY_TITLE, context.getString(StringIds.podcastsTitle))
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, resourceUri(context, DrawableIds.podcastsIcon).toString())
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, resourceUri(context, DrawableIds.podcastsIcon).toString())
            putLong("com.torvovik.android.media.METADATA_KEY_YOTO_FLAGS", 1L)
        }.build()

        menuItems.add(podcastRootMetadata)


        val radioRootMetadata = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "radio_root")
            putString( MediaMetadataCompat.METADATA_KEY_TITLE, context.getString(StringIds.radioTitle))
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, resourceUri(context, DrawableIds.radioIcon).toString())
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, resourceUri(context, DrawableIds.radioIcon).toString())
            putLong("com.torvovik.android.media.METADATA_KEY_YOTO_FLAGS", 1L)
        }.build()

        menuItems.add(radioRootMetadata)

        listener?.onChildrenLoaded("root", menuItems)
    }

    /**
     * When logged out, the listener still gets an empty list, so the request is answered instead
     * of left pending.
     */
    private fun loadMyCardsRoot(context: Context) {
        if (isLoggedIn) {
            val cards = cardLocalService.getYotoCards()
            val myCardsList = buildList {
                cards.forEach {
                    this.add(buildMediaItem(context, MediaCardsKt.getCoverUrl(it), it.cardId, it.title))
                }
            }
            listener?.onChildrenLoaded("my_cards_root", myCardsList)
        } else {
            listener?.onChildrenLoaded("my_cards_root", emptyList())
        }
    }

    private fun loadMakeYourOwnRoot(context: Context) {
        if (isLoggedIn) {
            val cards = cardLocalService.getLibraryCards()
            val makeYourOwnList = buildList {
                cards.forEach {
                    this.add(buildMediaItem(context, MediaCardsKt.getCoverUrl(it), it.cardId, it.title))
                }
            }
            listener?.onChildrenLoaded("make_your_own_root", makeYourOwnList)
        } else {
            listener?.onChildrenLoaded("make_your_own_root", emptyList())
        }
    }

    private fun loadPodcastsRoot(context: Context) {
        // Sorted by title with compareValues, which puts null titles first.
        var podcasts = cardLocalService.getPodcastCardLists(1)
        podcasts = podcasts.sortedWith { lhs, rhs -> compareValues(lhs.title, rhs.title) }
        val podcastsList = buildList {
            podcasts.forEach {
                // Entries with an empty cardId are skipped. cardImage is used as the cover as is,
                // so an empty image gets the placeholder.
                if (it.cardId.isNotEmpty()) {
                    this.add(buildMediaItem(context, it.cardImage, it.cardId, it.title))
                }
            }
        }
        listener?.onChildrenLoaded("podcasts_root", podcastsList)
    }

    /**
     * Unlike my cards and make your own, this list is built whether or not a user is logged in.
     */
    private fun loadRadioRoot(context: Context) {
        val cards = cardLocalService.getRadioCards()
        val radioList = buildList {
            cards.forEach {
                this.add(buildMediaItem(context, MediaCardsKt.getCoverUrl(it), it.cardId, it.title))
            }
        }
        listener?.onChildrenLoaded("radio_root", radioList)
    }

    /**
     * Returns true only when the listener was called before returning. It returns false when the
     * answer will come later from the async card fetch or from the observers. The cache is checked
     * first, then root, and only then the category ids, which need fetched cards.
     */
    fun getChildren(context: Context, parentMediaId: String): Boolean {
        logger.log(logTag, "getChildren: parentMediaId: $parentMediaId")
        // Set before any branch so that observers, getChildrenFrom and findChild all refer to this
        // request.
        this.currentParentId = parentMediaId

        if (childrenCache.contains(parentMediaId)) {
            // The key was checked on the previous line.
            listener?.onChildrenLoaded(parentMediaId, childrenCache[parentMediaId]!!)
            return true
        }

        if (parentMediaId == "root") {
            logger.log(logTag, "XCAR: getting ROOT")
            loadRootMenu(context)
            return true
        }

        if (hasCardsFetched()) {
            when (parentMediaId) {
                "my_cards_root" -> {
                    loadMyCardsRoot(context)
                    return true
                }

                "podcasts_root" -> {
                    loadPodcastsRoot(context)
                    return true
                }

                "radio_root" -> {
                    loadRadioRoot(context)
                    return true
                }

                "make_your_own_root" -> {
                    loadMakeYourOwnRoot(context)
                    return true
                }
            }

            // Any id that is not a known category is treated as a card id.
            logger.log(
                logTag,
                "Unrecognised parentMediaId, this is normal: should be a cardId, trying async: $parentMediaId"
            )

            // A new scope is created for each call and is not tied to any lifecycle. The card
            // fetch and list building run on the IO dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    getCardAsync2(context, parentMediaId)
                }
            }

        } else {
            // The check is read before observedContext is overwritten, so the three observeForever
            // registrations happen only on the first not-ready call. Later calls only swap the
            // context the existing observers use.
            val observersAdded = observedContext != null
            observedContext = context
            if (!observersAdded) {
                cardLocalService.generalCards.observeForever {
                    observedContext?.let { ctx -> dispatchChildrenForParent(ctx) }
                }

                cardLocalService.topLevelCards.observeForever {
                    observedContext?.let { ctx -> dispatchChildrenForParent(ctx) }
                }

                cardLocalService.getCardLists().observeForever {
                    observedContext?.let { ctx -> dispatchChildrenForParent(ctx) }
                }
            }

            // A fresh fetch starts on every not-ready call, even when one from an earlier call may
            // still be running.
            CoroutineScope(Dispatchers.Main).launch {
                fetchAllCards()
            }
        }

        return false
    }

    /**
     * Searches only the current parent's cached list. Since only card lists are cached here, it
     * can find tracks of a fetched card but not items under the root or category lists.
     */
    fun findChild(mediaId: String): MediaMetadataCompat? {
        val children = childrenCache[currentParentId]
        if (children != null) {
            return children.firstOrNull { it.description.mediaId == mediaId }
        }
        logger.log(logTag, "No children found for parent: $currentParentId")
        return null
    }

    /**
     * Two singleton cases. The companion below assigns Local to browseSource and Remote to
     * playableSource.
     */
    sealed class Source() {
        object Local : Source()
        object Remote : Source()
    }

    companion object {
        val browseSource = Source.Local
        val playableSource = Source.Remote
    }

}
