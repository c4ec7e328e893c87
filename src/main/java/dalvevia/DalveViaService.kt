/*
 * Builds a playlist card and uploads audio for it through FileUploadApiService. Each picked audio
 * file gets an UploadState in uploadStates, keyed by file name. Its hash is computed, an upload
 * entry is requested, the bytes are sent to the returned URL when there is one, and the transcoded
 * result is then fetched; each step updates the state and notifies the listener. A card is put in
 * place with createPlaylist, setCard, replaceCard or selectedPlaylist; finalizeCard or
 * uploadStream then append chapters to it and send the whole card, reporting through onSuccess.
 * Network work runs in coroutines on Dispatchers.IO, so state changes arrive on background
 * threads.
 */
package dalvevia

import org.threeten.bp.OffsetDateTime
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.datamodels.Chapter
import com.torvovik.yoto.datamodels.Content
import com.torvovik.yoto.datamodels.Cover
import com.torvovik.yoto.datamodels.Display
import com.torvovik.yoto.datamodels.Media
import com.torvovik.yoto.datamodels.Metadata
import com.torvovik.yoto.datamodels.Stream
import com.torvovik.yoto.datamodels.Track
import com.torvovik.yoto.datamodels.Transcode
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.library.model.IntPair
import app.network.ApiException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import recording.AudioFile
import recording.MediaRepository
import recording.Mp3File
import recording.RecordingRepository
import app.upload.FileUploadApiService

/**
 * All mutable state (currentCard, uploadStates, hasDescription, callback) lives on this instance
 * and is touched both by callers and by coroutines launched on scope.
 */
