/*
 * Lists Wi-Fi SSIDs reported by the device API, reloading every 10 seconds while the screen is
 * resumed, and opens the password screen for the tapped SSID. onResume starts a Timer whose ticks
 * call loadNetworks on the UI thread. loadNetworks fetches on a background thread and passes the
 * result to onNetworksLoaded, which rebuilds networks and calls refreshList to copy it into the
 * adapter. onPause cancels the timer and unbinds the network through ConnectToWiFi1Activity.
 */
package com.torvovik.yoto.v1setup;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.analytics.Logger2;
import app.device2.DeviceApiClient;
import setup.BaseActivity;
import setup.R;

import org.json.JSONArray;

public class SelectWiFiActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Once set it is never cleared, so only the first load shows the loading dialog and later
	 * timed refreshes stay silent.
	 */
	boolean loadingShown;
	boolean gotNetworks;
	private String selectedSsid;
	private Timer refreshTimer;
    private List<String> networks = new ArrayList<>();
	private Lazy<DeviceApiClient> wifiApi = KoinJavaComponent.inject(DeviceApiClient.class);
	private Lazy<Logger2> logger = KoinJavaComponent.inject(Logger2.class);
	/**
	 * Index of the highlighted row, or -1 for none; getView paints this row grey.
	 */
	private int selectedPosition = -1;
    private ListView wifiList;
    private WiFiListAdapter adapter;

	/**
	 * A null array leaves the previous list in place. If reading an element throws, the entries
	 * read before it are kept and the list is still shown.
	 */
	private void onNetworksLoaded(final JSONArray networks) {
        hideLoading();
        gotNetworks = networks != null;
        if (gotNetworks) {
            // The adapter keeps the list it was built with, so this new list is separate from it,
            // and refreshList copies the entries across.
            this.networks = new ArrayList<>();
            try {
                for (int a=0; a<networks.length(); a++) {
                    this.networks.add(networks.getString(a));
                }
            }catch (final Exception e) {
                logger.getValue().logException("SELECT_WIFI_ACTIVITY", e);
            }
            refreshList();
        }
    }

    private void refreshList() {
        adapter.clear();
        for (final String network : networks) {
            adapter.add(network);
        }
        // When there are no networks, a placeholder row is added to the adapter only, not to
        // networks. onItemClick's empty check therefore ignores taps on it, and getView hides its
        // icon.
        if (networks == null || networks.isEmpty()) {
            adapter.add("No nearby Wi-Fi networks available.");
        }
        if (selectedSsid != null) {
            // The selection is matched by SSID, not by position, so the highlight follows the
            // network if the order changes. It drops to -1 if the network disappears, while
            // selectedSsid is kept so the highlight returns if the network reappears.
            selectedPosition = networks.indexOf(selectedSsid);
            if (selectedPosition >= 0) {
                selectedSsid = networks.get(selectedPosition);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void loadNetworks() {
        if (!loadingShown) {
            showLoading("Loading...");
            loadingShown = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONArray networks = wifiApi.getValue().fetchWifiSsids();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onNetworksLoaded(networks);
                    }
                });
            }
        }).start();
    }

	public void cantSeeMyNetwork(final View v) {
        final Intent intent = new Intent(this, ConnectToWiFiProblemsActivity.class);
        startActivity(intent);
    }

	public void onClick(final View view) {

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_wifi);

        wifiList = (ListView)findViewById(R.id.wifi_list);
        wifiList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down the parent may not intercept, so the list scrolls even
                // inside a scrolling parent. The event is still passed to the list's own
                // onTouchEvent, so scrolling and item clicks keep working.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                return true;
            }
        });

        adapter = new WiFiListAdapter(this, R.layout.item_wifi_network, networks);
        wifiList.setAdapter(adapter);
        wifiList.setOnItemClickListener(this);
	}

    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, int position, long long_id) {
        // position lines up with networks because refreshList adds the rows in the same order.
        if (networks !=null && !networks.isEmpty()) {
            selectedPosition = position;
            selectedSsid = networks.get(position);
            // The list is refreshed before starting the next screen, so the chosen row is
            // highlighted when the user comes back.
            refreshList();
            final Intent intent = new Intent(this, ConnectToWiFiPasswordActivity.class);
            intent.putExtra("ssid", selectedSsid);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            // Stops the periodic refresh while the screen is not visible.
            refreshTimer.cancel();
        }
        try {
            // An unbind failure is only logged and does not stop the pause.
            ConnectToWiFi1Activity.unbindNetwork(this);
        }catch (final Exception e) {
            logger.getValue().logException("SELECT_WIFI_ACTIVITY", e);
        }
    }

	@Override
	public void onResume() {
		super.onResume();
        // A cancelled Timer cannot schedule again, so each resume creates a new one. The first run
        // has delay 0 and later runs come every 10000 ms. Each tick starts a new fetch even if the
        // previous one is still running.
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadNetworks();
                    }
                });
            }
        }, 0, 10000);
	}
	/**
	 * Draws each SSID row with a network icon and a highlight for the selected position.
	 */
	private class WiFiListAdapter extends ArrayAdapter<String> {

		private List<String> networks;

		public WiFiListAdapter(Context context, int textViewResourceId, List<String> objects) {
			super(context, textViewResourceId, objects);
			networks = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			if (v == null){
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A row is inflated only when there is no recycled view to reuse.
				v = vi.inflate(R.layout.item_wifi_network, null);
			}
			final String network = networks.get(position);
			final TextView networkText = (TextView)v.findViewById(R.id.network_name);
            final View unlockedImage = v.findViewById(R.id.network_icon);

			networkText.setText(network);
            unlockedImage.setVisibility(View.VISIBLE);
            // The icon is hidden when the activity's list is empty, which means this row is the
            // placeholder.
            if (SelectWiFiActivity.this.networks == null || SelectWiFiActivity.this.networks.isEmpty()) {
                unlockedImage.setVisibility(View.GONE);
            }
            // Opaque grey marks the selected row; a fully transparent colour clears recycled rows.
            v.setBackgroundColor(position == selectedPosition ? 0xFFcccccc : 0x00ffffff);

			return v;
		}
	}
}
