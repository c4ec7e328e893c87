/*
 * A setup screen that links the current user's phone and turns view-model LiveData flags into
 * navigation, a progress overlay or a toast. The view model is created lazily through
 * ViewModelFactory on the first getViewModel call. onCreateView inflates the data-binding layout
 * and binds that view model. onViewCreated reads the fragment arguments to set the title, wires
 * the buttons, may start linking at once, and registers one observer per flag. startPhoneLinking
 * sends a signed-out user to login; otherwise it shows the overlay, starts a details fetch and
 * asks the view model to link. The binding is set in onCreateView and must exist before any of the
 * other methods touch it.
 */
package com.torvovik.yoto.v2setup;

import androidx.navigation.fragment.NavHostFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.user.callbacks.UserDetailsCallback;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import app.databinding.CloseHeaderBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.library.model.AuthEvent;
import app.library.model.ScreenRoute;
import app.library.model.TextHolder;

import navigation.ViewUtils;


import app.pairing.AppIds;
import app.pairing.ColorIds;
import app.pairing.DrawableIds;
import app.pairing.LayoutIds;
import app.pairing.PairMyPhoneViewModel;
import app.pairing.StringIds;

import app.ui.dialogs.PlayerListener;

public final class V2PairMyPhoneFragment extends Fragment {

    /**
     * Set in onCreateView. startPhoneLinking, proceedAfterPairing and the observers all read it,
     * so they only work once the view has been created.
     */
    private CloseHeaderBinding binding;

    /**
     * Resolved from the fragment's Koin scope each time it is needed, then onPlay is called on it.
     */
    private PlayerListener navigator;

