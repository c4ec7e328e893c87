/*
 * Opens a URL in whatever activity handles a view intent for it. It first checks that such an
 * activity exists, so a missing handler is logged instead of raising an exception.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserLauncher {

    @NonNull
    private final Context context;

    public final boolean canHandleIntent(@NonNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // MATCH_DEFAULT_ONLY limits the search to activities that accept implicit starts, which
        // are the ones startActivity can pick; an empty list gives false.
        return this.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public final void openUrl(@NonNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (this.canHandleIntent( intent)) {
            this.context.startActivity(intent);
        } else {
            Log.e("BrowserUtils", "No browser intent found by queryIntentActivities");
        }
    }

    public BrowserLauncher(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
