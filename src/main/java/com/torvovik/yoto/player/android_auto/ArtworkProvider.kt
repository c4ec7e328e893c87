/*
 * Serves image files to other apps through a content provider that only answers file opens; query,
 * insert, delete and update are stubs. openFile reads the "type" query parameter. For "remoteUrl"
 * it gets a file from ArtworkUriHelper using the "url" and "cardId" parameters; for any other type
 * it uses the URI's own path. Both branches need the file to exist under the app cache directory
 * and return it read-only.
 */
package com.torvovik.yoto.player.android_auto

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

class ArtworkProvider : ContentProvider() {
    companion object {
        /**
         * The authority is the package name plus a suffix, so package "a.b" gives
         * "a.b.artwork_provider". URIs built with it reach this provider only if the manifest
         * declares that same authority.
         */
        fun getAuthority(context: Context): String = context.packageName + ".artwork_provider"
    }

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    /**
     * Every URI reports PNG, whatever the file actually holds.
     */
    override fun getType(uri: Uri): String = "image/png"

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = -1

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = -1

    /**
     * Returns null, without throwing, when the url parameter contains "../", when no context is
     * attached or when the helper returns null. A file that is missing or lies outside the cache
     * directory throws FileNotFoundException instead.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // Deny ".." path traversal
        if (uri.getQueryParameter("url")?.contains("../") == true) return null

        if (uri.getQueryParameter("type") == "remoteUrl") {
            context?.let { context ->
                val url = uri.getQueryParameter("url")
                val cardId = uri.getQueryParameter("cardId")
                ArtworkUriHelper(null).createArtworkUri(context, cardId.toString(), url)
                    ?.let { file ->
                        val localFile = File(file.path.toString())

                        if (!localFile.exists()) {
                            throw FileNotFoundException(file.path)
                        }

                        // Only files inside the cache directory may be served
                        val cachePath = context.cacheDir.canonicalPath
                        // Canonical paths resolve ".." segments and symlinks first, so
                        // cacheDir/x/../img.png is compared as cacheDir/img.png.
                        if (!localFile.canonicalPath.startsWith(cachePath)) {
                            throw FileNotFoundException()
                        }

                        return ParcelFileDescriptor.open(localFile, ParcelFileDescriptor.MODE_READ_ONLY)
                    }
            }
        } else {
            context?.let { context ->
                val localFile = File(uri.path.toString())

                if (!localFile.exists()) {
                    throw FileNotFoundException(uri.path)
                }

                // Only files inside the cache directory may be served
                val cachePath = context.cacheDir.canonicalPath
                if (!localFile.canonicalPath.startsWith(cachePath)) {
                    throw FileNotFoundException()
                }

                return ParcelFileDescriptor.open(localFile, ParcelFileDescriptor.MODE_READ_ONLY)
            }
        }
        return null
    }
}
