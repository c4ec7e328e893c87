/*
 * A simpler pairing screen. onResume finds devices, registers the first one to get a link token,
 * then hides the loading dialog. The submit button claims the device with the typed PIN on a
 * background thread. Success is judged only by isSuccessful, and no server error codes are shown
 * to the user.
 */
package com.torvovik.yoto.v1setup;

import kotlin.Lazy;
import okhttp3.Response;
import org.koin.java.KoinJavaComponent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import app.device2.DeviceApiClient;
import app.library.model.DeviceInfo;
import app.ui.dialogs.LoadingDialogs;
import setup.BaseActivity;
import setup.PairingService;
import setup.R;
import ui.UserService;

import org.json.JSONObject;

public class PairYotoActivity extends BaseActivity {

	private View submitButton;
	private EditText pinEditText;
	private Lazy<UserService> sessionStore = KoinJavaComponent.inject(UserService.class);
	private Lazy<DeviceApiClient> pairingApi = KoinJavaComponent.inject(DeviceApiClient.class);
	private Lazy<PairingService> pairingService = KoinJavaComponent.inject(PairingService.class);
	private DeviceInfo device;
	private String deviceId;
	private String linkToken;

	/**
	 * Claims with whatever linkToken onResume has stored so far. A successful claim opens the
	 * success page; any other result, or no link token yet, asks the user to try again.
	 */
	private void submitPairing(){
		 new Thread(new Runnable() {
			@Override
			public void run() {
				// With no link token yet the claim is skipped, and response stays null, which ends
				// in the retry toast.
				final Response response = linkToken == null ? null : pairingService.getValue().claimDevice(PairYotoActivity.this,linkToken, pinEditText.getText().toString());
				final boolean paired = response != null && response.isSuccessful();
				if (response != null) {
					// The body is never read, so closing the response releases its connection
					// right away.
					response.close();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (paired) {
							startActivity(new Intent(PairYotoActivity.this, PairSuccessActivity.class));
						} else {
							LoadingDialogs.showToast(PairYotoActivity.this, "Please try again");
						}
					}
				});
			}
		}).start();
	}

	@Override
	public void onClick(View view) {
		// The only click this screen handles is the submit button registered in onCreate.
		if(view==submitButton){
			submitPairing();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pair_yoto);
		pinEditText = (EditText)findViewById(R.id.pin_input);
		submitButton = (View)findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onResume(){
		super.onResume();
		showLoading("Loading...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<DeviceInfo> devices = pairingService.getValue().findDevices(PairYotoActivity.this);
				if(devices!=null && !devices.isEmpty()){
				device=devices.get(0);
				// Registration uses the current session's id as the session value.
				String sessionId = sessionStore.getValue().getSession().getId();
				JSONObject response = pairingApi.getValue().registerDevice(device, sessionId);
				if(response!=null){
				deviceId = response.optString("deviceId");
				linkToken = response.optString("linkToken");
				}
				}
				// The dialog is hidden whether or not a device was found or registered. No message
				// is shown here; a later submit then shows "Please try again" because linkToken is
				// still null.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
					}
				});
			}
		}).start();


	}
}
