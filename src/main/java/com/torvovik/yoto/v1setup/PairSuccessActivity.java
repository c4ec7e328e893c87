package com.torvovik.yoto.v1setup;

import android.os.Bundle;
import android.view.View;

import org.koin.java.KoinJavaComponent;

import setup.BaseActivity;
import setup.R;
import setup.TutorialLauncher;

/**
 * The player is paired with the account; continuing opens the app's main screen again.
 */
public class PairSuccessActivity extends BaseActivity {

    public void continuePressed(View view) {
        KoinJavaComponent.<TutorialLauncher>get(TutorialLauncher.class).restartMainActivity();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pair_success);
    }
}
