/*
 * Takes the Wi-Fi password for a network chosen earlier, sends the credentials to the device, and
 * waits for the device to appear on the network. The SSID arrives as the "ssid" intent extra and
 * is read on each resume. The done button, the enter key or a keyboard action reads the device id
 * from the device's status, sends the SSID and password, and starts a timer that scans for devices
 * every 3 seconds on worker threads. Each result is handled on the UI thread: a scan listing the
 * same device id opens the success screen, and after 60 seconds without a match the failed screen
 * opens. Cancelling or destroying the screen stops the timer.
 */
package com.torvovik.yoto.v1setup;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import app.device2.DeviceApiClient;

import app.library.model.DeviceInfo;

import setup.BaseActivity;
import setup.Ids;
import setup.Layouts;
import setup.PairingService;

public class ConnectToWiFiPasswordActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnKeyListener {
    private Lazy<DeviceApiClient> apiService = KoinJavaComponent.inject(DeviceApiClient.class);
    private Lazy<PairingService> wifiService = KoinJavaComponent.inject(PairingService.class);
    private View progressView;
    private View pulseView;
    private EditText passwordField;
    private TextView ssidText;
    private View connectingView;
    /**
     * Polling gives up once more than this many milliseconds have passed since startPolling last
     * ran.
     */
    private long timeoutMillis = 60000L;
    private long pollStartTime;
    /**
     * Set from the status reply in done and compared with each scanned device's id in
     * onScanResults.
     */
    private String deviceId;
    private String ssid;
    /**
     * Non-null only while polling. onScanResults drops any result once it is null, which stops
     * scans still in flight from acting after polling has ended.
     */
    private Timer pollTimer;

    private void pollNetworks() {
        new Thread(new Runnable() {
            public void run() {
                // findDevices runs off the UI thread; its list may be null, which onScanResults
                // treats as no match.
                final List<DeviceInfo> scanResults = ConnectToWiFiPasswordActivity.this.wifiService.getValue().findDevices(ConnectToWiFiPasswordActivity.this);
                ConnectToWiFiPasswordActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        onScanResults(scanResults);
                    }
                });
            }
        }).start();
    }

    private void onScanResults(List<DeviceInfo> scanResults) {
        // A scan started before the timer was cancelled can still arrive here; returning stops it
        // from opening a screen after polling has ended.
        if (pollTimer == null) {
            return;
        }
        if (scanResults != null) {
            for (DeviceInfo other : scanResults) {
                // Devices without an id are skipped, so equals is never called on a null id.
                if (other.getDeviceId() != null && other.getDeviceId().equals(ConnectToWiFiPasswordActivity.this.deviceId)) {
                    if (pollTimer != null) {
                        pollTimer.cancel();
                        pollTimer = null;
                    }

                    progressView.setVisibility(View.GONE);
                    connectingView.setVisibility(View.VISIBLE);
                    // The timer is cancelled before this, so no later scan can open a second
                    // screen; the matching DeviceInfo is passed on in the intent.
                    startActivity(ConnectToWiFiSuccessActivity.createIntent(this, other));

                    return;
                }

            }
        }

        // Reached only when no match was found. Example: polling began at 0 ms and a scan returns
        // at 61,000 ms, so elapsed 61,000 > 60,000 and the failed screen opens; at exactly 60,000
        // it keeps waiting.
        long elapsed = System.currentTimeMillis() - pollStartTime;
        if (elapsed > timeoutMillis) {
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }

            progressView.setVisibility(View.GONE);
            connectingView.setVisibility(View.VISIBLE);
            startActivity(new Intent(this, ConnectToWiFiFailedActivity.class));
        }
    }

    private void startPolling() {
        // A second done replaces the running timer, and the timeout counts again from now.
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
        }

        this.pollStartTime = System.currentTimeMillis();
        this.progressView.setVisibility(View.VISIBLE);
        this.connectingView.setVisibility(View.INVISIBLE);

        this.pollTimer = new Timer();
        // The first scan runs at once, then every 3000 ms, which gives about 20 scans before the
        // 60-second timeout.
        this.pollTimer.schedule(new TimerTask() {
            public void run() {
                pollNetworks();
            }
        }, 0, 3000);
    }

    public void cancelSetup(View view) {
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
            this.pollTimer = null;
        }
        cancelSetupFlow();
    }

    @Override
    protected void onDestroy() {
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
            this.pollTimer = null;
        }
        super.onDestroy();
    }

    public void done(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
        inputManager.hideSoftInputFromWindow(this.passwordField.getWindowToken(), 0);

        new Thread(new Runnable() {
            public void run() {
                // The device id is read before connectWifi is sent; onScanResults later looks for
                // this id.
                final JSONObject status = ConnectToWiFiPasswordActivity.this.apiService.getValue().fetchStatus();
                if (status != null) {
                    JSONObject statusObject = status.optJSONObject("status");
                    if (statusObject != null) {
                        deviceId = statusObject.optString("deviceId");
                    }
                }

                apiService.getValue().connectWifi(ssid, passwordField.getText().toString());

                runOnUiThread(new Runnable() {
                    public void run() {
                        // Polling starts on the UI thread because startPolling changes view
                        // visibility.
                        startPolling();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_connect_to_wi_fi_password);
        this.progressView = findViewById(Ids.progressView);
        this.pulseView = findViewById(Ids.pulseView);
        this.ssidText = (TextView) findViewById(Ids.ssidText);
        this.passwordField = (EditText) findViewById(Ids.passwordField);
        this.passwordField.setOnEditorActionListener(this);
        this.passwordField.setOnKeyListener(this);
        // The visible-password variation shows the typed password as plain text, and the
        // no-suggestions flag keeps suggestions off.
        this.passwordField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        this.connectingView = findViewById(Ids.backLayout);

        // Fades the pulse view from transparent to opaque over one second and back, repeating for
        // as long as the screen is shown.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000);
        animation.setStartOffset(0);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        animation.setRepeatCount(Integer.MAX_VALUE);

        this.pulseView.startAnimation(animation);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Always returns true, so the editor action is consumed whether or not it sends; done
        // ignores its view argument, so null is passed.
        if (actionId == 6 || (actionId == 0 && keyEvent.getAction() == 0)) {
            done(null);
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter on the password field sends on key-down and also consumes key-up, so the release
        // never reaches the field; other keys pass through.
        if (v == passwordField && keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                done(null);
            }
            return true;

        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets onResume read the ssid extra from it rather than from the
        // intent that first created the screen.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the SSID shown and sent always follows the latest intent.
        this.ssid = (String) getIntent().getExtras().get("ssid");
        this.ssidText.setText(this.ssid);
    }
}
