/*
 * Runs the password-reset screen, where the user types an e-mail and the submit button stays
 * enabled only while the text passes Validators.isValidEmail. The start icon and error line follow
 * the field's focus and validity. onCreateView must run first because it sets the binding that
 * every listener reads; onViewCreated then resolves a navigator from Koin, reads optional screen
 * and e-mail arguments, and wires the listeners. Submitting hands the text to the lazily built
 * view model with a PasswordResetCallback, which either navigates onward or restores the views
 * hidden while waiting.
 */
package com.torvovik.yoto.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.fragment.app.Fragment;

import app.binding2.LoginBinding;

import app.common.ColorResources;
import app.common.ForgotPasswordViewModel;

import app.library.model.AuthEvent;

import app.ui.dialogs.PlayerListener;
import app.ui.dialogs.Validators;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * Fragment that lets the user request a password reset for an e-mail address.
 */
public final class ForgotPasswordFragment extends Fragment {
  /**
   * Set in onCreateView; every listener and both static accessors dereference it, so none may run
   * before that.
   */
  private LoginBinding binding;
  private PlayerListener navigator;
  /**
   * Built on the first getViewModel call and cached after that; NONE mode does no locking. The
   * nulls leave qualifier, creation extras and parameters to ViewModelInitializer's defaults, and
   * FragmentProvider makes this fragment the ViewModelStoreOwner.
   */
  private final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
      new ViewModelInitializer(
          this,
          null,
          new FragmentProvider(this),
          null,
          null
      ));

  /**
   * These static entry points give the text watcher and PasswordResetCallback access to private
   * members.
   */
  public static final boolean checkEmailValid(ForgotPasswordFragment fragment) {
    return fragment.isEmailValid();
  }

  public static final LoginBinding getBinding(ForgotPasswordFragment fragment) {
    return fragment.binding;
  }

  /**
   * Null or empty text is rejected before the validator is called, so an empty field always leaves
   * the button disabled.
   */
  private final boolean isEmailValid() {
    return this.binding.inputField.getText() != null
        && this.binding.inputField.getText().length() > 0
        && Validators.INSTANCE.isValidEmail(this.binding.inputField.getText());
  }

  private final ForgotPasswordViewModel getViewModel() {
    return (ForgotPasswordViewModel)viewModel$delegate.getValue();
  }

  private static final void onBackClick(ForgotPasswordFragment fragment, View view) {
    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
  }

  /**
   * There are four outcomes. A focused field gets the focused tint. On losing focus, valid text
   * gets the valid tint, invalid text shows the error line with the error tint, and empty text
   * hides the error with the default tint. A missing start icon returns early, but only after the
   * error line's visibility is set.
   */
  private static final void onEmailFocusChange(ForgotPasswordFragment fragment, View view, boolean hasFocus) {
    Context context;
    Drawable startIcon;
    int colorRes;
    if (hasFocus) {
      fragment.binding.errorText.setVisibility(View.GONE);
      startIcon = fragment.binding.inputLayout.getStartIconDrawable();
      if (startIcon == null) {
        return;
      }
      context = fragment.requireContext();
      colorRes = ColorResources.ICON_FOCUSED;
    } else if (fragment.binding.inputField.getText() != null && fragment.binding.inputField.getText().length() > 0) {
      if (Validators.INSTANCE.isValidEmail(fragment.binding.inputField.getText())) {
        fragment.binding.errorText.setVisibility(View.GONE);
        startIcon = fragment.binding.inputLayout.getStartIconDrawable();
        if (startIcon == null) {
          return;
        }
        context = fragment.requireContext();
        colorRes = ColorResources.ICON_VALID;
      } else {
        fragment.binding.errorText.setVisibility(View.VISIBLE);
        startIcon = fragment.binding.inputLayout.getStartIconDrawable();
        if (startIcon == null) {
          return;
        }
        context = fragment.requireContext();
        colorRes = ColorResources.ICON_ERROR;
      }
    } else {
      fragment.binding.errorText.setVisibility(View.GONE);
      startIcon = fragment.binding.inputLayout.getStartIconDrawable();
      if (startIcon == null) {
        return;
      }
      context = fragment.requireContext();
      colorRes = ColorResources.ICON_DEFAULT;
    }

    // SRC_ATOP repaints the icon's opaque pixels in the chosen color while keeping its shape.
    startIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
        ContextCompat.getColor(context, colorRes), BlendModeCompat.SRC_ATOP));
  }

  /**
   * Tapping the background takes focus away from the field if it had it, which fires
   * onEmailFocusChange with hasFocus false and so runs the validity check.
   */
  private static final void onClearEmailClick(ForgotPasswordFragment fragment, View view) {
    fragment.binding.inputField.clearFocus();
  }

  private static final void onSubmitClick(ForgotPasswordFragment fragment, View view) {
    // Shows the spinner in place of the button's text and image until
    // PasswordResetCallback.onCancel reverses it or onConfirm leaves the screen.
    fragment.binding.progressBar.setVisibility(View.VISIBLE);
    fragment.binding.inputText.setVisibility(View.GONE);
    fragment.binding.imageView.setVisibility(View.GONE);
    fragment.getViewModel().resetPassword(String.valueOf(fragment.binding.inputField.getText()), new PasswordResetCallback(fragment));
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    LoginBinding inflated = LoginBinding.inflate(inflater);
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater)");
    this.binding = inflated;
    View root = inflated.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // The navigator comes from the fragment's Koin scope; onStop and then onResume are called on
    // it before any argument is read.
    this.navigator = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this)
        .get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
    this.navigator.onStop();
    this.navigator.onResume();
    Bundle arguments = this.getArguments();
    String screen;
    if (arguments != null) {
      screen = arguments.getString(AuthEvent.NavigationScreen.toString());
    } else {
      screen = null;
    }

    // A screen argument is handed to the view model and also switches the status bar to the screen
    // color.
    if (screen != null) {
      this.getViewModel().setScreen(screen);
      this.requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(this.requireContext(), ColorResources.STATUS_BAR_SCREEN));
    }

    arguments = this.getArguments();
    String email;
    if (arguments != null) {
      email = arguments.getString(AuthEvent.Email.toString());
    } else {
      email = null;
    }

    // The text watcher is not attached yet, so setText does not update the button; the explicit
    // setEnabled below covers prefilled text, so a valid address arrives with the button already
    // enabled.
    if (email != null) {
      EditText editText = this.binding.inputLayout.getEditText();
      if (editText != null) {
        editText.setText(email);
      }

      this.binding.loginButton.setEnabled(this.isEmailValid());
    }

    this.binding.loginHeader.logoLeft.setOnClickListener(
      (View.OnClickListener) touchedView -> onBackClick(this, touchedView));
    this.binding.inputField.setOnFocusChangeListener((View.OnFocusChangeListener) (v, b) ->
        onEmailFocusChange(this, v, b));
    // Only onTextChanged acts: each edit re-evaluates the button, so deleting a single character
    // can disable it.
    this.binding.inputField.addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start,
          int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before,
          int count) {
        ForgotPasswordFragment.this.binding.loginButton.setEnabled(checkEmailValid(ForgotPasswordFragment.this));
      }
    });
    this.binding.rootLayout.setOnClickListener(
        (View.OnClickListener) touchedView -> onClearEmailClick(this, touchedView));
    this.binding.loginButton.setOnClickListener(
        (View.OnClickListener) touchedView -> onSubmitClick(this, touchedView));
    // Runs last, so the final color is the screen color when a screen argument came in and the
    // default color otherwise.
    this.requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(this.requireContext(),
        screen != null ? ColorResources.STATUS_BAR_SCREEN : ColorResources.STATUS_BAR));
  }
}
