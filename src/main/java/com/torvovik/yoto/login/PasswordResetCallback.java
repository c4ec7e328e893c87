/*
 * Receives the outcome of a password-reset request started by ForgotPasswordFragment.onSubmitClick
 * and reacts on that fragment's views or navigation.
 */
package com.torvovik.yoto.login;

import androidx.navigation.fragment.NavHostFragment;
import android.os.Bundle;
import android.view.View;

import app.common.ConfirmCallbacks;
import app.common.Id;

import app.library.model.AuthEvent;

import navigation.ViewUtils;


public final class PasswordResetCallback implements ConfirmCallbacks {
   final ForgotPasswordFragment fragment;

   PasswordResetCallback(ForgotPasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onConfirm() {
      // The e-mail is read from the field when confirmation arrives, not when the request was
      // sent, and travels with a success flag through RESET_SUCCESS_ACTION.
      Bundle bundle = new Bundle();
      bundle.putBoolean(AuthEvent.PasswordResetSuccess.toString(), true);
      bundle.putString(AuthEvent.Email.toString(), String.valueOf(ForgotPasswordFragment.getBinding(this.fragment).inputField.getText()));
      ViewUtils.navigateSafely(NavHostFragment.findNavController(this.fragment), Id.RESET_SUCCESS_ACTION, bundle);
   }

   @Override
   public void onCancel() {
      // Undoes the view changes made by onSubmitClick: the spinner is hidden and the button text
      // and image are shown again.
      ForgotPasswordFragment.getBinding(this.fragment).progressBar.setVisibility(View.GONE);
      ForgotPasswordFragment.getBinding(this.fragment).inputText.setVisibility(View.VISIBLE);
      ForgotPasswordFragment.getBinding(this.fragment).imageView.setVisibility(View.VISIBLE);
   }
}