    /**
     * FragmentProvider returns this fragment, so the view model is resolved against the fragment's
     * own ViewModelStore. The nulls leave the qualifier and parameters unset and make the factory
     * fall back to the fragment's default creation extras. NONE means the first getValue is not
     * synchronised.
     */
    private final Lazy viewModel =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory(this,
                    null, new FragmentProvider(this), null, null));

    /**
     * Logs an error and does nothing more while the fragment is detached. Otherwise it chooses
     * between the login route and linking, depending on whether the user service returns a current
     * user.
     */
    private void startPhoneLinking() {
        if (isDetached()) {
            getViewModel().getLogger().logError(getViewModel().getLogTag(),"authenticateAndLinkPhone() called while not attached to an activity");
        } else {
            TextHolder user = getViewModel().getUserService().getCurrentUser();
            if (user == null) {
                // No current user: record it and navigate away, passing the pairing screen along.
                getViewModel().getAnalytics().logEvent("Pairing", CollectionsKt.listOf(new Pair<>("LoggedIn", "false")));
                Bundle bundle = new Bundle();
                bundle.putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.Pairing.toString());
                // An IllegalArgumentException from the navigation is only logged, and the screen
                // stays where it is.
                try {
                    ViewUtils.navigateSafely(NavHostFragment.findNavController(this), AppIds.loginDestination, bundle);
                } catch (IllegalArgumentException exception) {
                    getViewModel().getLogger().logException(getViewModel().getLogTag(),exception);
                }
            } else {
                // The root layout is shown as the progress overlay before any linking work starts.
                ConstraintLayout progressHolder = binding.rootLayout;
                Intrinsics.checkNotNullExpressionValue(progressHolder, "binding.pairingProgressHolder");
                ViewUtils.show(progressHolder);
                // Consume clicks so taps don't reach the views under the progress overlay
                binding.rootLayout.setOnClickListener(view -> { });
                // Runs in this order: the auth service's cleanup with the host activity, then the
                // details fetch, then linkPhone.
                getViewModel().getAuthService().onCleanup(requireActivity());
                registerUserCallback();
                getViewModel().linkPhone();
            }
        }
    }

    /**
     * Gives fetchMyDetails a callback that passes whatever details it receives to setProfile on
     * the view model.
     */
    private void registerUserCallback() {
        UserDetailsCallback callback = userDetails -> getViewModel().setProfile(userDetails);
        getViewModel().fetchMyDetails(callback);
    }

    /**
     * The first call triggers ViewModelFactory.invoke. Later calls return the same cached
     * instance.
     */
    private PairMyPhoneViewModel getViewModel() {
        return (PairMyPhoneViewModel) viewModel.getValue();
    }


    /**
     * Called by the loading observer. It hides the overlay, then either hands control to the
     * Koin-provided PlayerListener when logged in or navigates to the next destination with no
     * arguments.
     */
    private void proceedAfterPairing() {
        ConstraintLayout progressHolder = binding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(progressHolder, "binding.pairingProgressHolder");
        ViewUtils.hide(progressHolder);
        if (getViewModel().isLoggedIn()) {
            navigator = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
            navigator.onPlay();
        } else {
            ViewUtils.navigateSafely(NavHostFragment.findNavController(this), AppIds.nextDestination, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int layoutId = LayoutIds.fragmentLayout;
        ViewDataBinding inflated = DataBindingUtil.inflate(getLayoutInflater(), layoutId, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "this");
        binding = (CloseHeaderBinding) inflated;
        binding.setViewModel(getViewModel());
        // Ties the layout's LiveData bindings to the view's lifecycle, so they stop updating once
        // the view is destroyed.
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        View view = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "inflateBinding");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Shared by the profileSet and navigating observers. It carries joiningFamilyAccount when
        // that flag is set, and each of those observers overwrites its "existing" key before
        // navigating.
        final Bundle bundleForNext = new Bundle();

        Bundle arguments = getArguments();
        Boolean addNetwork;
        Boolean joiningFamilyAccount;
        // Bundle.getBoolean returns false for a missing key, so addNetwork is null only when the
        // fragment has no arguments at all.
        if (arguments != null) {
            addNetwork = Boolean.valueOf(arguments.getBoolean("addNetwork"));
        } else {
            addNetwork = null;
        }

        if (addNetwork != null && addNetwork.booleanValue()) {
            binding.includedHeader.titleText.setText(requireContext().getResources().getString(StringIds.addNetworkTitle));
        }

        Bundle bundle5 = getArguments();
        if (bundle5 != null) {
            joiningFamilyAccount = Boolean.valueOf(bundle5.getBoolean("joiningFamilyAccount"));
        } else {
            joiningFamilyAccount = null;
        }

        // This title is set after the add-network title. With both flags true, for example, the
        // join-family title is the one shown.
        if (joiningFamilyAccount != null && Intrinsics.areEqual(joiningFamilyAccount, Boolean.TRUE)) {
            bundleForNext.putBoolean("joiningFamilyAccount", true);
            binding.includedHeader.titleText.setText(requireContext().getResources().getString(StringIds.joinFamilyTitle));
        }

        // Does the same thing as the logged-in branch of proceedAfterPairing: it resolves
        // PlayerListener and calls onPlay.
        binding.includedHeader.closeButton.setOnClickListener(clicked -> {
            navigator = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
            navigator.onPlay();
        });
        binding.includedHeader.headerLayout.setBackgroundResource(DrawableIds.headerBackground);
        Bundle linkArguments = getArguments();
        Boolean startPairing;
        if (linkArguments != null) {
            startPairing = Boolean.valueOf(linkArguments.getBoolean("linkPhone"));
        } else {
            startPairing = null;
        }

        // Linking can start here, before the observers below exist. LiveData still delivers each
        // observer the latest value once it becomes active, but any earlier values set in between
        // are lost.
        if (startPairing != null && startPairing.booleanValue()) {
            startPhoneLinking();
        }

        // Uses navigate directly, not navigateSafely, unlike the other navigation in this class.
        binding.primaryButton.setOnClickListener(clicked -> NavHostFragment.findNavController(this).navigate(AppIds.primaryButtonDestination));
        binding.secondaryButton.setOnClickListener(clicked -> startPhoneLinking());

        // The observer reads the LiveData's current value instead of its argument o. devicePaired,
        // pairingDone and linkPending all lead to waitToNavigate.
        getViewModel().getDevicePaired().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean o) {
                if (Intrinsics.areEqual(getViewModel().getDevicePaired().getValue(), Boolean.TRUE)) {
                    getViewModel().waitToNavigate();
                }
                return Unit.INSTANCE;
            }
        }));

        // Sends "existing"="false" to the existing-account destination. navigating sends "true" to
        // the same destination through the same bundle.
        getViewModel().getProfileSet().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean o) {
                if (Intrinsics.areEqual(getViewModel().getProfileSet().getValue(), Boolean.TRUE)) {
                    bundleForNext.putString("existing", "false");
                    ViewUtils.navigateSafely(NavHostFragment.findNavController(V2PairMyPhoneFragment.this), AppIds.existingAccountDestination, bundleForNext);
                }
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getNavigating().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean o) {
                if (Intrinsics.areEqual(getViewModel().getNavigating().getValue(), Boolean.TRUE)) {
                    bundleForNext.putString("existing", "true");
                    ViewUtils.navigateSafely(NavHostFragment.findNavController(V2PairMyPhoneFragment.this), AppIds.existingAccountDestination, bundleForNext);
                }
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getPairingDone().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean o) {
                if (Intrinsics.areEqual(getViewModel().getPairingDone().getValue(), Boolean.TRUE)) {
                   getViewModel().waitToNavigate();
                }
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getLinkPending().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean o) {
                if (Intrinsics.areEqual(getViewModel().getLinkPending().getValue(), Boolean.TRUE)) {
                    getViewModel().waitToNavigate();
                }
                return Unit.INSTANCE;
            }
        }));

        // When true, hides the overlay so the screen is usable again and shows the incorrect-code
        // message as a long toast.
        getViewModel().getLinkedState().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean o) {
                if (Intrinsics.areEqual(getViewModel().getLinkedState().getValue(), Boolean.TRUE)) {
                    ConstraintLayout progressHolder =  binding.rootLayout;
                    Intrinsics.checkNotNullExpressionValue(progressHolder, "binding.pairingProgressHolder");
                    ViewUtils.hide(progressHolder);
                    Toast.makeText(requireContext(), requireContext().getResources().getString(StringIds.popCodeIncorrectMessage), Toast.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
            }
        }));

        // profileReady and wifiReady each build a fresh bundle with popCodeIncorrect="true". They
        // differ only in destination.
        getViewModel().getProfileReady().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean o) {
                if (Intrinsics.areEqual(getViewModel().getProfileReady().getValue(), Boolean.TRUE)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("popCodeIncorrect", "true");
                    ViewUtils.navigateSafely(NavHostFragment.findNavController(V2PairMyPhoneFragment.this), AppIds.popCodeDestination, bundle);
                }
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getWifiReady().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean o) {
                if (Intrinsics.areEqual(getViewModel().getWifiReady().getValue(), Boolean.TRUE)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("popCodeIncorrect", "true");
                    ViewUtils.navigateSafely(NavHostFragment.findNavController(V2PairMyPhoneFragment.this), AppIds.wifiDestination, bundle);
                }
                return Unit.INSTANCE;
            }
        }));

        // A true loading flag is what drives proceedAfterPairing.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean o) {
                if (Intrinsics.areEqual(getViewModel().getLoading().getValue(), Boolean.TRUE)) {
                    proceedAfterPairing();
                }
                return Unit.INSTANCE;
            }
        }));

        // Both calls change the host activity's window, so they outlast this fragment. Passing 0
        // clears every system UI visibility flag.
        Window window = requireActivity().getWindow();
        Context context = requireContext();
        window.setStatusBarColor(ContextCompat.getColor(context, ColorIds.statusBar));
        View decorView = requireActivity().getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "requireActivity().window.decorView");
        decorView.setSystemUiVisibility(0);
    }
}
