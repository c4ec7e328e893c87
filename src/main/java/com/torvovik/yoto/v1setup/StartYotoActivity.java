/*
 * Intro screen of device Wi-Fi setup. Continue opens ConnectToWiFi1Activity, thatDidntWork opens
 * the troubleshooting screen, and cancel ends the flow through BaseActivity's cancelSetupFlow.
 */
package com.torvovik.yoto.v1setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import setup.BaseActivity;
import setup.R;

public class StartYotoActivity extends BaseActivity  {

	public void cancel(View view) {
		cancelSetupFlow();
	}

	public void continuePressed(View view){
		startActivity(new Intent(this, ConnectToWiFi1Activity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_yoto);
	}
	public void thatDidntWork(View view){
		startActivity(new Intent(this, ConnectToWiFiProblems2Activity.class));
	}

}
