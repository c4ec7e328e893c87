/*
 * Confirms the device is on Wi-Fi and hands it on to pairing. Callers build the launch intent with
 * createIntent, which stores the DeviceInfo as an extra. onResume reads it back, and
 * continuePressed passes it to StartPairActivity.
 */
package com.torvovik.yoto.v1setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.library.model.DeviceInfo;

import setup.Layouts;

public class ConnectToWiFiSuccessActivity extends AppCompatActivity {
    /**
     * One key is shared by createIntent and onResume, so the extra that is written is the one that
     * is read.
     */
    private static String deviceExtraKey = "deviceToPair";
    private DeviceInfo device;

    public static Intent createIntent(Context context, DeviceInfo device) {
        Intent intent = new Intent(context, ConnectToWiFiSuccessActivity.class);
        intent.putExtra(deviceExtraKey, device);
        return intent;
    }

    public void continuePressed(View view) {
        startActivity(StartPairActivity.Launcher.createIntent(this, this.device));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_connect_to_wi_fi_success);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.device = (DeviceInfo) getIntent().getSerializableExtra(deviceExtraKey);
    }
}
