/*
 * Waits for the phone to reach the device over Wi-Fi and then moves on to the network-selection
 * screen. While the screen is resumed, a timer fires every 10 seconds. Each tick starts a
 * background check that binds the whole process to a Wi-Fi network and asks the device API for its
 * status. A non-null status seen while the screen is still active opens SelectWiFiActivity. The
 * checkingConnection flag stops checks from overlapping, and the active flag, cleared in onPause,
 * stops navigation after the user has left.
 */
package com.torvovik.yoto.v1setup;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import app.device2.DeviceApiClient;

import setup.BaseActivity;
import setup.Layouts;

public class ConnectToWiFi1Activity extends BaseActivity {
    private Timer timer;
    private Lazy<DeviceApiClient> apiService = KoinJavaComponent.inject(DeviceApiClient.class);
    /**
     * Read on the UI thread when a check finishes; it is false between onPause and the next
     * onResume, so a late result does not open the next screen.
     */
    private boolean active = true;
    /**
     * Set before a check's thread starts and cleared on the UI thread when it ends, so a tick that
     * arrives mid-check returns at once instead of sending a second request.
     */
    private boolean checkingConnection;

    /**
     * Passing null removes any earlier process-wide binding, so later traffic goes over the
     * default network again.
     */
    public static void unbindNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        connectivityManager.bindProcessToNetwork(null);
    }

    private void bindToWiFiNetwork() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService("connectivity");
        for (Network network : connectivityManager.getAllNetworks()) {
            // type 1 is ConnectivityManager.TYPE_WIFI
            if (connectivityManager.getNetworkInfo(network).getType() == 1) {
                // The binding is cleared and then set for each Wi-Fi network found, so with
                // several Wi-Fi networks the last one in the list stays bound.
                connectivityManager.bindProcessToNetwork(null);
                connectivityManager.bindProcessToNetwork(network);
            }
        }
    }

    private void checkWiFiConnection() {
        if (this.checkingConnection){
            return;
        }

        this.checkingConnection = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConnectToWiFi1Activity.this.bindToWiFiNetwork();
                // Runs on the worker thread after the binding, so the request goes over the bound
                // Wi-Fi network; null means no usable status came back and the check simply ends.
                final JSONObject status = ConnectToWiFi1Activity.this.apiService.getValue().fetchStatus();
                ConnectToWiFi1Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkingConnection = false;

                        if (status != null) {
                            if (ConnectToWiFi1Activity.this.active) {
                                startActivity(new Intent(ConnectToWiFi1Activity.this, SelectWiFiActivity.class));
                            }
                        }
                    }
                });
            }
        }).start();
    }

    public void cancelSetup(View view) {
        cancelSetupFlow();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_connect_to_wi_fi1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.active = false;
        // Stops further ticks; onResume builds a fresh Timer because a cancelled java.util.Timer
        // cannot be scheduled again.
        this.timer.cancel();
        this.timer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.active = true;
        this.timer = new Timer();
        // The first check runs at once (delay 0), then every 10,000 ms until onPause cancels the
        // timer.
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkWiFiConnection();
            }
        }, 0, 10000);
    }

    public void thatDidntWork(View view) {
        startActivity(new Intent(this, ConnectToWiFiProblems2Activity.class));
    }
}
