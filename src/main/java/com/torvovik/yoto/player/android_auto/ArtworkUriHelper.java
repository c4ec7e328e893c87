/*
 * Turns card artwork image URLs into content URIs under the authority of ArtworkProvider. Two
 * methods fetch the image synchronously with Picasso, reshape it, write it as a new JPEG temp file
 * in the app's cache directory and hand the file path to buildCacheUri, which tags the URI with
 * type "locallyCached". remoteArtworkUri downloads nothing: it carries the remote path, card id
 * and full URL with type "remoteUrl". Picasso's blocking get() refuses the main thread, so the
 * downloading methods must be called off it. The logger may be null, and then logging is skipped.
 */
package com.torvovik.yoto.player.android_auto;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import app.analytics.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Builds content URIs for card artwork, caching downloaded images in the app's cache directory.
 */
public final class ArtworkUriHelper {
    /**
     * Fixed tag passed with every log call.
     */
    private final String tag;
    private final Logger2 logger;

    public ArtworkUriHelper (Logger2 logger) {
        this.logger = logger;
        tag = "ArtworkHelper";
    }

    /**
     * appendPath percent-encodes its argument as one segment, so the slashes of the absolute cache
     * path become %2F and the whole path stays a single segment.
     */
    private Uri buildCacheUri(Context context, File outputFile) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(ArtworkProvider.Companion.getAuthority(context))
                .appendPath(outputFile.getPath())
                .appendQueryParameter("type", "locallyCached")
                .build();
    }

    /**
     * Returns null for a null or empty URL or one not starting with "http" ("https" also passes).
     * Any download, scaling or write failure is logged and also gives null, so callers never see
     * an exception.
     */
    public Uri createMatrixArtworkUri(Context context, String cardId, String url) {

        if (url == null || url.length() == 0) return null;

        if (!url.startsWith("http")) {
            if (logger != null)
                 logger.logError(tag, "CardId: " + cardId + " 16x16 matrix, malformed url: " + url);
            return null;
        }

        try {

            Bitmap artwork = Picasso.get()
                                    .load(url)
                                    .get();

            // Scaling without filtering keeps hard pixel edges. A 16x16 source becomes 16x16-pixel
            // blocks in the 256x256 result.
            Bitmap resizedArtwork = Bitmap.createScaledBitmap(artwork, 256, 256, false);
            // Java rejects a temp-file prefix shorter than three characters, so a card id under
            // three characters throws here and ends in the catch. Each call makes a new uniquely
            // named file, even for the same card.
            File chapterMatrixArtworkFile = File.createTempFile(cardId, ".jpg", context.getCacheDir());

            resizedArtwork.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(chapterMatrixArtworkFile));
            // Recycled only after compress has written the file; neither bitmap is usable
            // afterwards.
            resizedArtwork.recycle();
            artwork.recycle();

            return buildCacheUri(context, chapterMatrixArtworkFile);

        } catch (Exception e) {

            if (logger != null) logger.logException(tag, e);
        }

        return null;
    }

    /**
     * Unlike the matrix variant there is no "http" check and no logging. Any failure leaves
     * unchanged through rethrow, checked exceptions included, and only a null or empty URL gives
     * null.
     */
    public Uri createArtworkUri(Context context, String identifier, String url) throws FileNotFoundException {
        try {
            if (url == null || url.length() == 0) return null;
            Bitmap artwork = Picasso.get()
                    .load(url)
                    .get();
            // Cuts a square from the top-left corner, using the shorter side as both sides.
            int side = Math.min(artwork.getWidth(), artwork.getHeight());
            // For example, a 640x480 image gives a 480x480 bitmap at (0,0), dropping the
            // right-most 160 columns.
            Bitmap croppedArtwork = Bitmap.createBitmap(artwork, 0, 0, side, side);
            File imageFile = File.createTempFile(identifier, ".jpg", context.getCacheDir());
            croppedArtwork.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(imageFile));
            croppedArtwork.recycle();
            artwork.recycle();
            return buildCacheUri(context, imageFile);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The remote path goes in with appendEncodedPath, so its slashes stay as separate segments.
     * The original URL is kept whole in the "url" query parameter beside the card id.
     */
    public Uri remoteArtworkUri(Context context, String cardId, String url) {

        if (url == null || url.length() == 0) return null;
        String imagePath = Uri.parse(url).getPath();

        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(ArtworkProvider.Companion.getAuthority(context))
                .appendEncodedPath(imagePath)
                .appendQueryParameter("type", "remoteUrl")
                .appendQueryParameter("cardId", cardId)
                .appendQueryParameter("url", String.valueOf(url))
                .build();
    }

    // Rethrows any throwable, including undeclared checked exceptions, unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Java infers T as RuntimeException at the call site, so callers need no throws clause.
        // The caller's "throw" is never reached; it only tells the compiler the method ends there.
        throw (T) thrown;
    }
}
