/*
 * Drives a sign-in form with two text fields, live icon tinting, and a submit button enabled from
 * the fields' contents. It also has buttons that navigate to the registration and
 * password-recovery destinations, carrying the typed passwordField text. onViewCreated reads the
 * navigation arguments, prepares the window and views, and attaches every listener; the listeners
 * call the private static handlers, and most of these read views through the binding set in
 * onCreateView. A submit that passes the local checks calls LoginViewModel.login with a
 * LoginResultHandler, which reaches back into this fragment through the static accessors. The view
 * model is created lazily on first use and is scoped to this fragment through
 * ParentFragmentProvider.
 */
package com.torvovik.yoto.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import app.ui.dialogs.PlayerListener;
import app.ui.dialogs.Validators;

import app.binding2.RegisterBinding;

import app.library.model.AuthEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import navigation.ViewUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import app.common.ColorResources;
import app.common.DrawableIds;
import app.common.Id;
import app.common.LoginViewModel;

public final class LoginFragment extends Fragment {
    /**
     * Assigned only in onCreateView. Most reads check it and throw Kotlin's uninitialized-property
     * exception while it is null, so no handler may run before the view is created.
     */
    private RegisterBinding binding;
    /**
     * Resolved from the fragment's Koin scope in onViewCreated; LoginResultHandler reads it
     * through getNavigator to pass the post-login bundle on.
     */
    private PlayerListener navigator;
    /**
     * Built on the first getValue call through LoginViewModelProvider and returned unchanged
     * afterwards; LazyThreadSafetyMode.NONE means the lazy holder does no locking of its own.
     */
    private final Lazy viewModel;

