/*
 * Activity that only shows the activity_view_test layout and adds no behaviour of its own.
 */
package com.torvovik.yoto.player.testactivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import library.LayoutIds;

public final class ViewTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_view_test);
    }
}
