package com.torvovik.yoto.v1setup;

import android.os.Bundle;
import android.view.View;

import setup.BaseActivity;
import setup.R;

/**
 * First-generation setup help page; back returns to the step that offered it.
 */
public class ConnectToWiFiProblemsActivity extends BaseActivity {

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_to_wi_fi_problems);
    }
}
