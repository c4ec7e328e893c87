/*
 * Receives the outcome of the LoginViewModel.login call started by LoginFragment.onLoginClicked
 * and applies it to that fragment through its static accessors. On success it logs, saves the
 * credentials, hides the spinner and, while the fragment is added, hands a bundle to the
 * navigator. On failure it logs and, while the fragment is added, writes an error into
 * subtitleText and restores the views that onLoginClicked hid.
 */
package com.torvovik.yoto.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import auth.CredentialsManager;

import com.torvovik.yoto.datamodels.AuthTokenCredentials;

import app.ui.dialogs.PlayerListener;

import app.binding2.RegisterBinding;

import app.library.model.AuthEvent;

import kotlin.jvm.internal.Intrinsics;

import app.common.LoginViewModel;
import app.common.SignInCallback;
import app.common.SignInError;
import app.common.Str;

public final class LoginResultHandler implements SignInCallback {
    final LoginFragment fragment;
    /**
     * Application context captured at construction, used by onSignedIn when the fragment has no
     * context by the time the callback runs; it is null if the fragment had none even at
     * construction.
     */
    private final Context appContext;

    LoginResultHandler(LoginFragment loginFragment) {
        // Keeps a strong reference to the fragment for as long as this handler lives.
        this.fragment = loginFragment;
        Context context = loginFragment.getContext();
        this.appContext = context != null ? context.getApplicationContext() : null;
    }

    @Override // app.common.SignInCallback
    public void onSignedIn(AuthTokenCredentials authTokenCredentials) {
        Intrinsics.checkNotNullParameter(authTokenCredentials, "authTokenCredentials");
        LoginViewModel viewModelOf = LoginFragment.getViewModelOf(this.fragment);
        viewModelOf.getLogger().log(viewModelOf.getTag(), "Login success");
        // Credentials are saved before the isAdded() check, so a successful sign-in is stored even when
        // navigation is skipped.
        Context context = this.fragment.getContext();
        viewModelOf.getYotoCredentialsManager().saveCredentials(context != null ? context : this.appContext, authTokenCredentials, null);
        RegisterBinding binding = LoginFragment.getBinding(this.fragment);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The spinner is hidden whether or not the fragment is still added.
        binding.progressSpinner.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putBoolean(AuthEvent.DidLogin.toString(), true);
        bundle.putString(AuthEvent.NavigationScreen.toString(), viewModelOf.getScreen());
        // Navigation happens only when isAdded() is true. The bundle carries DidLogin and the current
        // screen.
        if (this.fragment.isAdded()) {
            PlayerListener navigator = LoginFragment.getNavigator(this.fragment);
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                navigator = null;
            }
            navigator.onSaveState(bundle);
        }
    }

    @Override // app.common.SignInCallback
    public void onSignInFailed(SignInError signInError) {
        Intrinsics.checkNotNullParameter(signInError, "loginFailure");
        LoginViewModel viewModelOf = LoginFragment.getViewModelOf(this.fragment);
        viewModelOf.getLogger().log(viewModelOf.getTag(), "Login failure");
        // Nothing in the view is touched when isAdded() is false.
        if (this.fragment.isAdded()) {
            try {
                // IncorrectCreds gets the INCORRECT_CREDENTIALS string; every other SignInError
                // value shares LOGIN_FAILED.
                switch (signInError) {
                    case IncorrectCreds:
                        LoginFragment.getBinding(this.fragment).subtitleText.setText(this.fragment.getString(Str.INCORRECT_CREDENTIALS));
                        break;
                    default:
                        LoginFragment.getBinding(this.fragment).subtitleText.setText(this.fragment.getString(Str.LOGIN_FAILED));
                        break;
                }
            } catch (Exception e) {
                viewModelOf.getLogger().logException(viewModelOf.getTag(), e);
            }
            // Restores the spinner, divider, subtitleText and logoImage state that onLoginClicked
            // changed, so the message just written is visible.
            LoginFragment.getBinding(this.fragment).progressSpinner.setVisibility(View.GONE);
            LoginFragment.getBinding(this.fragment).divider.setVisibility(View.VISIBLE);
            LoginFragment.getBinding(this.fragment).subtitleText.setVisibility(View.VISIBLE);
            LoginFragment.getBinding(this.fragment).logoImage.setVisibility(View.VISIBLE);
        }
    }
}
