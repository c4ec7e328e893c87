/*
 * Shows the player-choice step of setup, with rows for Mini, V2 and, when remote config enables
 * it, V3. Tapping a row writes the chosen HardwareVersion into a shared argument bundle under
 * playerType and follows the same next action. Every choice therefore leads to the same
 * destination and differs only in the bundle. When the arguments carry joiningFamilyAccount as
 * true, the header, title and labels switch to joining-family text, and the flag is copied into
 * the outgoing bundle. The view model is resolved lazily through StartSetupViewModelProvider and
 * is only handed to the binding.
 */
package com.torvovik.yoto.v2setup;

import app.pairing.ColorIds;
import app.pairing.AppIds;
import app.pairing.ListViewModel;
import app.pairing.StringIds;

import app.databinding.ListItemBinding;

import app.library.model.HardwareVersion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import navigation.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class V2StartSetupFragment extends Fragment {
    public ListItemBinding binding;
    /**
     * Resolved on first getValue with no synchronization (LazyThreadSafetyMode.NONE), so it is
     * read only from the main-thread lifecycle callbacks here.
     */
    private final Lazy viewModel$delegate;

    public V2StartSetupFragment() {
        StartSetupOwnerProvider startSetupOwnerProvider = new StartSetupOwnerProvider(this);

        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StartSetupViewModelProvider(this, null, startSetupOwnerProvider, null, null));
    }

    private final ListViewModel getViewModel() {
        return (ListViewModel) viewModel$delegate.getValue();
    }

    private static final void handleBackClick(V2StartSetupFragment v2StartSetupFragment, View view) {
        Intrinsics.checkNotNullParameter(v2StartSetupFragment, "this$0");
        v2StartSetupFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The three row handlers differ only in the HardwareVersion they store. Because they share one
     * bundle, the last tapped value replaces any earlier one, while joiningFamilyAccount set in
     * onViewCreated stays in place.
     */
    private static final void handleMiniClick(Bundle bundle, V2StartSetupFragment v2StartSetupFragment, View view) {
        Intrinsics.checkNotNullParameter(bundle, "$bundle");
        Intrinsics.checkNotNullParameter(v2StartSetupFragment, "this$0");
        bundle.putSerializable("playerType", HardwareVersion.Mini);
        ViewUtils.navigateSafely(FragmentKt.findNavController(v2StartSetupFragment), AppIds.actionStartSetupNext, bundle);
    }

    private static final void handleV2Click(Bundle bundle, V2StartSetupFragment v2StartSetupFragment, View view) {
        Intrinsics.checkNotNullParameter(bundle, "$bundle");
        Intrinsics.checkNotNullParameter(v2StartSetupFragment, "this$0");
        bundle.putSerializable("playerType", HardwareVersion.V2);
        ViewUtils.navigateSafely(FragmentKt.findNavController(v2StartSetupFragment), AppIds.actionStartSetupNext, bundle);
    }

    private static final void handleV3Click(Bundle bundle, V2StartSetupFragment v2StartSetupFragment, View view) {
        Intrinsics.checkNotNullParameter(bundle, "$bundle");
        Intrinsics.checkNotNullParameter(v2StartSetupFragment, "this$0");
        bundle.putSerializable("playerType", HardwareVersion.V3);
        ViewUtils.navigateSafely(FragmentKt.findNavController(v2StartSetupFragment), AppIds.actionStartSetupNext, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ListItemBinding inflated = ListItemBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        setBinding(inflated);
        // The first read of the lazy view model triggers Koin resolution, which needs the fragment
        // to be attached.
        getBinding().setViewModel(getViewModel());

        ListItemBinding binding = getBinding();
        // Binding observers follow the view lifecycle, so they stop when the view is destroyed
        // even if the fragment survives.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        View view = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle bundle2 = new Bundle();
        // getBoolean returns false for a key remote config does not know. The V3 row is therefore
        // only shown, and the second label only changed, when the flag is explicitly true.
        if (FirebaseRemoteConfig.getInstance().getBoolean("v3SetupVisible")) {
            TextView textView = getBinding().secondLabel;
            textView.setText(getString(StringIds.secondLabelV3));
            ConstraintLayout constraintLayout = getBinding().thirdLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.setupV3AcmePlayerButton");
            ViewUtils.show(constraintLayout);
        }
        Bundle arguments = getArguments();
        // Missing arguments give null and a missing key gives false. Only an explicit true enters
        // joining-family mode.
        if (Intrinsics.areEqual(arguments != null ? Boolean.valueOf(arguments.getBoolean("joiningFamilyAccount")) : null, Boolean.TRUE)) {
            bundle2.putBoolean("joiningFamilyAccount", true);
            getBinding().setupHeader.titleText.setText(requireContext().getResources().getString(StringIds.joiningFamilyHeaderTitle));
            getBinding().titleText.setText(requireContext().getResources().getString(StringIds.joiningFamilyTitle));
            getBinding().thirdLabel.setText(requireContext().getResources().getString(StringIds.joiningFamilyThirdLabel));
            getBinding().firstLabel.setText(requireContext().getResources().getString(StringIds.joiningFamilyFirstLabel));
            // The flag is read again so the second label gets the joining-family text that matches
            // whether V3 is offered. This replaces the V3 text set above.
            if (FirebaseRemoteConfig.getInstance().getBoolean("v3SetupVisible")) {
                getBinding().secondLabel.setText(requireContext().getResources().getString(StringIds.joiningFamilySecondLabelV3));
            } else {
                getBinding().secondLabel.setText(requireContext().getResources().getString(StringIds.joiningFamilySecondLabel));
            }
        }
        // Rows map in reverse order: third to V3, second to V2, first to Mini.
        getBinding().thirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                V2StartSetupFragment.handleV3Click(bundle2, V2StartSetupFragment.this, view2);
            }
        });
        getBinding().secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                V2StartSetupFragment.handleV2Click(bundle2, V2StartSetupFragment.this, view2);
            }
        });
        getBinding().firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                V2StartSetupFragment.handleMiniClick(bundle2, V2StartSetupFragment.this, view2);
            }
        });
        getBinding().setupHeader.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                V2StartSetupFragment.handleBackClick(V2StartSetupFragment.this, view2);
            }
        });
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), ColorIds.statusBar));
        // Unlike the other two setup screens here, this one also sets the navigation bar colour.
        requireActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(requireContext(), ColorIds.navigationBar));
        View decorView = requireActivity().getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "requireActivity().window.decorView");
        // Clears all system UI visibility flags, returning the bars to their default visible,
        // non-light look.
        decorView.setSystemUiVisibility(0);
    }

    /**
     * Throws Kotlin's uninitialized-property exception if setBinding has not run yet. The final
     * return is unreachable.
     */
    public final ListItemBinding getBinding() {
        ListItemBinding listItemBinding = this.binding;
        if (listItemBinding != null) {
            return listItemBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ListItemBinding listItemBinding) {
        Intrinsics.checkNotNullParameter(listItemBinding, "<set-?>");
        this.binding = listItemBinding;
    }
}
