/*
 * Drives the create-account form. Each edit of the e-mail or password field re-checks the password
 * rules and the address, and the submit button is enabled only when both pass. A tap hands both
 * values to the view model's signup and shows a loading bar until the callback returns. Success
 * saves the credentials and hands a bundle to the navigator. Failure shows a message and re-runs
 * the form check so the user can try again.
 */
package com.torvovik.yoto.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.binding2.SettingsBinding;
import app.common.SignInCallback;
import app.common.SignInError;
import app.common.SignUpViewModel;
import app.library.model.AuthEvent;
import app.ui.dialogs.PlayerListener;
import app.ui.dialogs.Validators;

import com.torvovik.yoto.R;
import com.torvovik.yoto.datamodels.AuthTokenCredentials;

import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

/**
 * Create-account screen (Id.REGISTER / nav_create_account): binds fragment_signup to
 * SignUpViewModel. The e-mail typed on the sign-in screen comes in under AuthEvent.Email. A new
 * account is signed in at once, as a sign-in is: its credentials are saved and the shell routes on.
 * A 400 from the service (AlreadySignedUp) shows that the address already has an account.
 */
public final class SignUpFragment extends Fragment {
    /**
     * Set in onCreateView. Every other method reads its views through it, so none may run before
     * that.
     */
    private SettingsBinding binding;
    private PlayerListener navigator;
    private SignUpViewModel viewModel;

    /**
     * Resolves the view model through Koin on first use and keeps it, so onViewCreated and the
     * callbacks share one instance.
     */
    private SignUpViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = (SignUpViewModel) GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SignUpViewModel.class),
                    getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this), null);
        }
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsBinding.inflate(inflater);
        return binding.getRoot();
    }

    /** The three password rules, each shown by its row's badge. */
    private boolean updateRules() {
        String password = String.valueOf(binding.bioField.getText());
        // Each rule is checked on its own, so each badge follows its rule. For "abc1234", the
        // letter and number badges show, the length badge does not, and the method returns false.
        boolean length = password.length() >= 8;
        boolean letter = password.matches(".*[A-Za-z].*");
        boolean number = password.matches(".*[0-9].*");
        binding.badgeOne.setVisibility(length ? View.VISIBLE : View.GONE);
        binding.badgeTwo.setVisibility(letter ? View.VISIBLE : View.GONE);
        binding.badgeThree.setVisibility(number ? View.VISIBLE : View.GONE);
        return length && letter && number;
    }

    private void updateSubmitButton() {
        boolean emailValid = Validators.INSTANCE.isValidEmail(binding.emailField.getText());
        // updateRules runs first, so the badges refresh on every edit. With the e-mail check
        // first, && would skip them whenever the address is invalid.
        binding.saveButton.setEnabled(updateRules() && emailValid);
    }

    private void onSignUpClicked(View view) {
        // The old message is hidden and the button disabled before the request, so a second tap
        // can't start another signup while this one runs.
        binding.versionText.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.VISIBLE);
        binding.saveButton.setEnabled(false);
        getViewModel().signup(String.valueOf(binding.emailField.getText()), String.valueOf(binding.bioField.getText()), new SignInCallback() {
            @Override
            public void onSignedIn(AuthTokenCredentials result) {
                getViewModel().getLogger().log(getViewModel().getTag(), "Sign up success");
                // Credentials are saved with the application context before the isAdded check, so
                // the new account is kept even if the screen is gone when the reply arrives.
                getViewModel().getYotoCredentialsManager().saveCredentials(view.getContext().getApplicationContext(), result, null);
                // View updates and navigation run only while the fragment is still attached.
                if (isAdded()) {
                    binding.loadingBar.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(AuthEvent.DidLogin.toString(), true);
                    bundle.putString(AuthEvent.NavigationScreen.toString(), getViewModel().getScreen());
                    // The bundle marks a completed login and carries the screen name taken from
                    // the arguments in onViewCreated.
                    navigator.onSaveState(bundle);
                }
            }

            @Override
            public void onSignInFailed(SignInError error) {
                getViewModel().getLogger().log(getViewModel().getTag(), "Sign up failure");
                if (isAdded()) {
                    binding.loadingBar.setVisibility(View.GONE);
                    // Only AlreadySignedUp gets its own text. Every other error shows the
                    // login-failed message.
                    binding.versionText.setText(error == SignInError.AlreadySignedUp ? R.string.sign_up_already_exists : R.string.login_failed);
                    binding.versionText.setVisibility(View.VISIBLE);
                    // Turns the button back on if the fields still pass, since the tap disabled
                    // it.
                    updateSubmitButton();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched before the click listener is set, because the success callback uses it.
        navigator = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
        // As on the sign-in screen: the shell hides its bars for this screen.
        navigator.onStop();
        navigator.onResume();
        Bundle arguments = getArguments();
        // With no screen argument, the view model keeps its own value.
        if (arguments != null && arguments.getString(AuthEvent.NavigationScreen.toString()) != null) {
            getViewModel().setScreen(arguments.getString(AuthEvent.NavigationScreen.toString()));
        }
        if (arguments != null && arguments.getString(AuthEvent.Email.toString()) != null) {
            // The prefilled address goes in before the watcher is attached, so no check runs here.
            binding.emailField.setText(arguments.getString(AuthEvent.Email.toString()));
        }
        TextWatcher watcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        };
        binding.emailField.addTextChangedListener(watcher);
        binding.bioField.addTextChangedListener(watcher);
        // Sets the first state. With both fields empty, every badge is gone and the button is off.
        updateSubmitButton();
        binding.saveButton.setOnClickListener(this::onSignUpClicked);
        // "I already have an account" and the header's back arrow return to the sign-in screen.
        binding.logoutButton.setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
        binding.settingsHeader.logoLeft.setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
    }
}
