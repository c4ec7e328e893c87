/*
 * Shows the first get-started step of player setup. It settles which hardware version the flow is
 * for, optionally switches the header to joining-family text, and wires three buttons. The view
 * model is resolved lazily through GetStartedViewModelProvider and kept in this fragment's own
 * store. The binding must be set in onCreateView before onViewCreated or the click handlers touch
 * it. The player type arrives in the fragment arguments, is stored in the view model, and is read
 * back from there when the start button builds the outgoing bundle.
 */
package com.torvovik.yoto.v2setup;

import app.pairing.AppIds;
import app.pairing.ColorIds;
import app.pairing.DrawableIds;
import app.pairing.GetStartedViewModel;
import app.pairing.StringIds;

import app.databinding.HeaderItemBinding;

import app.library.model.HardwareVersion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import navigation.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class V2SetupGetStartedFragment extends Fragment {
    public HeaderItemBinding binding;
    /**
     * Resolved on the first getValue without any locking (LazyThreadSafetyMode.NONE), so it must
     * be read from one thread only. That holds for the lifecycle callbacks and click listeners
     * here.
     */
    private final Lazy viewModel$delegate;

    public V2SetupGetStartedFragment() {
        GetStartedOwnerProvider getStartedOwnerProvider = new GetStartedOwnerProvider(this);

        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new GetStartedViewModelProvider(this, null, getStartedOwnerProvider, null, null));
    }

    private final GetStartedViewModel getViewModel() {
        return (GetStartedViewModel) viewModel$delegate.getValue();
    }

    private static final void handleBackClick(V2SetupGetStartedFragment v2SetupGetStartedFragment, View view) {
        Intrinsics.checkNotNullParameter(v2SetupGetStartedFragment, "this$0");
        v2SetupGetStartedFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Writes the view model's current player type into the bundle created in onViewCreated. The
     * bundle therefore still carries joiningFamilyAccount when that flag was set, and a repeat
     * click just overwrites the playerType key.
     */
    private static final void handleStartClick(Bundle bundle, V2SetupGetStartedFragment v2SetupGetStartedFragment, View view) {
        Intrinsics.checkNotNullParameter(bundle, "$bundle");
        Intrinsics.checkNotNullParameter(v2SetupGetStartedFragment, "this$0");
        bundle.putSerializable("playerType", v2SetupGetStartedFragment.getViewModel().getPlayerType());
        ViewUtils.navigateSafely(FragmentKt.findNavController(v2SetupGetStartedFragment), AppIds.actionGetStartedNext, bundle);
    }

    /**
     * Navigates with no arguments, so neither the player type nor the joining-family flag is
     * forwarded on this path.
     */
    private static final void handleFamilyClick(V2SetupGetStartedFragment v2SetupGetStartedFragment, View view) {
        Intrinsics.checkNotNullParameter(v2SetupGetStartedFragment, "this$0");
        ViewUtils.navigateSafely(FragmentKt.findNavController(v2SetupGetStartedFragment), AppIds.actionGetStartedFamily, null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        HeaderItemBinding inflated = HeaderItemBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        setBinding(inflated);
        // This is the first read of the lazy view model, so Koin resolution happens here. The
        // fragment must already be attached for its ViewModelStore to be reachable.
        getBinding().setViewModel(getViewModel());

        HeaderItemBinding binding = getBinding();
        // Uses the view lifecycle rather than the fragment's, so binding observers stop when the
        // view is destroyed even if the fragment instance survives.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        View view = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A fresh bundle per created view. The start button's listener captures it, and it
        // collects the outgoing arguments.
        Bundle bundle2 = new Bundle();
        Bundle arguments = getArguments();
        Serializable playerType = arguments != null ? arguments.getSerializable("playerType") : null;
        // Any player type other than Mini or V3 falls back to V2
        if (playerType == HardwareVersion.Mini) {
            getViewModel().setPlayerType(HardwareVersion.Mini);
        } else if (playerType == HardwareVersion.V3) {
            getViewModel().setPlayerType(HardwareVersion.V3);
        } else {
            getViewModel().setPlayerType(HardwareVersion.V2);
        }
        // getBoolean yields false when the key is absent, and with no arguments the value stays
        // null. Only an explicit true therefore switches to joining-family mode.
        Boolean joiningFamilyAccount = null;
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            joiningFamilyAccount = Boolean.valueOf(arguments2.getBoolean("joiningFamilyAccount"));
        }
        if (Intrinsics.areEqual(joiningFamilyAccount, Boolean.TRUE)) {
            bundle2.putBoolean("joiningFamilyAccount", true);
            getBinding().setupHeader.titleText.setText(requireContext().getResources().getString(StringIds.joiningFamilyHeaderTitle));
        }
        getBinding().setupHeader.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                V2SetupGetStartedFragment.handleBackClick(V2SetupGetStartedFragment.this, view2);
            }
        });
        getBinding().setupHeader.startProgressbar.setBackgroundResource(DrawableIds.getStartedProgress);
        getBinding().closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                V2SetupGetStartedFragment.handleStartClick(bundle2, V2SetupGetStartedFragment.this, view2);
            }
        });
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                V2SetupGetStartedFragment.handleFamilyClick(V2SetupGetStartedFragment.this, view2);
            }
        });
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), ColorIds.statusBar));
        View decorView = requireActivity().getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "requireActivity().window.decorView");
        // Clearing every system UI visibility flag returns the system bars to their default
        // visible, non-light appearance after the status bar colour is set.
        decorView.setSystemUiVisibility(0);
    }

    /**
     * Throws Kotlin's uninitialized-property exception if called before setBinding, so the
     * trailing return is never reached.
     */
    public final HeaderItemBinding getBinding() {
        HeaderItemBinding headerItemBinding = this.binding;
        if (headerItemBinding != null) {
            return headerItemBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(HeaderItemBinding headerItemBinding) {
        Intrinsics.checkNotNullParameter(headerItemBinding, "<set-?>");
        this.binding = headerItemBinding;
    }
}
