/*
 * Serves artwork images to other apps as read-only file descriptors, restricted to files under the
 * app's cache directory. A URI with type=remoteUrl makes openFile download the image with Picasso,
 * crop it to a square, save it as a JPEG in the cache and then open that file. Any other URI is
 * read as a local file path. Insert, query, update and delete do no work.
 */
package com.torvovik.yoto.auto

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

// TODO need to verify cached artwork is deleted
class ArtworkProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    companion object {
        /**
         * Apps must use this same authority string to reach the provider, so it follows the
         * package name.
         */
        fun getAuthority(context: Context) = "${context.packageName}.artwork_provider"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = -1

    /**
     * Update and delete both report -1 rows instead of a count.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = -1

    /**
     * Every URI is reported as PNG, even when the file served is a JPEG from cacheRemoteArtwork.
     */
    override fun getType(uri: Uri): String = "image/png"

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val uriText = uri.toString()
        if (uriText.contains("../")) {
            return null
        }

        if (uri.getQueryParameter("type") == "remoteUrl") {
            val context = context ?: return null
            val url = uri.getQueryParameter("url")
            // A missing cardId becomes the string "null", because toString is called on a nullable
            // value.
            val cardId = uri.getQueryParameter("cardId").toString()

            // The download runs on the calling thread, because Picasso's get() is blocking.
            val cachedUri = cacheRemoteArtwork(context, cardId, url)

            if (cachedUri != null) {
                // The file comes back from the path of the content URI built in buildContentUri.
                val cachedFile = File(cachedUri.path.toString())

                if (!cachedFile.exists()) {
                    throw FileNotFoundException(cachedUri.path)
                }

                // for security, check the file lies inside the cache directory
                val cacheDirPath = context.cacheDir.canonicalPath
                val canonicalPath = cachedFile.canonicalPath
                if (!canonicalPath.startsWith(cacheDirPath)) {
                    throw FileNotFoundException()
                }

                return ParcelFileDescriptor.open(
                    cachedFile,
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
            } else {
                return null
            }
        } else {
            val context = context ?: return null
            val file = File(uri.path.toString())
            if (!file.exists()) {
                throw FileNotFoundException(uri.path)
            }

            // for security, check the file lies inside the cache directory
            val cacheDirPath = context.cacheDir.canonicalPath
            val canonicalPath = file.canonicalPath
            if (!canonicalPath.startsWith(cacheDirPath)) {
                throw FileNotFoundException()
            }

            return ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_READ_ONLY
            )
        }
    }

    /**
     * Puts the file's path into the URI path and marks it "locallyCached", so openFile takes the
     * local branch for it.
     */
    private fun buildContentUri(context: Context, file: File): Uri {
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(getAuthority(context))
            .appendPath(file.path)
            .appendQueryParameter("type", "locallyCached")
            .build()
    }

    /**
     * Returns null for a null or empty URL. Otherwise it writes a new temp file for each call,
     * named with cardId as the prefix, and returns a content URI for it. File.createTempFile
     * throws if the prefix is shorter than three characters.
     */
    private fun cacheRemoteArtwork(
        context: Context,
        cardId: String,
        url: String?,
    ): Uri? {
        if (url.isNullOrEmpty()) return null

        // Crops from the top-left corner to the shorter side, so an 800x600 image becomes 600x600
        // and loses its right 200 columns.
        var rawArtworkBitmap = Picasso.get().load(url).get()
        // square crop from the top of the artwork
        val clippedBitmap = Bitmap.createBitmap(
            rawArtworkBitmap,
            0,
            0,
            minOf(rawArtworkBitmap.width, rawArtworkBitmap.height),
            minOf(rawArtworkBitmap.width, rawArtworkBitmap.height)
        )
        val file = File.createTempFile(cardId, ".jpg", context.cacheDir)
        FileOutputStream(file).use { outputStream ->
            clippedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
        }
        // Both bitmaps are recycled only after compress has written the file.
        clippedBitmap.recycle()
        rawArtworkBitmap.recycle()
        return buildContentUri(context, file)
    }
}
