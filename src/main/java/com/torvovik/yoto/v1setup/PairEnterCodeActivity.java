/*
 * Pairs a device by registering it to get a link token and then claiming it with a PIN the user
 * types. onResume shows a loading dialog and either uses the DeviceInfo passed in through
 * createIntent or calls findDevice to take the first device found. Either path ends in
 * requestNewCode, which registers the device on a background thread, stores deviceId and
 * linkToken, and hides the dialog. Pressing Done or Enter in the PIN field calls pair, which does
 * nothing until linkToken is set; otherwise it claims on a background thread and hands the
 * Response to handlePairResponse on the UI thread.
 */
package com.torvovik.yoto.v1setup;

import kotlin.Lazy;
import okhttp3.Response;
import org.koin.java.KoinJavaComponent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import app.analytics.Logger2;
import app.device2.DeviceApiClient;
import app.library.model.DeviceInfo;
import app.ui.dialogs.LoadingDialogs;
import setup.BaseActivity;
import setup.PairingService;
import setup.R;
import app.user.UserService;

import org.json.JSONObject;

/**
 * 1. requests a link token for the device
 * 2. collects pin
 * 3. claims device with pin and linktoken
 */
public class PairEnterCodeActivity extends BaseActivity implements TextView.OnEditorActionListener,View.OnKeyListener {

	/**
	 * Extra key shared by createIntent, which writes the device, and onResume, which reads it back
	 * with getSerializableExtra, so both must use this same key.
	 */
	private static String deviceToPairExtra = "deviceToPair";
	private DeviceInfo device;
	private EditText pinEditText;
	private Lazy<UserService> sessionStore = KoinJavaComponent.inject(UserService.class);
	private Lazy<DeviceApiClient> pairingApi = KoinJavaComponent.inject(DeviceApiClient.class);
	private Lazy<PairingService> pairingService = KoinJavaComponent.inject(PairingService.class);
	private Lazy<Logger2> logger = KoinJavaComponent.inject(Logger2.class);
	private String deviceId;
	/**
	 * Written by requestNewCode's background thread and read by pair; it stays null until a
	 * registration response arrives, and until then PIN entry is ignored.
	 */
	private String linkToken;

	public static Intent createIntent(Context context, DeviceInfo device) {
		Intent intent = new Intent(context,PairEnterCodeActivity.class);
		intent.putExtra(deviceToPairExtra,device);
		return intent;
	}

  	/**
  	 * A 2xx code opens PairSuccessActivity. Otherwise the body is read as {"error":{"code":...}}
  	 * and three known codes each get their own toast. A null response, an unknown code, or a body
  	 * whose parse throws all fall through to the generic "Please try again".
  	 */
  	private void handlePairResponse(final Response response) {
		if (response != null) {
			// Only code() from 200 to 299 counts as a successful claim.
			if (response.code() >= 200 && response.code() < 300) {
				startActivity(new Intent(this,PairSuccessActivity.class));
				return;
			} else {
				String errorCode = null;
				try {
					// If anything in this parse throws, the exception is logged and errorCode
					// stays null, which leads to the generic toast.
					JSONObject responseJson = new JSONObject(response.body().string());
					JSONObject error = responseJson.optJSONObject("error");
					errorCode = error.optString("code");
				} catch (Exception e) {
					logger.getValue().logException("PAIR_CODE_ACTIVITY", e);
				}
				if ("incorrect-pin".equals(errorCode)) {
					LoadingDialogs.showToast(this, "Incorrect PIN - please try again.");
					return;
				}else if ("expired-token".equals(errorCode)) {
					LoadingDialogs.showToast(this, "This PIN code has now expired. To pair this device please request a new one.");
					return;
				}else if ("incorrect-pin-lockout".equals(errorCode)) {
					LoadingDialogs.showToast(this, "Too many incorrect PIN attempts made. Please wait 10 minutes before trying again.");
					return;
				}
			}
		}
		LoadingDialogs.showToast(this, "Please try again");
	}

	public void findDevice(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the UI thread because device discovery blocks; a null or empty result
				// shows the no-device toast.
				List<DeviceInfo> devices = pairingService.getValue().findDevices(PairEnterCodeActivity.this);
				if (devices!=null && devices.size()>0){
					// Only the first device found is paired; any others are ignored.
					device=devices.get(0);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// requestNewCode hides the loading dialog that onResume showed.
							requestNewCode(null);
						}
					});
				}else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							hideLoading();
							LoadingDialogs.showToast(PairEnterCodeActivity.this, "No suitable device could be found, please try again.");
						}
					});
				}

			}
		}).start();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pair_enter_code);
		pinEditText = (EditText)findViewById(R.id.code_input);
		pinEditText.setOnEditorActionListener(this);
		pinEditText.setOnKeyListener(this);
	}

	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		// && binds tighter than ||, so IME_ACTION_DONE triggers pair without looking at keyEvent,
		// and IME_NULL (hardware Enter) triggers only on ACTION_DOWN. Returning true consumes
		// every editor action.
		if ((i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_NULL && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			pair(null);
		}
		return true;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		// Enter is consumed on both key down and key up, but pair runs only on down, so one press
		// sends one claim.
		if (view == pinEditText && keyCode == KeyEvent.KEYCODE_ENTER) {
			if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
				pair(null);
			}
			return true;
		}else {
			return false;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes the following onResume read the device from the new
		// extra rather than the old one.
		setIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		showLoading("Loading...");
		// This runs on every return to the foreground, so registration repeats and each run
		// replaces linkToken with a fresh one.
		device = (DeviceInfo) getIntent().getSerializableExtra(deviceToPairExtra);
		if(device!=null){
			requestNewCode(null);
		}else{
			findDevice();
		}
	}

	public void pair(View v) {
		if(linkToken!=null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Response response = pairingService.getValue().claimDevice(PairEnterCodeActivity.this, linkToken, pinEditText.getText().toString());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							handlePairResponse(response);
						}
					});
				}
			}).start();
		}
	}

	public void requestNewCode(View v) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				String sessionId = sessionStore.getValue().userId();
				final JSONObject response = pairingApi.getValue().registerDevice(device, sessionId);
				if (response != null) {
					// optString returns "" for a missing key, so a response without these fields
					// still makes linkToken non-null.
					deviceId = response.optString("deviceId");
					linkToken = response.optString("linkToken");
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						// A failed registration reuses the no-device message.
						if (response == null) {
							LoadingDialogs.showToast(PairEnterCodeActivity.this, "No suitable device could be found, please try again.");
						}
					}
				});
			}
		}).start();

	}

	public void thatsNotWorking(View v){
		startActivity(new Intent(this, PairProblemsActivity.class));
	}
}
