/*
 * Failure screen of the Wi-Fi setup flow with two exits: cancel the setup through the base
 * activity, or restart the main activity. For a restart, try again uses a TutorialLauncher looked
 * up from the Koin scope.
 */
package com.torvovik.yoto.v1setup;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

import setup.BaseActivity;
import setup.Layouts;
import setup.TutorialLauncher;

public final class ConnectToWiFiFailedActivity extends BaseActivity {
    private TutorialLauncher navigator;

    public final void cancelSetup(View button) {
        Intrinsics.checkNotNullParameter(button, "button");
        cancelSetupFlow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_connect_to_wi_fi_failed);
    }

    public final void tryAgain(View button) {
        Intrinsics.checkNotNullParameter(button, "button");

        final Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        // The launcher is resolved on each tap rather than at creation, so the field stays unset
        // until tryAgain first runs.
        this.navigator = scope.get(Reflection.getOrCreateKotlinClass(TutorialLauncher.class), null, null);

        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }

        navigator.restartMainActivity();
    }
}
