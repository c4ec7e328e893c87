/*
 * Shows the trouble-connecting screen of setup, with a back button, a retry action and a help
 * action. Its ConfirmViewModel is resolved lazily through TroubleConnectingViewModelProvider.
 * Retry first calls into the view model's connection object to release its network callback and
 * unbind the process from the network, then navigates to the retry destination. Help navigates
 * straight to its destination, and back defers to the activity's back dispatcher.
 */
package com.torvovik.yoto.v2setup;

import app.pairing.ColorIds;
import app.pairing.AppIds;
import app.pairing.ConfirmViewModel;
import app.pairing.LayoutIds;
import app.pairing.StringIds;

import app.databinding.ConfirmBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import navigation.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class V2TroubleConnectingFragment extends Fragment {
    public ConfirmBinding binding;
    private final Lazy viewModel$delegate;

    public V2TroubleConnectingFragment() {
        TroubleConnectingOwnerProvider troubleConnectingOwnerProvider = new TroubleConnectingOwnerProvider(this);

        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TroubleConnectingViewModelProvider(this, null, troubleConnectingOwnerProvider, null, null));
    }

    private final ConfirmViewModel getViewModel() {
        return (ConfirmViewModel) viewModel$delegate.getValue();
    }

    private static final void handleBackClick(V2TroubleConnectingFragment v2TroubleConnectingFragment, View view) {
        Intrinsics.checkNotNullParameter(v2TroubleConnectingFragment, "this$0");
        v2TroubleConnectingFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private static final void handleHelpClick(V2TroubleConnectingFragment v2TroubleConnectingFragment, View view) {
        Intrinsics.checkNotNullParameter(v2TroubleConnectingFragment, "this$0");
        // Calls NavController.navigate directly, which throws if the action cannot be found from
        // the current destination.
        FragmentKt.findNavController(v2TroubleConnectingFragment).navigate(AppIds.actionTroubleConnectingHelp);
    }

    /**
     * Both connection calls run before navigation, in this order. The view model is read from this
     * fragment's store, so the fragment must still be attached when the button is tapped.
     */
    private static final void handleRetryClick(V2TroubleConnectingFragment v2TroubleConnectingFragment, View view) {
        Intrinsics.checkNotNullParameter(v2TroubleConnectingFragment, "this$0");
        v2TroubleConnectingFragment.getViewModel().getConnection().releaseNetworkCallback();
        v2TroubleConnectingFragment.getViewModel().getConnection().unbindProcessFromNetwork();
        FragmentKt.findNavController(v2TroubleConnectingFragment).navigate(AppIds.actionTroubleConnectingRetry);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates the trouble-connecting layout through DataBindingUtil with the fragment's own
        // inflater, without attaching to the container, since the fragment manager adds the
        // returned root itself.
        ConfirmBinding confirmBinding = (ConfirmBinding) DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.fragmentTroubleConnecting, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(confirmBinding, "this");
        setBinding(confirmBinding);
        // The first read of the lazy view model resolves it through Koin, so the fragment must be
        // attached here.
        getBinding().setViewModel(getViewModel());
        confirmBinding.setLifecycleOwner(getViewLifecycleOwner());
        View view = confirmBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "inflateBinding");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // setText with a resource ID resolves the string itself. The header's progress image is
        // then hidden, whereas the get-started screen sets a background on it instead.
        getBinding().setupHeader.titleText.setText(StringIds.troubleConnectingTitle);
        ImageView imageView = getBinding().setupHeader.startProgressbar;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.headerInclude.startProgressbar");
        ViewUtils.hide(imageView);
        getBinding().setupHeader.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                V2TroubleConnectingFragment.handleBackClick(V2TroubleConnectingFragment.this, view2);
            }
        });
        // The cancel button triggers retry and the confirm button triggers help.
        getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                V2TroubleConnectingFragment.handleRetryClick(V2TroubleConnectingFragment.this, view2);
            }
        });
        getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                V2TroubleConnectingFragment.handleHelpClick(V2TroubleConnectingFragment.this, view2);
            }
        });
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), ColorIds.statusBar));
        View decorView = requireActivity().getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "requireActivity().window.decorView");
        // Clears all system UI visibility flags so the bars return to their default visible,
        // non-light look.
        decorView.setSystemUiVisibility(0);
    }

    /**
     * Throws Kotlin's uninitialized-property exception if setBinding has not run, so the final
     * return is never reached.
     */
    public final ConfirmBinding getBinding() {
        ConfirmBinding confirmBinding = this.binding;
        if (confirmBinding != null) {
            return confirmBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ConfirmBinding confirmBinding) {
        Intrinsics.checkNotNullParameter(confirmBinding, "<set-?>");
        this.binding = confirmBinding;
    }
}
