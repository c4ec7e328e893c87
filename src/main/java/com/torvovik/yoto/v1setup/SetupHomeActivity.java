/*
 * Entry screen of the setup flow. setup runs only when a session exists; it finds devices off the
 * UI thread and picks the next screen. A claimed supported or an unclaimed device opens
 * OnlineAlreadyActivity, any other non-null list opens StartYotoActivity, and a null list shows
 * "Connection Error". The other handlers launch the tutorial or jump straight to the pair or setup
 * screens.
 */
package com.torvovik.yoto.v1setup;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import app.device2.DeviceApiClient;
import app.library.model.DeviceInfo;
import app.ui.dialogs.LoadingDialogs;
import auth.SessionCleanupHook;
import setup.BaseActivity;
import setup.PairingService;
import setup.R;
import setup.TutorialLauncher;
import ui.UserService;

public class SetupHomeActivity extends BaseActivity {

	private Lazy<UserService> sessionStore = KoinJavaComponent.inject(UserService.class);
	private Lazy<PairingService> deviceService = KoinJavaComponent.inject(PairingService.class);
	private Lazy<DeviceApiClient> deviceLookup = KoinJavaComponent.inject(DeviceApiClient.class);
	private Lazy<TutorialLauncher> tutorialLauncher = KoinJavaComponent.inject(TutorialLauncher.class);
	private Lazy<SessionCleanupHook> appConfig = KoinJavaComponent.inject(SessionCleanupHook.class);

	private void checkDevicesAndNavigate() {
		showLoading("Loading");
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<DeviceInfo> devices = deviceService.getValue().findDevices(SetupHomeActivity.this);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						// Only a null list counts as a connection error; any other list goes
						// through the checks below.
						if (devices==null){
							LoadingDialogs.showToast(SetupHomeActivity.this, "Connection Error");
						}else{
							Intent intent=null;
							// Both checks lead to the same screen, and the claimed-supported check
							// runs first.
							if (deviceLookup.getValue().findClaimedSupported(devices)!=null){
								intent = new Intent(SetupHomeActivity.this, OnlineAlreadyActivity.class);
							}else if(deviceLookup.getValue().findUnclaimed(devices)!=null){
								intent = new Intent(SetupHomeActivity.this, OnlineAlreadyActivity.class);
							}else{
								intent = new Intent(SetupHomeActivity.this, StartYotoActivity.class);
							}
							startActivity(intent);
						}
					}
				});
			}
		}).start();
	}

	public void lookAround(View view) {
		tutorialLauncher.getValue().launch();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_home);
	}

	@Override
	public void setup(View view) {
		// Without a session the button does nothing and shows no message.
		if (sessionStore.getValue().getSession()!=null){
			checkDevicesAndNavigate();
		}
	}

	public void testPair(View view) {
		startActivity(new Intent(this, StartPairActivity.class));
	}
	public void testSetup(View view) {
		startActivity(new Intent(this, StartYotoActivity.class));
	}
}
