/*
 * Starts an image pick through either a GET_CONTENT intent or the photo picker, and reads an
 * image's bytes from a content Uri. Both launchers are set from outside and start as null;
 * launching with no launcher set does nothing. An ActivityNotFoundException from a launch is
 * logged and swallowed. Any error while reading bytes is rethrown unchanged.
 */
package app.media;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import app.analytics.Logger2;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.ByteStreamsKt;

public final class FilePickerService {
    private final Context context;
    private final Logger2 logger;
    private final String tag;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    private ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher;

    public FilePickerService(Context context, Logger2 logger) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.context = context;
        this.logger = logger;
        tag = "FilePickerService";
    }

    /**
     * Returns null when the resolver or the opened stream is null. Otherwise the whole stream is
     * read into memory, so a large image gives an equally large array. Checked exceptions such as
     * FileNotFoundException reach the caller without a throws clause.
     */
    public final byte[] readImageBytes(Uri imageUri) {
        try {
            Intrinsics.checkNotNullParameter(imageUri, "imageUri");
            ContentResolver resolver = context.getContentResolver();
            InputStream stream = null;
            byte[] bytes = null;
            if (resolver != null) {
                stream = resolver.openInputStream(imageUri);
            }

            if (stream != null) {
                bytes = ByteStreamsKt.readBytes(stream);
            }
            if (stream != null)
                stream.close();
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void launchFilePicker() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            // The field is copied to a local so the null check and the launch use the same
            // reference.
            ActivityResultLauncher<Intent> launcher = filePickerLauncher;
            if (launcher != null)
                launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            logger.logException(tag, e);
            logger.log(tag, "Error launching files");
        }
    }

    public final void launchPhotoPicker() {
        try {
            ActivityResultLauncher<PickVisualMediaRequest> launcher = photoPickerLauncher;
            if (launcher != null)
                launcher.launch(new PickVisualMediaRequest.Builder().setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } catch (ActivityNotFoundException e) {
            logger.logException(tag, e);
            logger.log(tag, "Error launching photo picker");
        }
    }

    public final void setFilePickerLauncher(ActivityResultLauncher<Intent> launcher) {
        filePickerLauncher = launcher;
    }

    public final void setPhotoPickerLauncher(ActivityResultLauncher<PickVisualMediaRequest> launcher) {
        photoPickerLauncher = launcher;
    }

    // Rethrows checked stream exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
