/*
 * Stores voice recordings as .m4a files, using plain file paths under external storage before
 * Android R and the MediaStore audio collection from R onward, with every method branching on the
 * same storage check. Reading uri picks a numbered default name by counting entries through
 * listRecordings, then creates an empty file or inserts a pending MediaStore row. On newer
 * storage, markComplete or renameRecording must follow to clear the pending flag. computeHash
 * reads either kind of entry and returns a URL-safe SHA-256, and loadMp3Files collects display
 * names for picked content URIs.
 */
package recording

import org.threeten.bp.OffsetDateTime
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import app.analytics.Logger2
import app.ui.dialogs.Validators
import java.io.File
import java.io.InputStream
import java.security.MessageDigest

class MediaRepository(val context: Context, private val logger: Logger2) : RecordingRepository {
    companion object {
        private val recordingsDir =
            Environment.getExternalStorageDirectory().absolutePath + File.separator + "Yoto" + File.separator + "Voice"

        /**
         * Below API 30 every method in this class takes its filesystem branch; otherwise it goes
         * through the content resolver.
         */
        fun isLegacyStorage(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.R
    }

    /**
     * Prepended to the generated name ahead of the ".m4a" extension.
     */
    override var prefix: String = ""
        private set

    /**
     * Reading this property has side effects: each read creates a file or inserts a MediaStore
     * row, so two reads give two entries.
     */
    override val uri: Uri?
        get() {
            val now = OffsetDateTime.now()
            var filename = ""
            filename += context.getString(R.string.recording_default_name)
            // The callback runs synchronously, so filename is settled before it is used below.
            // Example: with 3 recordings the number is 4, and if an entry named with 4 plus ".m4a"
            // already exists the number becomes 5.
            listRecordings { recordings ->
                val recordingCount = recordings.size;
                filename = String.format(
                    context.getString(R.string.recording_default_name), recordingCount + 1
                );

                recordings.forEach {
                    if (it.name == "$filename.m4a") {
                        // We have a filename collision, increment the numbering
                        filename = String.format(
                            context.getString(R.string.recording_default_name), recordingCount + 2
                        );
                    }
                }
            };

            filename = prefix + filename;
            if (isLegacyStorage()) {
                // Try to use the direct filesystem
                val dir = File(recordingsDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val filepath = "$recordingsDir${File.separator}${filename}.m4a";
                val file = File(filepath)
                file.createNewFile()
                // The result is a bare path with no scheme, which is why the legacy branches
                // elsewhere read uri.path and open it as a File.
                return Uri.parse(filepath);
            } else {
                // Use the content store
                val values = ContentValues().apply {
                    put(
                        MediaStore.Audio.Media.TITLE, "$filename.m4a"
                    );
                    put(
                        MediaStore.Audio.Media.DISPLAY_NAME, "$filename.m4a"
                    );
                    put(
                        MediaStore.Audio.Media.DATE_ADDED, now.toEpochSecond()
                    );
                    put(
                        MediaStore.Audio.Media.MIME_TYPE, "audio/mp4"
                    );
                    put(
                        MediaStore.Audio.Media.RELATIVE_PATH, "Music/Yoto"
                    );
                    // A pending row stays hidden from other apps until IS_PENDING is set back to
                    // false.
                    put(MediaStore.Audio.Media.IS_PENDING, true); // Consider the file pending
                }
                val resolver = context.contentResolver;
                // insert can return null, which the nullable property type passes on to the
                // caller.
                return resolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values
                );
            }
        }

    override fun listRecordings(onRecordings: (List<Recording>) -> Unit) {
        val recordings = mutableListOf<Recording>()
        if (isLegacyStorage()) {
            //  Use the old filesystem
            val dirFile = File(recordingsDir)

            // listFiles gives null when the folder is missing, and orEmpty turns that into an
            // empty list. The result is sorted newest first, as the MediaStore branch is.
            dirFile.listFiles()?.toList().orEmpty().sortedByDescending { it.lastModified() }
                .forEach {
                    val uri = Uri.parse(it.path);
                    // Returns -1 when the file cannot be read as media.
                    val duration = getDuration(uri);
                    // lastModified is in milliseconds, and dividing by 1000 gives the seconds
                    // Recording expects. For example, 12345678 ms becomes 12345.
                    recordings.add(
                        Recording(
                            uri, it.name, duration, it.lastModified() / 1000
                        )
                    );
                }
        } else {
            // Use the content store
            val collection = audioContentUri;
            // The two patterns keep paths containing "Yoto" but drop deeper folders: "Music/Yoto/"
            // is kept, while "Music/Yoto/Old/" matches the NOT LIKE pattern and is excluded.
            val query =
                "${MediaStore.Audio.Media.RELATIVE_PATH} LIKE ? AND ${MediaStore.Audio.Media.RELATIVE_PATH} NOT LIKE ? ";
            val args = arrayOf(
                "%Yoto%", "%Yoto/%/%"
            )
            // A null cursor leaves the list empty, and the callback still receives it.
            val cursor = context.contentResolver.query(
                collection, projection, query, args, "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"
            );
            cursor?.use {
                val idCol = it.getColumnIndex(
                    MediaStore.Audio.Media._ID
                );
                val filenameCol = it.getColumnIndex(
                    MediaStore.Audio.Media.DISPLAY_NAME
                );
                val dateModifiedCol = it.getColumnIndex(
                    MediaStore.Audio.Media.DATE_MODIFIED
                );
                val durationCol = it.getColumnIndex(
                    MediaStore.Audio.Media.DURATION
                );
                while (it.moveToNext()) {
                    // Item URIs are the collection URI with _ID appended, the same form insert
                    // returns.
                    val uri = getUriForId(it.getLong(idCol));
                    recordings.add(
                        Recording(
                            uri, it.getString(filenameCol), it.getInt(durationCol), it.getInt(dateModifiedCol).toLong()
                        )
                    );
                }
            }
        }
        // The callback is invoked once, on the calling thread.
        onRecordings(recordings)
    }

    /**
     * The legacy branch moves the file into the recordings folder and appends ".m4a", while the
     * MediaStore branch stores name exactly as given. The MediaStore branch sets the entry pending
     * first, then writes the new names and clears the flag in a second update.
     */
    override fun renameRecording(uri: Uri?, name: String) {
        if (isLegacyStorage()) {
            val source = File(uri?.path ?: "")
            val destination = "$recordingsDir${File.separator}$name.m4a"
            source.renameTo(File(destination))
        } else {
            if (uri == null) {
                logger.logError("RecorderFragment", "No uri passed to rename")
                return
            }
            val values = ContentValues().apply {
                put(MediaStore.Audio.Media.IS_PENDING, true);  // Consider the file pending
            }
            context.contentResolver.update(uri, values, null, null);
            values.clear()
            values.apply {
                put(
                    MediaStore.Audio.Media.DISPLAY_NAME, name,
                );
                put(
                    MediaStore.Audio.Media.TITLE, name,
                );
                put(MediaStore.Audio.Media.IS_PENDING, false);  // Consider the file ready
            }
            context.contentResolver.update(uri, values, null, null);
        }
    }

    override fun delete(uri: Uri?) {
          // A null uri returns without logging, unlike rename and markComplete.
          if (uri == null) {
              return;
          }
        if (isLegacyStorage()) {
            val file = File(uri?.path ?: "");
            file.delete();
        } else {
            context.contentResolver.delete(uri, null, null);
        }
    }

    override fun markComplete(uri: Uri?) {
        // Legacy files never carry a pending flag, so only MediaStore entries need this update.
        if (!isLegacyStorage()) {
            if (uri == null) {
                logger.logError("RecorderFragment", "No uri passed to save");
                return;
            }
            val values = ContentValues().apply {
                put(MediaStore.Audio.Media.IS_PENDING, false);  // Consider the file ready
            }
            context.contentResolver.update(uri, values, null, null);
        }
    }

    override fun loadMp3Files(uris: List<Uri>, onMp3s: (List<Mp3File>) -> Unit) {
        val mp3s = mutableListOf<Mp3File>()
        try {
            // Each uri is queried for all columns, and a null cursor skips it. Every row adds an
            // Mp3File that shares that uri. An exception stops the remaining URIs, but entries
            // already collected are still delivered below.
            uris.forEach { uri ->
                val cursor =
                    context.contentResolver.query(uri, null, null, null, null) ?: return@forEach
                cursor.use {
                    val displayNameCol = it.getColumnIndex(
                        MediaStore.Audio.Media.DISPLAY_NAME
                    );
                    while (it.moveToNext()) {
                        val filename = it.getString(displayNameCol)
                        mp3s.add(Mp3File(uri, filename))
                    }
                }
            }
        } catch (e: Exception) {
            logger.logError("RecorderFragment", "Exception extracting mp3 data: $e");
            logger.logException("RecorderFragment", e);
        }

        onMp3s(mp3s)
    }

    override fun computeHash(audioFile: AudioFile): String {
        // Mp3File URIs come from the content resolver even on legacy storage, so only legacy
        // recordings are opened as plain files.
        val input: InputStream? = if (isLegacyStorage() && audioFile !is Mp3File) {
            val file = File(audioFile.uri?.path ?: "");
            file.inputStream()
        } else {
            context.contentResolver.openInputStream(audioFile.uri ?: Uri.EMPTY);
        }
        val bufInput = input?.buffered()

        val digest = MessageDigest.getInstance("SHA-256")
        val buffer = ByteArray(16 * 1024)
        var bytesRead: Int? = 0
        // The loop ends when read returns -1 or when there is no stream (bytesRead null). With no
        // stream, the hash covers zero bytes.
        while (bytesRead != null && bytesRead != -1) {
            bytesRead = bufInput?.read(buffer)
            if (bytesRead != null && bytesRead >= 0) digest.update(buffer, 0, bytesRead)
        }
        input?.close()
        val fileHash = digest.digest()
        val fileHashString = Validators.INSTANCE.toHexString(fileHash);
        logger.log("UploadPlaylistService1", "File hashed: $fileHashString");

        var fileEncodeBase64 = Base64.encodeToString(fileHash, Base64.DEFAULT);
        logger.log("UploadPlaylistService1", "File encodeBase64: $fileEncodeBase64");
        // Converts to the URL-safe alphabet without padding. A 32-byte hash encodes to 44
        // characters ending in one '=', which leaves 43 characters.
        fileEncodeBase64 = (fileEncodeBase64).replace('+', '-', true).replace('/', '_', true).replace("=", "", true);
        logger.log("UploadPlaylistService1", "File Sha: $fileEncodeBase64");
        // Base64.DEFAULT ends its output with a newline, and trim removes it.
        return fileEncodeBase64.trim();
    }

    private val audioContentUri: Uri
        get() {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
    private val projection: Array<String>
        get() {
            return arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.SIZE,
            )
        }

    private fun getUriForId(id: Long): Uri {
        return ContentUris.withAppendedId(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id
        );
    }

    /**
     * Used only for legacy paths, since it opens uri.path directly. It returns -1 when the source
     * can't be opened and 0 when the duration key is absent; otherwise the value is in
     * milliseconds.
     */
    private fun getDuration(uri: Uri): Int {
        var duration: Int;

        val metadataRetriever = MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(uri.path);
        } catch (e: Exception) {
            logger.logError("RecorderFragment", "Exception getting audio duration: $e");
            logger.logException("RecorderFragment", e);
            return -1;
        }

        duration = (metadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_DURATION
        ) ?: "0").toInt();
        metadataRetriever.release();

        return duration;
    }
}