    public LoginFragment() {
        // The owner producer hands back this fragment, so the view model is kept in this
        // fragment's own ViewModelStore. Passing null for the qualifier, extras and parameters
        // makes LoginViewModelProvider fall back to the fragment's default creation extras, with
        // no Koin qualifier or parameters.
        ParentFragmentProvider parentFragmentProvider = new ParentFragmentProvider(this);
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LoginViewModelProvider(this, null, parentFragmentProvider, null, null));
    }

    /**
     * These static accessors let LoginResultHandler and the anonymous TextWatchers in
     * onViewCreated reach private members; refreshSubmitButton simply forwards to
     * updateSubmitButton.
     */
    public static final void refreshSubmitButton(LoginFragment loginFragment) {
        loginFragment.updateSubmitButton();
    }

    /**
     * Returns the raw field with no initialization check, so callers get null if onCreateView has
     * not run yet.
     */
    public static final RegisterBinding getBinding(LoginFragment loginFragment) {
        return loginFragment.binding;
    }

    public static final PlayerListener getNavigator(LoginFragment loginFragment) {
        return loginFragment.navigator;
    }

    /**
     * Goes through getViewModel, so the first caller, whichever it is, triggers creation of the
     * view model.
     */
    public static final LoginViewModel getViewModelOf(LoginFragment loginFragment) {
        return loginFragment.getViewModel();
    }

    /**
     * Validates the passwordField text with Validators.isValidEmail and shows the result. An
     * accepted value hides hintText and tints the passwordLayout start icon with the VALID color;
     * a rejected one shows hintText and tints it with ERROR. Called when that field loses focus,
     * when a submit fails the local checks, and after a prefilled value is set in onViewCreated.
     */
    private final void updateEmailIconTint() {
        int colorResources;
        RegisterBinding registerBinding = this.binding;
        RegisterBinding registerBinding2 = null;
        if (registerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding = null;
        }
        Editable text = registerBinding.passwordField.getText();
        // An empty or null text leaves hintText and the tint as they were. For example, deleting
        // every character and then leaving the field keeps the FOCUSED tint that the text watcher
        // applied on the last edit.
        if (text != null && text.length() > 0) {
            if (Validators.INSTANCE.isValidEmail(this.binding.passwordField.getText())) {
                RegisterBinding registerBinding3 = this.binding;
                if (registerBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    registerBinding3 = null;
                }
                registerBinding3.hintText.setVisibility(View.GONE);
                RegisterBinding registerBinding4 = this.binding;
                if (registerBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    registerBinding2 = registerBinding4;
                }
                // The icon may be absent, in which case only hintText changes.
                Drawable startIconDrawable = registerBinding2.passwordLayout.getStartIconDrawable();
                if (startIconDrawable != null) {
                    Context requireContext = requireContext();
                    colorResources = ColorResources.VALID;
                    // SRC_ATOP keeps the icon's shape and paints it in the resolved color; the
                    // same filter mode is used for every tint in this class.
                    startIconDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(requireContext, colorResources), BlendModeCompat.SRC_ATOP));
                }
            } else {
                RegisterBinding registerBinding5 = this.binding;
                if (registerBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    registerBinding5 = null;
                }
                registerBinding5.hintText.setVisibility(View.VISIBLE);
                RegisterBinding registerBinding6 = this.binding;
                if (registerBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    registerBinding2 = registerBinding6;
                }
                Drawable startIconDrawable2 = registerBinding2.passwordLayout.getStartIconDrawable();
                if (startIconDrawable2 != null) {
                    Context requireContext2 = requireContext();
                    colorResources = ColorResources.ERROR;
                    startIconDrawable2.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(requireContext2, colorResources), BlendModeCompat.SRC_ATOP));
                }
            }
        }
    }

    /**
     * Enables submitButton only when isValidEmail accepts the passwordField text and emailField
     * holds at least one character; otherwise it disables the button. Runs after every edit of
     * either field through the TextWatchers.
     */
    private final void updateSubmitButton() {
        RegisterBinding registerBinding = this.binding;
        RegisterBinding registerBinding2 = null;
        if (registerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding = null;
        }
        Button button = registerBinding.submitButton;
        RegisterBinding registerBinding3 = this.binding;
        if (registerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding3 = null;
        }
        Editable text = registerBinding3.passwordField.getText();
        // Starts false, so a null text or a rejected value leaves the button disabled.
        boolean z1 = false;
        if (text != null && Validators.INSTANCE.isValidEmail(text)) {
            RegisterBinding registerBinding4 = this.binding;
            if (registerBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                registerBinding2 = registerBinding4;
            }
            Editable text2 = registerBinding2.emailField.getText();
            // Only the length is tested here. A single space in emailField therefore enables the
            // button, while onLoginClicked treats that same text as blank and falls back to
            // re-tinting.
            if (text2 != null && text2.length() > 0) {
                z1 = true;
            }
        }
        button.setEnabled(z1);
    }

    private final LoginViewModel getViewModel() {
        // Reading the Lazy builds the view model on first access; the cast matches the
        // LoginViewModel class that LoginViewModelProvider resolves.
        return (LoginViewModel) this.viewModel.getValue();
    }

    /**
     * Handler for cancelButton: navigates to the Id.REGISTER destination, carrying the current
     * passwordField text under the AuthEvent.Email key, the same key onViewCreated reads to
     * prefill this form.
     */
    private static final void openRegister(LoginFragment loginFragment, View view) {
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        Bundle bundle = new Bundle();
        String emailKey = AuthEvent.Email.toString();
        RegisterBinding registerBinding = loginFragment.binding;
        if (registerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding = null;
        }
        // String.valueOf on a null Editable yields the string "null" rather than throwing.
        bundle.putString(emailKey, String.valueOf(registerBinding.passwordField.getText()));
        // navigateSafely receives the controller, the destination id and the bundle;
        // openForgotPassword uses the same call shape.
        ViewUtils.navigateSafely(FragmentKt.findNavController(loginFragment), Id.REGISTER, bundle);
    }

    /**
     * Handler for submitButton. On every press it first hides divider, subtitleText, logoImage,
     * messageText and avatarImage. It then runs the same checks as updateSubmitButton, but uses
     * isBlank on emailField; only when both checks pass does it show progressSpinner and start the
     * login.
     */
    private static final void onLoginClicked(LoginFragment loginFragment, View view) {
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        RegisterBinding registerBinding = loginFragment.binding;
        RegisterBinding registerBinding2 = null;
        if (registerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding = null;
        }
        // These views are hidden before validation so that a previous failure message disappears
        // on each new attempt; onSignInFailed shows divider, subtitleText and logoImage again.
        registerBinding.divider.setVisibility(View.GONE);
        RegisterBinding registerBinding3 = loginFragment.binding;
        if (registerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding3 = null;
        }
        registerBinding3.subtitleText.setVisibility(View.GONE);
        RegisterBinding registerBinding4 = loginFragment.binding;
        if (registerBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding4 = null;
        }
        registerBinding4.logoImage.setVisibility(View.GONE);
        RegisterBinding registerBinding5 = loginFragment.binding;
        if (registerBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding5 = null;
        }
        registerBinding5.messageText.setVisibility(View.GONE);
        RegisterBinding registerBinding6 = loginFragment.binding;
        if (registerBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding6 = null;
        }
        registerBinding6.avatarImage.setVisibility(View.GONE);
        RegisterBinding registerBinding7 = loginFragment.binding;
        if (registerBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding7 = null;
        }
        Editable text = registerBinding7.emailField.getText();
        // Both checks must pass to reach the login call: emailField must not be blank, and
        // passwordField must pass isValidEmail. Any failure, including null text, drops to
        // updateEmailIconTint below.
        if (text != null && !StringsKt.isBlank(text)) {
            RegisterBinding registerBinding8 = loginFragment.binding;
            if (registerBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                registerBinding8 = null;
            }
            Editable text2 = registerBinding8.passwordField.getText();
            if (text2 != null && Validators.INSTANCE.isValidEmail(text2)) {
                RegisterBinding registerBinding9 = loginFragment.binding;
                if (registerBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    registerBinding9 = null;
                }
                // LoginResultHandler hides the spinner again, by onSignedIn in every case and by
                // onSignInFailed only while the fragment is added.
                registerBinding9.progressSpinner.setVisibility(View.VISIBLE);
                LoginViewModel viewModel = loginFragment.getViewModel();
                RegisterBinding registerBinding10 = loginFragment.binding;
                if (registerBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    registerBinding10 = null;
                }
                String valueOf = String.valueOf(registerBinding10.passwordField.getText());
                RegisterBinding registerBinding11 = loginFragment.binding;
                if (registerBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    registerBinding2 = registerBinding11;
                }
                // The passwordField text goes as the first argument and the emailField text as the
                // second; a new LoginResultHandler is built for each attempt and receives the
                // outcome.
                viewModel.login(valueOf, String.valueOf(registerBinding2.emailField.getText()), new LoginResultHandler(loginFragment));
                // Returning here skips the icon re-tint below, which is only for submissions that
                // fail the local checks.
                return;
            }
        }
        // With a blank emailField but an accepted passwordField, this tints the icon VALID, so the
        // only change on screen is the views hidden above.
        loginFragment.updateEmailIconTint();
    }

    /**
     * Handler for registerButton: navigates to Id.FORGOT_PASSWORD with two arguments, the view
     * model's stored screen value under AuthEvent.NavigationScreen and the passwordField text
     * under AuthEvent.Email.
     */
    private static final void openForgotPassword(LoginFragment loginFragment, View view) {
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        Bundle bundle = new Bundle();
        // getScreen returns whatever setScreen stored in onViewCreated; without a screen argument
        // it is whatever value the view model already holds.
        bundle.putString(AuthEvent.NavigationScreen.toString(), loginFragment.getViewModel().getScreen());
        String emailKey = AuthEvent.Email.toString();
        RegisterBinding registerBinding = loginFragment.binding;
        if (registerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding = null;
        }
        bundle.putString(emailKey, String.valueOf(registerBinding.passwordField.getText()));
        ViewUtils.navigateSafely(FragmentKt.findNavController(loginFragment), Id.FORGOT_PASSWORD, bundle);
    }

    /**
     * Handler for the emailLayout end icon: flips emailField between the two password input types
     * and swaps the layout's start icon to match.
     */
    private static final void togglePasswordVisibility(LoginFragment loginFragment, View view) {
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        RegisterBinding registerBinding = loginFragment.binding;
        RegisterBinding registerBinding2 = null;
        if (registerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding = null;
        }
        // 144 is visible-password text, 129 is hidden-password text
        if (registerBinding.emailField.getInputType() == 144) {
            RegisterBinding registerBinding3 = loginFragment.binding;
            if (registerBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                registerBinding3 = null;
            }
            registerBinding3.emailField.setInputType(129);
            RegisterBinding registerBinding4 = loginFragment.binding;
            if (registerBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                registerBinding4 = null;
            }
            // Switching to the hidden type pairs with ICON_PLAY; the other branch pairs the
            // visible type with ICON_PAUSE.
            registerBinding4.emailLayout.setStartIconDrawable(ContextCompat.getDrawable(loginFragment.requireContext(), DrawableIds.ICON_PLAY));
        } else {
            // Any input type other than the visible one, including the layout's initial type,
            // takes this branch and becomes visible.
            RegisterBinding registerBinding5 = loginFragment.binding;
            if (registerBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                registerBinding5 = null;
            }
            registerBinding5.emailField.setInputType(144);
            RegisterBinding registerBinding6 = loginFragment.binding;
            if (registerBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                registerBinding6 = null;
            }
            registerBinding6.emailLayout.setStartIconDrawable(ContextCompat.getDrawable(loginFragment.requireContext(), DrawableIds.ICON_PAUSE));
        }
        RegisterBinding registerBinding7 = loginFragment.binding;
        if (registerBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding7 = null;
        }
        EditText editText = registerBinding7.emailField;
        RegisterBinding registerBinding8 = loginFragment.binding;
        if (registerBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            registerBinding2 = registerBinding8;
        }
        Editable text = registerBinding2.emailField.getText();
        // Places the cursor at the end of the text after the type change, or at 0 when the text is
        // null.
        editText.setSelection(text != null ? text.length() : 0);
    }

    /**
     * Handler for taps on formLayout: clears focus from both fields. The field that had focus then
     * fires its focus listener with false, which re-evaluates the icons and the hint and hides the
     * emailField end icon.
     */
    private static final void clearFieldFocus(LoginFragment loginFragment, View view) {
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        RegisterBinding registerBinding = loginFragment.binding;
        RegisterBinding registerBinding2 = null;
        if (registerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding = null;
        }
        registerBinding.passwordField.clearFocus();
        RegisterBinding registerBinding3 = loginFragment.binding;
        if (registerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            registerBinding2 = registerBinding3;
        }
        registerBinding2.emailField.clearFocus();
    }

    // Keeps going back while the current destination is one of the login-flow screens.
    private static final void navigateBack(LoginFragment loginFragment, View view) {
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        while (true) {
            // The controller and its current destination are fetched afresh on each check because
            // each back press changes them; a null destination also ends the loop.
            NavDestination currentDestination = FragmentKt.findNavController(loginFragment).getCurrentDestination();
            if (!(currentDestination != null && currentDestination.getId() == Id.LOGIN_DESTINATION)) {
                NavDestination currentDestination2 = FragmentKt.findNavController(loginFragment).getCurrentDestination();
                if (!(currentDestination2 != null && currentDestination2.getId() == Id.SIGN_IN_DESTINATION)) {
                    NavDestination currentDestination3 = FragmentKt.findNavController(loginFragment).getCurrentDestination();
                    if (currentDestination3 == null || currentDestination3.getId() != Id.AUTH_DESTINATION) {
                        return;
                    }
                }
            }
            // Each pass sends one back press through the activity's dispatcher, and the loop then
            // re-checks where navigation landed.
            loginFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Requests focus on passwordLayout and asks the input method to show the keyboard for
     * passwordField with no flags; when no InputMethodManager is returned, only the focus request
     * happens. It is called from onViewCreated before the focus listeners are attached, so focus
     * gained here does not run onEmailFocusChanged.
     */
    private final void focusEmailAndShowKeyboard() {
        RegisterBinding registerBinding = this.binding;
        RegisterBinding registerBinding2 = null;
        if (registerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding = null;
        }
        registerBinding.passwordLayout.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            RegisterBinding registerBinding3 = this.binding;
            if (registerBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                registerBinding2 = registerBinding3;
            }
            inputMethodManager.showSoftInput(registerBinding2.passwordField, 0);
        }
    }

    /**
     * Focus listener of passwordField. On gaining focus it hides hintText and tints the
     * passwordLayout start icon FOCUSED. On losing focus, updateEmailIconTint replaces that tint
     * with VALID or ERROR, or leaves FOCUSED when the field is empty.
     */
    private static final void onEmailFocusChanged(LoginFragment loginFragment, View view, boolean z) {
        int colorResources;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        if (z) {
            RegisterBinding registerBinding = loginFragment.binding;
            RegisterBinding registerBinding2 = null;
            if (registerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                registerBinding = null;
            }
            registerBinding.hintText.setVisibility(View.GONE);
            RegisterBinding registerBinding3 = loginFragment.binding;
            if (registerBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                registerBinding2 = registerBinding3;
            }
            Drawable startIconDrawable = registerBinding2.passwordLayout.getStartIconDrawable();
            if (startIconDrawable != null) {
                Context requireContext = loginFragment.requireContext();
                colorResources = ColorResources.FOCUSED;
                startIconDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(requireContext, colorResources), BlendModeCompat.SRC_ATOP));
                return;
            }
            return;
        }
        loginFragment.updateEmailIconTint();
    }

    /**
     * Focus listener of emailField. Losing focus hides the emailLayout end icon, sets the header's
     * right logo to ICON_PREVIOUS and tints the start icon UNFOCUSED. Gaining focus reverses all
     * three: ICON_NEXT, a visible end icon and a FOCUSED tint.
     */
    private static final void onPasswordFocusChanged(LoginFragment loginFragment, View view, boolean z) {
        int colorResources;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        RegisterBinding registerBinding2 = null;
        if (!z) {
            RegisterBinding registerBinding = loginFragment.binding;
            if (registerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                registerBinding = null;
            }
            // The end icon carries the visibility toggle, so togglePasswordVisibility can be
            // reached only while emailField has focus.
            registerBinding.emailLayout.setEndIconVisible(false);
            RegisterBinding registerBinding3 = loginFragment.binding;
            if (registerBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                registerBinding3 = null;
            }
            registerBinding3.registerHeader.logoRight.setImageDrawable(ContextCompat.getDrawable(loginFragment.requireContext(), DrawableIds.ICON_PREVIOUS));
            RegisterBinding registerBinding4 = loginFragment.binding;
            if (registerBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                registerBinding2 = registerBinding4;
            }
            Drawable startIconDrawable = registerBinding2.emailLayout.getStartIconDrawable();
            if (startIconDrawable != null) {
                Context requireContext = loginFragment.requireContext();
                colorResources = ColorResources.UNFOCUSED;
                startIconDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(requireContext, colorResources), BlendModeCompat.SRC_ATOP));
                return;
            }
            return;
        }
        RegisterBinding registerBinding5 = loginFragment.binding;
        if (registerBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding5 = null;
        }
        registerBinding5.registerHeader.logoRight.setImageDrawable(ContextCompat.getDrawable(loginFragment.requireContext(), DrawableIds.ICON_NEXT));
        RegisterBinding registerBinding6 = loginFragment.binding;
        if (registerBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding6 = null;
        }
        registerBinding6.emailLayout.setEndIconVisible(true);
        RegisterBinding registerBinding7 = loginFragment.binding;
        if (registerBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            registerBinding2 = registerBinding7;
        }
        Drawable startIconDrawable2 = registerBinding2.emailLayout.getStartIconDrawable();
        if (startIconDrawable2 != null) {
            Context requireContext2 = loginFragment.requireContext();
            colorResources = ColorResources.FOCUSED;
            startIconDrawable2.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(requireContext2, colorResources), BlendModeCompat.SRC_ATOP));
        }
    }

    /**
     * Inflates the layout and stores the binding before returning its root. Every handler that
     * touches views reads them through this field, which works because the fragment lifecycle runs
     * onCreateView before onViewCreated.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        RegisterBinding inflate = RegisterBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Sets the window's soft input mode while this fragment is resumed, and onPause writes the
     * other mode back. A missing activity or window skips the call.
     */
    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        Window window;
        super.onResume();
        Activity activity = getActivity();
        // 48 is SOFT_INPUT_ADJUST_NOTHING
        if (activity != null && (window = activity.getWindow()) != null) {
            window.setSoftInputMode(48);
        }
    }

    /**
     * Counterpart of onResume; a null activity or window skips it.
     */
    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        Window window;
        super.onPause();
        Activity activity = getActivity();
        // 16 is SOFT_INPUT_ADJUST_RESIZE
        if (activity != null && (window = activity.getWindow()) != null) {
            window.setSoftInputMode(16);
        }
    }

    /**
     * Wires up the form in a fixed order: navigator, screen argument, prefilled passwordField
     * text, window colors, initial focus and visibility, then listeners, then the final status bar
     * color. Because the listeners are attached last, the prefill and focus changes made earlier
     * run none of them, so submitButton keeps its layout state until the first edit.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Window window;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Looks up PlayerListener in the fragment's Koin scope and calls onStop and then onResume
        // on it, in that order, before any arguments are read.
        PlayerListener playerListener = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
        this.navigator = playerListener;
        RegisterBinding registerBinding = null;
        if (playerListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            playerListener = null;
        }
        playerListener.onStop();
        PlayerListener playerListener2 = this.navigator;
        if (playerListener2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            playerListener2 = null;
        }
        playerListener2.onResume();
        Bundle arguments = getArguments();
        // Missing arguments or a missing key give null, which leaves the view model's screen
        // untouched.
        String string = arguments != null ? arguments.getString(AuthEvent.NavigationScreen.toString()) : null;
        // A screen argument is stored in the view model, and openForgotPassword and onSignedIn
        // pass it on. The status bar color set here is kept at the end of this method.
        if (string != null) {
            getViewModel().setScreen(string);
            requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), ColorResources.SCREEN_STATUS_BAR));
        }
        Bundle arguments2 = getArguments();
        // An AuthEvent.Email argument is written into passwordLayout's EditText and validated at
        // once, so a prefilled value shows VALID or ERROR immediately. A layout with no EditText
        // skips only the setText.
        String string2 = arguments2 != null ? arguments2.getString(AuthEvent.Email.toString()) : null;
        if (string2 != null) {
            RegisterBinding registerBinding2 = this.binding;
            if (registerBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                registerBinding2 = null;
            }
            EditText editText = registerBinding2.passwordLayout.getEditText();
            if (editText != null) {
                editText.setText(string2);
            }
            updateEmailIconTint();
        }
        Activity activity = getActivity();
        if (!(activity == null || (window = activity.getWindow()) == null)) {
            // The navigation bar color is set only when getActivity returns an activity with a
            // window.
            window.setNavigationBarColor(ContextCompat.getColor(requireContext(), ColorResources.NAVIGATION_BAR));
        }
        RegisterBinding registerBinding3 = this.binding;
        if (registerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding3 = null;
        }
        // The emailField end icon starts hidden; onPasswordFocusChanged shows it when emailField
        // gains focus.
        registerBinding3.emailLayout.setEndIconVisible(false);
        focusEmailAndShowKeyboard();
        RegisterBinding registerBinding4 = this.binding;
        if (registerBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding4 = null;
        }
        // divider starts hidden and is shown below only for a true PasswordResetSuccess argument.
        registerBinding4.divider.setVisibility(View.GONE);
        Bundle arguments3 = getArguments();
        // getBoolean returns false for a missing key, so this is non-null whenever an arguments
        // bundle exists and null only without one. With no bundle, messageText and avatarImage
        // keep their layout visibility.
        Boolean valueOf = arguments3 != null ? Boolean.valueOf(arguments3.getBoolean(AuthEvent.PasswordResetSuccess.toString())) : null;
        if (valueOf != null) {
            valueOf.booleanValue();
            if (valueOf.booleanValue()) {
                RegisterBinding registerBinding5 = this.binding;
                if (registerBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    registerBinding5 = null;
                }
                // A true value shows divider, messageText and avatarImage; a false value hides the
                // last two and leaves divider hidden from above.
                registerBinding5.divider.setVisibility(View.VISIBLE);
                RegisterBinding registerBinding6 = this.binding;
                if (registerBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    registerBinding6 = null;
                }
                registerBinding6.messageText.setVisibility(View.VISIBLE);
                RegisterBinding registerBinding7 = this.binding;
                if (registerBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    registerBinding7 = null;
                }
                registerBinding7.avatarImage.setVisibility(View.VISIBLE);
            } else {
                RegisterBinding registerBinding8 = this.binding;
                if (registerBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    registerBinding8 = null;
                }
                registerBinding8.messageText.setVisibility(View.GONE);
                RegisterBinding registerBinding9 = this.binding;
                if (registerBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    registerBinding9 = null;
                }
                registerBinding9.avatarImage.setVisibility(View.GONE);
            }
        }
        RegisterBinding registerBinding10 = this.binding;
        if (registerBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding10 = null;
        }
        // The listeners call the static handlers with this fragment; each handler reads the
        // binding when it fires, not when it is attached.
        registerBinding10.formLayout.setOnClickListener(view2 -> clearFieldFocus(this, view2));
        RegisterBinding registerBinding11 = this.binding;
        if (registerBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding11 = null;
        }
        registerBinding11.registerHeader.logoLeft.setOnClickListener(view2 -> navigateBack(this, view2));
        RegisterBinding registerBinding12 = this.binding;
        if (registerBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding12 = null;
        }
        // passwordField gets onEmailFocusChanged and emailField gets onPasswordFocusChanged; each
        // handler works on the views that belong to the field it is attached to.
        registerBinding12.passwordField.setOnFocusChangeListener((view2, z) -> onEmailFocusChanged(this, view2, z));
        RegisterBinding registerBinding13 = this.binding;
        if (registerBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding13 = null;
        }
        registerBinding13.emailField.setOnFocusChangeListener((view2, z) -> onPasswordFocusChanged(this, view2, z));
        RegisterBinding registerBinding14 = this.binding;
        if (registerBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding14 = null;
        }
        // Only onTextChanged does work; the two other callbacks are required by TextWatcher and
        // left empty.
        registerBinding14.passwordField.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                int colorResources;
                // Skipped when isAdded() is false. Otherwise every edit re-tints this icon FOCUSED,
                // replacing a VALID or ERROR tint, and recomputes the submit button.
                if (LoginFragment.this.isAdded()) {
                    // The binding is already set whenever this watcher exists, because the watcher
                    // is attached in onViewCreated.
                    Drawable startIconDrawable = LoginFragment.getBinding(LoginFragment.this).passwordLayout.getStartIconDrawable();
                    if (startIconDrawable != null) {
                        Context requireContext = LoginFragment.this.requireContext();
                        colorResources = ColorResources.FOCUSED;
                        startIconDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(requireContext, colorResources), BlendModeCompat.SRC_ATOP));
                    }
                    LoginFragment.refreshSubmitButton(LoginFragment.this);
                }
            }
        });
        RegisterBinding registerBinding15 = this.binding;
        if (registerBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding15 = null;
        }
        // Follows the same pattern as the passwordField watcher, but for emailField: while the
        // fragment is added, every edit tints the emailLayout start icon FOCUSED and recomputes
        // submitButton.
        registerBinding15.emailField.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                int colorResources;
                if (LoginFragment.this.isAdded()) {
                    Drawable startIconDrawable = LoginFragment.getBinding(LoginFragment.this).emailLayout.getStartIconDrawable();
                    if (startIconDrawable != null) {
                        Context requireContext = LoginFragment.this.requireContext();
                        colorResources = ColorResources.FOCUSED;
                        startIconDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(requireContext, colorResources), BlendModeCompat.SRC_ATOP));
                    }
                    LoginFragment.refreshSubmitButton(LoginFragment.this);
                }
            }
        });
        RegisterBinding registerBinding16 = this.binding;
        if (registerBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding16 = null;
        }
        // Button-to-handler mapping: cancelButton navigates to Id.REGISTER, submitButton submits,
        // registerButton navigates to Id.FORGOT_PASSWORD, and the emailLayout end icon toggles
        // visibility.
        registerBinding16.cancelButton.setOnClickListener(view2 -> openRegister(this, view2));
        RegisterBinding registerBinding17 = this.binding;
        if (registerBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding17 = null;
        }
        registerBinding17.submitButton.setOnClickListener(view2 -> onLoginClicked(this, view2));
        RegisterBinding registerBinding18 = this.binding;
        if (registerBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            registerBinding18 = null;
        }
        registerBinding18.registerButton.setOnClickListener(view2 -> openForgotPassword(this, view2));
        RegisterBinding registerBinding19 = this.binding;
        if (registerBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            registerBinding = registerBinding19;
        }
        registerBinding.emailLayout.setEndIconOnClickListener(view2 -> togglePasswordVisibility(this, view2));
        // Runs last; with a screen argument it keeps SCREEN_STATUS_BAR.
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), string != null ? ColorResources.SCREEN_STATUS_BAR : ColorResources.STATUS_BAR));
    }
}