class DalveViaService(
    private val context: Context,
    private val logger: Logger2,
    private val fileUploadApiService: FileUploadApiService,
    private val analytics: AnalyticsTracker,
    private val recordings: RecordingRepository,
) {
    // Listener notified of upload state changes
    private var callback: UploadStateListener? = null
    private val tag = "DalveViaService"
    /**
     * Every network call and listener notification is launched here, so it runs off the caller's
     * thread on the IO pool and may run concurrently with other launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Keyed by file name, so uploading a second file with the same name replaces the earlier
     * entry. The values are UploadState objects, which finalizeCard picks out by type, and the
     * map's size plus one gives each new entry its order.
     */
    val uploadStates: MutableMap<String, Any> = ConcurrentHashMap()
    /**
     * The card that uploadStream and finalizeCard mutate and send; setCard stores a copy, while
     * replaceCard and selectedPlaylist store the given object itself.
     */
    var currentCard: Card? = null
        private set
    /** The playlist the picked audio goes to (add audio's name for currentCard: card details' playlist, or the chosen one). */
    var selectedPlaylist: Card?
        get() = currentCard
        set(value) { currentCard = value }
    /**
     * Returns the same map object as uploadStates, not a snapshot.
     */
    val uploadStateMap: MutableMap<String, Any>
        get() = uploadStates

    /**
     * Set only by createPlaylist, true when a non-empty description was given.
     */
    var hasDescription = false
        private set

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setCallback(callback: UploadStateListener) {
        this.callback = callback
    }

    /**
     * Used when the audio is read through the content resolver rather than as a plain file path.
     */
    private fun createUriRequestBody(resolver: ContentResolver, uri: Uri): RequestBody {
        return ContentUriRequestBody(resolver, uri)
    }

    /**
     * Streams the content URI straight into the request, so the audio is never loaded into memory
     * as a whole.
     */
    private class ContentUriRequestBody(
        private val resolver: ContentResolver,
        private val uri: Uri,
    ) : RequestBody() {
        /**
         * When the resolver knows no type for the URI this returns null, and the request then
         * carries no content type.
         */
        override fun contentType(): MediaType? {
            val mimeType = resolver.getType(uri)
            return mimeType?.toMediaType()
        }

        /**
         * The length comes from the provider's OpenableColumns.SIZE column; if the query returns
         * no cursor, the base RequestBody value is used, which OkHttp treats as an unknown length.
         */
        override fun contentLength(): Long {
            val cursor =
                resolver.query(uri, null, null, null, null)
            return if (cursor != null) {
                cursor.use {
                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    it.moveToFirst()
                    it.getLong(sizeIndex)
                }
            } else {
                super.contentLength()
            }
        }

        override fun writeTo(sink: BufferedSink) {
            // When the resolver returns no input stream, nothing is written to the sink.
            resolver.openInputStream(uri)?.use { inputStream ->
                inputStream.source().use { source ->
                    sink.writeAll(source)
                }
            }
        }
    }

    /**
     * Reads the audio from a plain file: its content type comes from getMimeType and its length
     * from File.length.
     */
    private fun createFileRequestBody(file: File): RequestBody {
        return object : RequestBody() {
            override fun contentType() = getMimeType(file).toMediaType()

            override fun contentLength() = file.length()

            override fun writeTo(sink: BufferedSink) {
                file.inputStream().use { inputStream ->
                    inputStream.source().use { source ->
                        sink.writeAll(source)
                    }
                }
            }
        }
    }

    /**
     * Chapters and tracks are rebuilt as new objects with copied display values. When the card has
     * content, a copy of that Content object is made and only the copy's chapters list is replaced.
     */
    private fun copyCard(card: Card?): Card {
        // The metadata fields are copied one by one, and cover and media are copied as new
        // objects.
        val cardCopy = Card()

        val metaDataCopy = Metadata()

        metaDataCopy.description = card?.metadata?.description
        metaDataCopy.cover = card?.metadata?.cover?.let { it.copy(it.cardContentImageUrl) }
        metaDataCopy.hidden = card?.metadata?.hidden
        metaDataCopy.category = card?.metadata?.category
        metaDataCopy.media = card?.metadata?.media?.copy()
        metaDataCopy.author = card?.metadata?.author
        metaDataCopy.list = card?.metadata?.list
        metaDataCopy.order = card?.metadata?.order
        metaDataCopy.previewAudio = card?.metadata?.previewAudio

        // A null card or null content starts from an empty Content, so a null input still yields a
        // Card with an empty chapter list.
        val copyContent = card?.content?.copy() ?: Content()

        val chapterList = ArrayList<Chapter>()
        if (card != null) {
            if (card.content != null) {
                // Chapters and tracks are rebuilt with copied Display objects, so the icon
                // rewrites and chapter appends done on currentCard leave the caller's chapter and
                // track objects untouched.
                for (chapter in card.content!!.chapters) {
                    val chapterCopy = Chapter()
                    val trackCopy = ArrayList<Track>()
                    chapterCopy.display = chapter.display?.copy()
                    chapterCopy.key = chapter.key
                    chapterCopy.overlayLabel = chapter.overlayLabel
                    chapterCopy.duration = chapter.duration
                    chapterCopy.hasStreams = chapter.hasStreams
                    chapterCopy.fileSize = chapter.fileSize
                    chapterCopy.title = chapter.title
                    for (track in chapter.tracks) {
                        val trackCopy1 = Track()
                        trackCopy1.display = track.display?.copy()
                        trackCopy1.key = track.key
                        trackCopy1.title = track.title
                        trackCopy1.trackUrl = track.trackUrl
                        trackCopy1.chapterKey = track.chapterKey
                        trackCopy1.channels = track.channels
                        trackCopy1.duration = track.duration
                        trackCopy1.format = track.format
                        trackCopy1.fileSize = track.fileSize
                        trackCopy1.hasStreams = track.hasStreams
                        trackCopy1.overlayLabel = track.overlayLabel
                        trackCopy1.type = track.type
                        trackCopy.add(trackCopy1)
                    }

                    chapterCopy.tracks = trackCopy
                    chapterList.add(chapterCopy)
                }
            }
        }
        copyContent.chapters = chapterList
        cardCopy.content = copyContent
        cardCopy.title = card?.title
        cardCopy.userId = card?.userId
        cardCopy.metadata = metaDataCopy
        cardCopy.cardId = card?.cardId.toString()
        cardCopy.slug = card?.slug
        // A missing updatedAt is filled with the current time.
        cardCopy.updatedAt = card?.updatedAt ?: OffsetDateTime.now()
        cardCopy.sharing = card?.sharing
        cardCopy.deleted = card?.deleted
        cardCopy.creatorEmail = card?.creatorEmail
        cardCopy.createdAt = card?.createdAt
        return cardCopy
    }

    /**
     * The extension is taken from the file path and lowercased before lookup; an empty or
     * unrecognised extension keeps defaultMimeType, so a file named "voice" with no extension
     * yields "audio/mp4".
     */
    private fun getMimeType(file: File, defaultMimeType: String = "audio/mp4"): String {
        var mimeType = defaultMimeType
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.toString())
        if (extension != null) {
            val mime = MimeTypeMap.getSingleton()
            mimeType = mime.getMimeTypeFromExtension(extension.lowercase(Locale.ROOT)) ?: mimeType
        }
        return mimeType
    }

    /**
     * Stores a rebuilt copy, so later edits through this service do not show up in the caller's
     * chapters.
     */
    fun setCard(card: Card?) {
        val cardCopy = copyCard(card)
        currentCard = cardCopy
    }

    /**
     * Stores the caller's object as is, so chapters appended later are visible to whoever holds
     * that card.
     */
    fun replaceCard(card: Card?) {
        currentCard = card
    }

    // Registers an audio file and starts its upload
    fun uploadAudioFile(audioFile: AudioFile) {
        // The order is the map size plus one before insertion; with two entries already present
        // the new file gets order 3, and after clearUploadStates numbering restarts at 1.
        insertInitialUploadState(audioFile.fileName, audioFile, uploadStates.size + 1)
        // A hashing failure marks the entry FailedHash, and no network call is made for that file.
        val hash =
            try {
                recordings.computeHash(audioFile)
            } catch (e: Exception) {
                logger.logException(tag, e)
                logger.logError(tag, "Error creating file hash: ${audioFile.fileName}")
                updateUploadState(null, null, audioFile.fileName, UploadStatus.FailedHash)
                null
            }

        // Launch a coroutine
        hash?.let { createDirectory(it, audioFile.fileName, audioFile) }
    }

    /// Adds a stream chapter to the playlist and uploads it
    fun uploadStream(stream: Stream, onSuccess: (Boolean, Card?) -> Unit) {
        // Marking media as having streams happens on the caller's thread, before the card is sent.
        currentCard?.metadata?.media?.hasStreams = true

        // Every existing chapter's 16x16 icon is normalised with toIconTag, and that chapter's
        // tracks get the same value.
        currentCard?.content?.chapters?.forEach { chapter ->
            val icon16x16 =
                toIconTag(
                    chapter.display?.icon16x16
                )
            chapter.display?.icon16x16 = icon16x16
            chapter.tracks.forEach { track -> track.display?.icon16x16 = icon16x16 }
        }

        currentCard?.content?.let { content ->
            val currentChapterCount = content.chapters.size

            // The key comes from the chapter count before the new chapter is added: 0 gives "00",
            // 3 gives "03", and 12 gives "012".
            val trackNumber: String =
                when {
                    currentChapterCount > 9 -> {
                        currentChapterCount.toString().padStart(3, '0')
                    }
                    currentChapterCount > 0 -> {
                        currentChapterCount.toString().padStart(2, '0')
                    }
                    else -> {
                        "00"
                    }
                }

            // The overlay label is one more than the current count, so with three chapters the new
            // one is labelled "4".
            val overlayLabel = (content.chapters.size + 1).toString()

            val chapters = content.chapters
            chapters.add(
                Chapter().apply {
                    val display =
                        Display(iconUrl = "", "yoto:#aUm9i3ex3qqAMYBv-i-O-pYMKuMJGICtR3Vhf289u2Q")
                    key = trackNumber
                    this.overlayLabel = overlayLabel
                    title = stream.url
                    hasStreams = true
                    this.display = display
                    tracks =
                        arrayListOf<Track>().apply {
                            add(
                                Track().apply {
                                    trackUrl = stream.url.toString()
                                    // A stream chapter always has exactly one track, keyed "01"
                                    // and carrying the chapter's key.
                                    key = "01"
                                    chapterKey = trackNumber
                                    title = stream.url.toString()
                                    hasStreams = true
                                    format = stream.format
                                    this.overlayLabel = overlayLabel
                                    type = "stream"
                                    this.display = display
                                }
                            )
                        }
                }
            )
        }

        // The card is read again when the coroutine runs; if currentCard is null by then, nothing
        // is sent and onSuccess is never called.
        scope.launch {
            currentCard?.let { card ->
                logger.log(tag, "card: $card")
                dalveVia(card, onSuccess)
            }
        }
    }

    /// Adds a chapter for every completed upload and uploads the playlist
    fun finalizeCard(onSuccess: (Boolean, Card?) -> Unit) {
        // Cover and description are captured first, because each completed item below replaces
        // metadata with a fresh object that keeps only media, cover and description.
        val cover = currentCard?.metadata?.cover
        val description = currentCard?.metadata?.description
        // Starts the running total from the card's existing media duration, which the readable
        // format below treats as seconds.
        var duration: Int = currentCard?.metadata?.media?.duration?.toInt() ?: 0

        currentCard?.content?.chapters?.forEach { chapter ->
            val icon16x16 =
                toIconTag(
                    chapter.display?.icon16x16
                )
            chapter.display?.icon16x16 = icon16x16
            chapter.tracks.forEach { track -> track.display?.icon16x16 = icon16x16 }
        }

        var addedDuration: Int

        // Only UploadState values are considered, sorted by their order field; entries in any
        // status other than Completed, or without a transcode, add nothing.
        for (item in uploadStates.values.filterIsInstance<UploadState>().sortedWith(UploadStateComparator())) {
            when (item.status) {
                UploadStatus.Completed -> {
                    if (item.transcode != null) {
                        // The item's transcoded duration is added to the running total for the
                        // whole card.
                        addedDuration = item.transcode?.mediaInfo?.duration ?: 0

                        duration += addedDuration

                        // Formats the running total rather than the item's own duration, so 3725
                        // seconds becomes "1h 2m 5s"; it is "0s" whenever this item has no
                        // duration, whatever the total.
                        val readableDuration =
                            if (item.transcode?.mediaInfo?.duration != null) {
                                "${floor(duration.toDouble() / 3600).toInt()}h ${floor((duration.toDouble() % 3600) / 60).toInt()}m ${floor((duration.toDouble() % 3600) % 60).toInt()}s"
                            } else {
                                "0s"
                            }

                        // Metadata is rebuilt for each completed item, so the last one leaves the
                        // final total, and hasStreams is set to false even if uploadStream had set
                        // it to true.
                        currentCard?.metadata =
                            Metadata().apply {
                                media =
                                    Media().apply {
                                        this.duration = duration
                                        this.readableDuration = readableDuration
                                        hasStreams = false
                                    }
                                this.cover = cover
                                this.description = description
                            }

                        // Chapter keys and labels follow the same counting as uploadStream, using
                        // the chapter count at the moment each chapter is added.
                        currentCard?.content?.let { content ->
                            val currentChapterCount = content.chapters.size

                            val trackNumber: String =
                                when {
                                    currentChapterCount > 9 -> {
                                        currentChapterCount.toString().padStart(3, '0')
                                    }
                                    currentChapterCount > 0 -> {
                                        currentChapterCount.toString().padStart(2, '0')
                                    }
                                    else -> {
                                        "00"
                                    }
                                }

                            val overlayLabel = (content.chapters.size + 1).toString()

                            val chapters = content.chapters
                            chapters.add(
                                Chapter().apply {
                                    val display =
                                        Display(
                                            iconUrl = "",
                                            "yoto:#aUm9i3ex3qqAMYBv-i-O-pYMKuMJGICtR3Vhf289u2Q"
                                        )
                                    this.display = display
                                    key = trackNumber
                                    this.overlayLabel = overlayLabel
                                    title = item.fileName
                                    this.duration = item.transcode?.mediaInfo?.duration
                                    hasStreams = false
                                    tracks =
                                        arrayListOf<Track>().apply {
                                            add(
                                                Track().apply {
                                                    // The track points at the transcoded audio by its
                                                    // SHA-256, prefixed with the same tag scheme that
                                                    // toIconTag produces.
                                                    trackUrl =
                                                        "yoto:#${item.transcode?.transcodedSha256}"
                                                    key = "01"
                                                    chapterKey = trackNumber
                                                    title = item.fileName
                                                    this.duration =
                                                        item.transcode?.mediaInfo?.duration
                                                    channels = item.transcode?.mediaInfo?.channels
                                                    hasStreams = false
                                                    format = item.transcode?.mediaInfo?.format
                                                    this.overlayLabel = overlayLabel
                                                    type = "audio"
                                                    this.display = display
                                                }
                                            )
                                        }
                                }
                            )
                        }
                    }
                }
                else -> {}
            }
        }

        // The send runs after all chapters have been appended; onSuccess is called from the IO
        // thread.
        scope.launch {
            currentCard?.let { card -> // Check if currentCard is not null
                logger.log(tag, "card: $card")
                dalveVia(card, onSuccess) // Pass playlist as an argument
            }
        }
    }

    /// Launches the directory creation for a file hash
    private fun createDirectory(hash: String, fileName: String, audioFile: AudioFile) {

        // Fire-and-forget: uploadAudioFile returns before the upload entry is created.
        scope.launch {
            createDirectoryInS3(hash, fileName, audioFile)
        }
    }

    /// A method to upload the playlist
    private suspend fun dalveVia(card: Card, onSuccess: (Boolean, Card?) -> Unit) {

        // Sends the whole card; on success the callback receives the card as returned by the
        // service rather than the one that was sent.
        try {
            val request = fileUploadApiService.dalveVia(card)
            onSuccess(true, request.card)
        } catch (e: Exception) {
            when (e) {
                is ApiException -> {
                    logger.logException(tag, e)
                    logger.logError(tag, "Error uploading playlist: ${e.errorMessage}")
                }
                else -> {
                    logger.logException(tag, e)
                    logger.logError(tag, "Error uploading playlist")
                }
            }
            // Any failure, API or otherwise, is only logged and reported as (false, null).
            onSuccess(false, null)
        }
    }

    /// A method to upload the file to S3
    private suspend fun uploadFileToS3(
        uploadUrl: String,
        fileName: String,
        audioFile: AudioFile,
        uploadId: String
    ) {
        try {
            logger.log(tag, "Upload file: $fileName")

            // On legacy storage, audio other than Mp3File is read from the URI's path as a file;
            // in every other case the content resolver supplies both the type and the bytes.
            val mimeType =
                if (MediaRepository.isLegacyStorage() && audioFile !is Mp3File) {
                    getMimeType(File(audioFile.uri?.path ?: ""))
                } else {
                    context.contentResolver.getType(audioFile.uri ?: Uri.EMPTY)
                }

            // Without a content type the method returns early without changing the state, so the
            // entry stays in Uploading.
            if (mimeType == null) {
                return
            }

            val requestBody =
                if (MediaRepository.isLegacyStorage() && audioFile !is Mp3File) {
                    createFileRequestBody(File(audioFile.uri?.path ?: ""))
                } else {
                    createUriRequestBody(context.contentResolver, audioFile.uri ?: Uri.EMPTY)
                }

            // The upload URL is reduced to the path after the fixed upload host prefix; if the
            // prefix is absent, substringAfter returns the whole URL.
            val filePath = uploadUrl.substringAfter("https://uploads.example/")

            fileUploadApiService.uploadToS3(filePath, mimeType, requestBody)

            // SuccessUpload is recorded first, and getTranscodedUploadAsync then moves the entry
            // to Transcoding.
            updateUploadState(uploadId, null, fileName, UploadStatus.SuccessUpload)

            getTranscodedUploadAsync(fileName, uploadId)
        } catch (e: Exception) {
            // Both branches set FailedUpload; they differ only in the logged message.
            when (e) {
                is ApiException -> {
                    logger.logException(tag, e)
                    logger.logError(tag, "Error uploading file: ${fileName} ${e.errorMessage}")
                    updateUploadState(uploadId, null, fileName, UploadStatus.FailedUpload)
                }
                else -> {
                    logger.logException(tag, e)
                    logger.logError(tag, "Error uploading file: $fileName")
                    updateUploadState(uploadId, null, fileName, UploadStatus.FailedUpload)
                }
            }
        }
    }

    /// Creates the upload entry for a file hash and uploads the file when an upload URL is returned
    private suspend fun createDirectoryInS3(hash: String, fileName: String, audioFile: AudioFile) {
        // Declared outside the try so that a failure after the response arrives can still record
        // the upload id.
        var uploadId: String? = null
        try {
            val result = fileUploadApiService.uploadFile(hash)

            uploadId = result.upload?.uploadId

            // With an id but no upload URL, the byte upload is skipped and the flow goes straight
            // to fetching the transcode.
            if (result.upload?.uploadUrl == null && uploadId != null) {
                updateUploadState(uploadId, null, fileName, UploadStatus.Uploading)
                getTranscodedUploadAsync(fileName, uploadId)
            } else if (result.upload?.uploadUrl != null && uploadId != null) {
                updateUploadState(uploadId, null, fileName, UploadStatus.Uploading)

                result.upload?.uploadUrl?.let { uploadUrl ->
                    uploadFileToS3(uploadUrl, fileName, audioFile, result.upload?.uploadId!!)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is ApiException -> {
                    logger.logException(tag, e)
                    logger.logError(tag, "Error uploading file hash: ${e.errorMessage}")
                    updateUploadState(uploadId, null, fileName, UploadStatus.FailedDirectoryCreation)
                }
                else -> {
                    logger.logException(tag, e)
                    logger.logError(tag, "Error uploading file hash")
                    updateUploadState(uploadId, null, fileName, UploadStatus.FailedDirectoryCreation)
                }
            }
        }
    }

    /// A method to get the transcoded upload
    private fun getTranscodedUploadAsync(fileName: String, uploadId: String) {
        // Transcoding is recorded before the coroutine starts, so the listener sees it before any
        // result.
        updateUploadState(uploadId, null, fileName, UploadStatus.Transcoding)

        scope.launch { getTranscodedUpload(fileName, uploadId) }
    }

    /// A method to get the transcoded upload
    private suspend fun getTranscodedUpload(fileName: String, uploadId: String) {
        try {
            // Asks at most twice; if both answers are null, or the answer has no transcode, the
            // entry stays in Transcoding and no chapter is added for it later.
            var transcodedUpload = fileUploadApiService.getTranscodedUpload(uploadId)

            if (transcodedUpload == null) {
                transcodedUpload = fileUploadApiService.getTranscodedUpload(uploadId)
            }
            if (transcodedUpload != null) {
                val transcoded = transcodedUpload.transcode
                if (transcoded != null) {
                    updateUploadState(uploadId, transcoded, fileName, UploadStatus.Completed)
                }
            }
        } catch (e: Exception) {
            when (e) {
                is ApiException -> {
                    logger.logException(tag, e)
                    logger.logError(tag, "Error getting transcoded file response: ${e.errorMessage}")
                    updateUploadState(uploadId, null, fileName, UploadStatus.FailedTranscoding)
                }
                is TimeoutException -> {
                    logger.logException(tag, e)
                    logger.logError(tag, "Timeout getting transcoded file response")
                    analytics.logEvent(
                        "PlaylistRecordingsUploadTimeout",
                        emptyList()
                    )
                    updateUploadState(uploadId, null, fileName, UploadStatus.FailedTranscoding)
                }
                else -> {
                    logger.logException(tag, e)
                    logger.logError(tag, "Error getting transcoded file response")
                    updateUploadState(uploadId, null, fileName, UploadStatus.FailedTranscoding)
                }
            }
        }
    }

    /**
     * Listeners are not notified; the next inserted entry gets order 1 again.
     */
    fun clearUploadStates() {
        uploadStates.clear()
    }

    private fun buildCoverUrl(cardArt: IntPair): String {
        // Uses the resource entry names of the two colour ids, not their values.
        val topColorName = context.resources.getResourceEntryName(cardArt.first)
        val bottomColorName = context.resources.getResourceEntryName(cardArt.second)
        // The bottom name, with underscores turned into hyphens, comes first: bottom "deep_red"
        // and top "sky_blue" give "deep-red_sky_blue".
        val assetPath = "${bottomColorName.replace("_", "-")}_$topColorName"

        return "https://cdn.example/myo-cover/${assetPath}.gif"
    }

    /**
     * Null gives the fixed default tag, and a value that already has the tag prefix is returned
     * unchanged. Any other value keeps only the text before its first slash, so "abc/def" becomes
     * the prefix followed by "abc".
     */
    fun toIconTag(s: String?): String {
        if (s == null) return "yoto:#aUm9i3ex3qqAMYBv-i-O-pYMKuMJGICtR3Vhf289u2Q"
        return if (!s.startsWith("yoto:#")) {
            val hash = s.split("/").first()
            "yoto:#$hash"
        } else s
    }

    // Custom Comparator implementation
    private class UploadStateComparator : Comparator<UploadState> {
        /**
         * Items are ordered by order alone. sortedWith is stable, so ties keep the map's
         * iteration order.
         */
        override fun compare(item1: UploadState, item2: UploadState): Int {
            // Compare based on the order property
            val orderComparison = compareValues(item1.order, item2.order)
            if (orderComparison != 0) return orderComparison

            return 0
        }
    }

    // Starts a new playlist card
    fun createPlaylist(playListName: String, description: String, cardArt: IntPair) {
        // Replaces currentCard with a fresh card holding no chapters, a cover URL built from
        // cardArt and an empty Media; upload states are left as they are.
        hasDescription = description.isNotEmpty()

        currentCard =
            Card().apply {
                title = playListName
                content =
                    Content().apply {
                        val track = mutableListOf<Track>().apply { add(Track()) }
                        chapters = arrayListOf()
                    }
                metadata =
                    Metadata().apply {
                        this.description = description
                        cover = Cover(buildCoverUrl(cardArt))
                        media = Media()
                    }
            }
    }

    /**
     * Looks up the entry by file name; a missing entry makes the cast throw, which is caught
     * below, so only "Upload not found" is logged and no listener is called.
     */
    private fun updateUploadState(
        uploadId: String?,
        transcode: Transcode?,
        fileName: String,
        state: UploadStatus
    ) {
        logger.log(tag, "Upload state for filename: $fileName state: $state")

        try {
            val uploadState = uploadStates[fileName] as UploadState

            uploadState.status = state
            // Transcode and upload id are overwritten on every call, so passing null clears them;
            // a FailedTranscoding update drops any earlier transcode.
            uploadState.transcode = transcode
            uploadState.uploadId = uploadId

            uploadStates[fileName] = uploadState

            // The listener gets the same mutable object, so by the time it runs it may already
            // show a later status; the separate launches also carry no ordering guarantee between
            // them.
            scope.launch {
                try {
                    callback?.onUploadStateChanged(uploadState)
                } catch (e: Exception) {
                    logger.log(tag, "Upload state not found")
                }
            }
        } catch (e: Exception) {
            logger.log(tag, "Upload not found")
        }
    }

    /**
     * Creates or replaces the entry for this file name in Started, with no upload id or transcode.
     */
    private fun insertInitialUploadState(fileName: String, audioFile: AudioFile, order: Int) {
        logger.log(tag, "Upload state for filename: $fileName state: Started")

        uploadStates[fileName] =
            UploadState(
                null,
                null,
                fileName,
                UploadStatus.Started,
                audioFile,
                order
            )

        // The entry is read from the map again when the coroutine runs; if it has been cleared by
        // then, the failed cast is caught and only logged.
        scope.launch {
            try {
                callback?.onUploadStateChanged(
                    uploadStateMap[fileName] as UploadState
                )
            } catch (e: Exception) {
                logger.log(tag, "Upload state not found")
            }
        }
    }
}
