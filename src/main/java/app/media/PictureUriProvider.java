/*
 * Creates a destination Uri for a new JPEG photo named from the current local time. Before API 30
 * it creates an empty file in the app's external pictures directory, remembers its path in lastUri
 * and returns a FileProvider Uri for it. From API 30 it inserts a MediaStore image row and returns
 * that row's Uri.
 */
package app.media;

import org.threeten.bp.OffsetDateTime;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.analytics.Logger2;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class PictureUriProvider {
    private final Context context;
    private final Logger2 logger;
    private final File picturesDirectory;
    private final String tag;
    /**
     * Starts as Uri.EMPTY, and only the pre-30 path updates it.
     */
    private Uri lastUri = Uri.EMPTY;

    public PictureUriProvider(Context context, Logger2 logger) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.context = context;
        this.logger = logger;
        picturesDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        tag = "MediaStorePictures";
    }

    public final Uri createImageUri() {
        Uri uri = null;
        // Names have one-second precision. Two calls in the same second give the same name, and
        // createNewFile then leaves the existing file in place.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpeg";
        if (isLegacyStorage()) {
            File file = new File(picturesDirectory + File.separator + timeStamp);

            try {
                file.createNewFile();
                // lastUri holds the plain file path parsed as a Uri, not the content Uri returned
                // below.
                lastUri = Uri.parse(file.getAbsolutePath());
                String packageName = context.getPackageName();
                // The authority is the package name plus ".fileprovider". Any failure here is
                // logged and null is returned.
                uri = FileProvider.getUriForFile(context, packageName + ".fileprovider", file);
            } catch (Exception e) {
                logger.logException(tag, e);
                logger.log(tag, "Error getting uri for image");
            }
        } else {
            ContentValues values = new ContentValues();
            values.put("title", timeStamp);
            values.put("_display_name", timeStamp);
            // date_added is stored in epoch seconds.
            values.put("date_added", Long.valueOf(OffsetDateTime.now().toEpochSecond()));
            values.put("mime_type", "image/jpeg");
            values.put("relative_path","Pictures/Nimbus");

            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // A failed insert yields Uri.EMPTY. The pre-30 path returns null on failure instead.
            if (uri == null) {
                uri = Uri.EMPTY;
            }
        }

        return uri;
    }

    public final Uri getLastUri() {
        return lastUri;
    }

    public final boolean isLegacyStorage() {
        return Build.VERSION.SDK_INT < 30;
    }
}
