/*
 * Support screen with several ways to get help, most of them carrying the app version, the Android
 * release and the device model. Chat opens a support page in a browser with these values
 * URL-encoded as query parameters. Email fills in a subject and body with them, and telephone
 * opens the dialler with a fixed number. The app version is shown again on each resume, and start
 * again returns to the setup home screen and closes this one.
 */
package com.torvovik.yoto.v1setup;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.net.URLEncoder;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import app.analytics.Logger2;

import setup.BaseActivity;
import setup.Ids;
import setup.Layouts;

public class ContactUsActivity extends BaseActivity {
    private Lazy<Logger2> logger = KoinJavaComponent.inject(Logger2.class);

    /**
     * Returns an empty string if encoding fails, so the link is still built with that value left
     * blank.
     */
    private String urlEncode(String urlEncode) {
        try {
            return URLEncoder.encode(urlEncode, "utf-8");
        } catch (Exception e) {
            this.logger.getValue().logException("CONTACT_US_ACTIVITY", e);
            return "";
        }
    }

    /**
     * Builds versionName followed by versionCode in parentheses; if the package lookup fails, the
     * error is logged and an empty string is returned.
     */
    private String getAppVersion() {
        String version = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            version = version + " (" + pInfo.versionCode + ")";
        } catch (Exception e) {
            this.logger.getValue().logException("CONTACT_US_ACTIVITY", e);
        }
        return version;
    }

    private String getDeviceModel() {
        return Build.MODEL;
    }

    private String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public void chat(View view) {
        String url = "https://helpdesk.example/support?app=" + urlEncode(getAppVersion()) + "&os=Android-" + urlEncode(getOsVersion()) + "&device=" + urlEncode(getDeviceModel());
        Intent i = new Intent("android.intent.action.VIEW");
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    public void email(View view) {
        Intent emailIntent = new Intent("android.intent.action.SENDTO");
        emailIntent.setData(Uri.parse("mailto:help@helpdesk.example"));
        emailIntent.putExtra("android.intent.extra.SUBJECT", "Help with Storybox App ver. " + getAppVersion() + ", Android " + getOsVersion() + " on " + getDeviceModel());
        emailIntent.putExtra("android.intent.extra.TEXT", "(Storybox App ver. " + getAppVersion() + ", Android ver. " + getOsVersion() + " on " + getDeviceModel() + ")");
        // A chooser is shown so the user picks which mail app sends the message.
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_contact_us);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(Ids.appVersionTextView)).setText("App Version: " + getAppVersion());
    }

    public void startAgain(View view) {
        openActivity(new Intent(this, SetupHomeActivity.class));
        // finish() removes this screen, so back does not return to it.
        finish();
    }

    public void telephone(View view) {
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:+44(0)000000")));
    }
}
