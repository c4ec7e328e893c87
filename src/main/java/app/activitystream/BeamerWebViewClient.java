/*
 * Decides where each link tapped inside a WebView goes instead of letting the WebView load it.
 * Links on the link.example host go to the BeamerCallback, as the full URL for navigate links or
 * as the text after the host otherwise. Links containing store.example get campaign query
 * parameters and open in an external browser, links containing "tracks:" are dropped, and anything
 * else opens in an external browser. Every branch ends by returning true, so the WebView itself
 * never loads any of these URLs.
 */
package app.activitystream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import app.analytics.Logger2;
import app.ui.dialogs.BrowserLauncher;



/**
 * Beamer web view client, intercepts navigation links.
 */
public final class BeamerWebViewClient extends WebViewClient {

    private final Context context;
    private final BeamerCallback beamerCallback;
    /**
     * Fixed at construction and used to choose the utm_medium value, so a client built before
     * sign-in keeps tagging links as logged_out.
     */
    private final boolean loggedIn;
    private final Logger2 logger;
    private final String tag = "BeamerWebViewClient";

    public BeamerWebViewClient(Context context, BeamerCallback beamerCallback, boolean loggedIn, Logger2 logger) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(beamerCallback, "beamerCallback");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.context = context;
        this.beamerCallback = beamerCallback;
        this.loggedIn = loggedIn;
        this.logger = logger;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request becomes the text "null", which matches no host check and falls to the
        // final branch, where it is tried as a browser link.
        String url = String.valueOf(request!= null? request.getUrl() : null);

        logger.log(tag, "shouldOverrideUrlLoading urL: " + url);

        // Navigation link, handed over whole
        if (StringsKt.startsWith(url, "https://link.example/" + "navigate", false)) {
            // The navigate check must stay ahead of the general host check, because every navigate
            // link also starts with the host prefix and would otherwise go to onPath.
            beamerCallback.onNavigate(url);

        // Any other link on the same host hands over the path after the host
        } else if (StringsKt.startsWith(url, "https://link.example/", false)) {
            int startIndex = StringsKt.indexOf(url, "https://link.example/", 0, false) + "https://link.example/".length();
            String substring = url.substring(startIndex);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            beamerCallback.onPath(substring);

        // Website links open in the browser with campaign parameters
        } else if (StringsKt.contains(url, "store.example", false)) {
            // The branch uses contains, not startsWith, so store.example anywhere in the URL, even
            // in a query string, selects it.
            String finalUrl;

            if (loggedIn) {
                 // Uri.Builder appends the three parameters after any existing query and keeps the
                 // earlier ones, so a URL that already has utm_source ends up with it twice.
                 finalUrl = Uri.parse(url).buildUpon().appendQueryParameter("utm_source", "Example_app").appendQueryParameter("utm_medium", "logged_in").appendQueryParameter("utm_campaign", "newsfeed").build().toString();
            } else {
                finalUrl = Uri.parse(url).buildUpon().appendQueryParameter("utm_source", "Example_app").appendQueryParameter("utm_medium", "logged_out").appendQueryParameter("utm_campaign", "newsfeed").build().toString();
            }
            Intrinsics.checkNotNullExpressionValue(finalUrl, "if (isLoggedIn) {\n      \u2026.toString()\n            }");


            try {
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(finalUrl));
                // BrowserLauncher decides whether any app can take the VIEW intent; when none can,
                // the link is logged and dropped rather than loaded in place.
                if (new BrowserLauncher(context).canHandleIntent(browserIntent)) {
                    ContextCompat.startActivity(context, browserIntent, null);
                    return true;
                } else {
                    logger.logError(tag, "No browser intent found by queryIntentActivities");
                    return true;
                }
            } catch (Exception ex2) {
                logger.log(tag, "shouldOverrideUrlLoading urL: " + url);
                // Exceptions from parsing the URL or starting the activity are logged, and the
                // method still returns true at the end, so a failed launch is never retried inside
                // the WebView.
                logger.logException(tag, ex2);
            }
        } else if(StringsKt.contains(url, "tracks:", false)){
            // Do nothing
        } else {
            try {
                // This is the same browser launch as above with the URL unchanged; it also
                // receives the "null" text for a missing request.
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                if (new BrowserLauncher(context).canHandleIntent(browserIntent)) {
                    ContextCompat.startActivity(context, browserIntent, null);
                    return true;
                } else {
                    logger.logError(tag, "No browser intent found by queryIntentActivities");
                    return true;
                }
            } catch (Exception ex2) {
                logger.log(tag, "shouldOverrideUrlLoading urL: " + url);
                logger.logException(tag, ex2);
            }
        }
        // Reached from the callback branches, the skipped "tracks:" links and the failed launches.
        return true;
    }

}
