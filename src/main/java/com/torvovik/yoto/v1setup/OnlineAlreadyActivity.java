/*
 * Handles a device that is already online. The screen scans for devices, keeps those the device
 * API reports as supported, and lets the user pick one. Each resume starts a scan on a worker
 * thread and publishes a non-empty result on the UI thread, choosing the first device unless one
 * is already chosen. The user can switch device in a single-choice dialog. Continue sends a
 * registered device to the restarted main activity and an unregistered one to code entry for
 * pairing; the other button goes to StartYotoActivity.
 */
package com.torvovik.yoto.v1setup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import app.device2.DeviceApiClient;

import app.library.model.DeviceInfo;

import setup.Ids;
import setup.Layouts;
import setup.PairingService;
import setup.TutorialLauncher;

public class OnlineAlreadyActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView titleView;
    private Button deviceButton;
    private Lazy<DeviceApiClient> apiService = KoinJavaComponent.inject(DeviceApiClient.class);
    private Lazy<PairingService> wifiService = KoinJavaComponent.inject(PairingService.class);
    private Lazy<TutorialLauncher> navigator = KoinJavaComponent.inject(TutorialLauncher.class);
    /**
     * Replaced only by a non-empty scan result, so an empty or failed scan keeps the previous
     * list.
     */
    private List<DeviceInfo> devices;
    /**
     * Kept across rescans; a later scan does not reset it, even if that device is no longer in the
     * list.
     */
    private DeviceInfo selectedDevice;
    protected View backView;

    public void continueWithDevice(View view) {
        // Does nothing until a scan or the dialog has chosen a device.
        if (this.selectedDevice != null) {
            if (selectedDevice.getRegistered()) {
                navigator.getValue().restartMainActivity();
            } else {
                startActivity(PairEnterCodeActivity.createIntent(this, selectedDevice));
            }
        }
    }

    public void notMyYoto(View view) {
        startActivity(new Intent(this, StartYotoActivity.class));
        // finish() takes this screen off the back stack.
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == this.backView){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_online_already);
        this.titleView = (TextView) findViewById(Ids.titleTextView);
        this.deviceButton = (Button) findViewById(Ids.deviceButton);
    }

    @Override
    protected void onResume() {
        super.onResume();

        this.loadDevices();

        // The back view is looked up on each resume and may be absent from the layout, so the
        // listener is set only when it is found.
        View backView = findViewById(Ids.backLayout);
        this.backView = backView;
        if (backView != null){
            backView.setOnClickListener(this);
        }
    }

    public void selectDevice(View view) {
        // The dialog is not shown before a scan has produced a non-empty list.
        if (this.devices != null && this.devices.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Choose your device");

            final String[] deviceNames = new String[this.devices.size()];
            for (int i = 0; i < this.devices.size(); i++) {
                deviceNames[i] = this.devices.get(i).getDescription();
            }

            // No row starts checked and the rows have no listener; the choice is read from the
            // list view when OK is pressed. The dialog is not cancelable, so it closes only
            // through its buttons.
            builder.setCancelable(false)
                    .setSingleChoiceItems(deviceNames, -1, null)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AlertDialog alert = (AlertDialog) dialog;
                            int pos = alert.getListView().getCheckedItemPosition();
                            // A checked position of -1 (OK with nothing picked), or one beyond the
                            // current list, leaves the selection unchanged.
                            if (pos >= 0 && pos < devices.size()) {
                                selectedDevice = devices.get(pos);
                                deviceButton.setText(selectedDevice.getDescription());
                            }

                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            builder.create().show();
        }
    }

    public void loadDevices() {
        new Thread(new Runnable() {
            public void run() {
                final List<DeviceInfo> scanResults = wifiService.getValue().findDevices(OnlineAlreadyActivity.this);
                // filterSupported also runs on the worker thread; a null result is treated like an
                // empty one and changes nothing.
                final List<DeviceInfo> supported = apiService.getValue().filterSupported(scanResults);
                OnlineAlreadyActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (supported != null && supported.size() > 0) {
                            devices = supported;
                            if (selectedDevice == null) {
                                selectedDevice = supported.get(0);
                                deviceButton.setText(selectedDevice.getDescription());
                            }
                        }
                    }
                });
            }
        }).start();
    }
}
