/*
 * Lists the Wi-Fi networks the device reports, lets the user pick one and enter a password, and
 * sends both to the device. While the screen is resumed, a timer asks the device API for its SSID
 * list every 10 seconds on a worker thread. The reply is applied on the UI thread, where it
 * replaces the networks list and refills the adapter. The selection is kept both as an index and
 * as an SSID, so a refresh keeps the highlight on the same network even when its row moves. The
 * connect button sends the chosen SSID and the typed password on a worker thread.
 */
package com.torvovik.yoto.v1setup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;

import org.json.JSONArray;
import org.koin.java.KoinJavaComponent;

import app.analytics.Logger2;

import app.device2.DeviceApiClient;

import setup.Ids;
import setup.Layouts;

public class ConnectWiFiActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private Lazy<Logger2> logger = KoinJavaComponent.inject(Logger2.class);
    private Lazy<DeviceApiClient> apiService = KoinJavaComponent.inject(DeviceApiClient.class);
    private ListView networkList;
    private View progressView;
    private Timer refreshTimer;
    /**
     * Starts as the list the adapter wraps. Each load replaces it with a new list, so the activity
     * and the adapter then hold different lists and refreshList copies the items across.
     */
    private List<String> networks = new ArrayList();
    private ConnectWiFiActivity.NetworkAdapter adapter;
    /**
     * -1 means no row is highlighted; getView compares each row's position with it.
     */
    private int selectedIndex = -1;
    private EditText passwordField;
    /**
     * True after the last reply was non-null; a failed fetch sets it false and shows the loading
     * view again.
     */
    boolean loaded;
    private View connectButton;
    private String selectedSsid;
    private View loadingView;

    private void loadNetworks() {
        new Thread(new Runnable() {
            public void run() {
                JSONArray result = ConnectWiFiActivity.this.apiService.getValue().fetchWifiSsids();
                ConnectWiFiActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        onNetworksLoaded(result);
                    }
                });
            }
        }).start();
    }

    private void onNetworksLoaded(JSONArray result) {
        // A null result means the fetch failed; the current list and adapter are left unchanged.
        this.loaded = result != null;
        this.loadingView.setVisibility(this.loaded ? View.GONE : View.VISIBLE);
        if (this.loaded) {
            this.networks = new ArrayList<String>();

            // If reading an entry throws, the networks added before it are still shown, because
            // the refresh runs after the catch.
            try {
                for (int i = 0; i < result.length(); ++i) {
                    this.networks.add(result.getString(i));
                }
            } catch (Exception e) {
                this.logger.getValue().logException("CONNECT_WIFI_ACTIVITY", e);
            }

            this.refreshList();
        }
    }

    private void submitCredentials() {
        new Thread(new Runnable() {
            public void run() {
                // The result of connectWifi is not read, and the screen does not change after
                // sending.
                ConnectWiFiActivity.this.apiService.getValue().connectWifi(selectedSsid, passwordField.getText().toString());
            }
        }).start();
    }

    private void refreshList() {
        // Clears the adapter's own backing list, the one the adapter was built with.
        this.adapter.clear();

        for (String network : this.networks) {
            this.adapter.add(network);
        }

        // Finds the selection again by name. Example: the user picked "Home" at row 2 and the next
        // list puts it at row 0, so selectedIndex becomes 0. If "Home" is gone, indexOf gives -1
        // and no row is highlighted, but selectedSsid keeps "Home", so the highlight returns if
        // the network reappears.
        if (this.selectedSsid != null) {
            this.selectedIndex = this.networks.indexOf(this.selectedSsid);
            if (this.selectedIndex >= 0) {
                this.selectedSsid = this.networks.get(this.selectedIndex);
            }
        }

        // Redraws the rows so the text and the highlight match the new list and index.
        this.adapter.notifyDataSetChanged();
    }

    public void onClick(View view) {
        if (view == this.connectButton) {
            this.submitCredentials();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_connect_wi_fi);
        this.networkList = (ListView) findViewById(Ids.networkList);
        this.progressView = findViewById(Ids.connectProgressView);
        this.loadingView = findViewById(Ids.loadingLayout);
        this.passwordField = (EditText) findViewById(Ids.wiFiPasswordField);
        this.adapter = new ConnectWiFiActivity.NetworkAdapter(this, Layouts.wi_fi_list_item, this.networks);
        this.networkList.setAdapter(this.adapter);
        this.networkList.setOnItemClickListener(this);
        this.connectButton = findViewById(Ids.wiFiDoneButton);
        this.connectButton.setOnClickListener(this);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.selectedIndex = position;
        this.selectedSsid = this.networks.get(position);
        // Refreshing after a tap redraws the rows, which removes the old highlight and shows the
        // new one.
        this.refreshList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new timer on each resume, because onPause cancels and drops the old one; the first
        // fetch runs at once, then every 10,000 ms.
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new TimerTask() {
            public void run() {
                ConnectWiFiActivity.this.loadNetworks();
            }
        }, 0, 10000);
    }

    /**
     * Draws each SSID in a row and highlights the row whose position equals the activity's
     * selectedIndex.
     */
    private class NetworkAdapter extends ArrayAdapter<String> {
        private List<String> networks;

        public NetworkAdapter(Context context, int textViewResourceId, List<String> networks) {
            super(context, textViewResourceId, networks);
            this.networks = networks;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View viewToUse = view;
            // A row is inflated only when there is none to recycle; a recycled row gets its text
            // and background set again, so it never keeps a stale highlight.
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) ConnectWiFiActivity.this.getSystemService("layout_inflater");
                viewToUse = vi.inflate(Layouts.wi_fi_list_item, null);
            }

            // Reads the list passed to the constructor, the same list the adapter's clear and add
            // change.
            String network = this.networks.get(position);
            TextView textView = (TextView) viewToUse.findViewById(Ids.wiFiSsidText);
            textView.setText(network);
            // selected row is light grey, others transparent white
            viewToUse.setBackgroundColor(position == ConnectWiFiActivity.this.selectedIndex ? -3355444 : 16777215);
            return viewToUse;
        }
    }
}
