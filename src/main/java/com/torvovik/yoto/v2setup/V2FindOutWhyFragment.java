/*
 * Shows a screen bound to a PairingViewModel through data binding and offers three actions: going
 * back, navigating to the phone-link destination, and opening a confirm dialog. Confirming the
 * dialog fetches a PlayerListener from Koin and calls its onPlay. The view model is built lazily
 * by ViewModelSupplier, with the fragment itself as the store owner, the first time getViewModel
 * runs inside onCreateView. onCreateView must set the binding before onViewCreated uses it,
 * because getBinding throws while the binding is unset.
 */
package com.torvovik.yoto.v2setup;

import app.pairing.AppColors;
import app.pairing.AppIds;
import app.pairing.LayoutIds;
import app.pairing.PairingViewModel;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import app.databinding.DetailBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ui.dialogs.PlayerListener;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

public final class V2FindOutWhyFragment extends Fragment {
    public DetailBinding binding;
    private PlayerListener navigator;
    private final Lazy viewModelLazy;

    public V2FindOutWhyFragment() {
        final FragmentHolder ownerProducer = new FragmentHolder(this);
        // NONE means the lazy does no locking, so it must be read from one thread; here only
        // onCreateView reads it, and fragment lifecycle callbacks run on the main thread.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelSupplier(this, null, ownerProducer, null, null));
    }

    private final PairingViewModel getViewModel() {
        return (PairingViewModel)this.viewModelLazy.getValue();
    }

    private static final void onBackClick(V2FindOutWhyFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Going through the dispatcher lets any registered back callbacks handle the press before
        // the default behaviour.
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private static final void onLinkPhoneClick(V2FindOutWhyFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Bundle bundle = new Bundle();
        // The flag travels as an argument bundle to the destination, which reads it under the key
        // "linkPhone".
        bundle.putBoolean("linkPhone", true);
        FragmentKt.findNavController(fragment).navigate(AppIds.linkPhoneDestination, bundle);
    }

    private static final void onHelpClick(V2FindOutWhyFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showConfirmDialog();
    }

    private final void showConfirmDialog() {
        Dialog dialog = new Dialog(this.requireContext());
        dialog.setContentView(LayoutIds.confirmDialog);
        if (dialog.getWindow() != null) {
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                // -2 is WRAP_CONTENT for both width and height, so the dialog window sizes itself
                // to its layout rather than to the platform default width.
                window2.setLayout(-2, -2);
            }
        }
        if (dialog.getWindow() != null) {
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                // A colour of 0 is fully transparent, which removes the default window frame so
                // only the layout's own drawing shows.
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        dialog.show();
        ((Button) dialog.findViewById(AppIds.dialogConfirmButton)).setOnClickListener(it -> onConfirmClick(dialog, this, it));
        ((Button) dialog.findViewById(AppIds.dialogDismissButton)).setOnClickListener(it -> onDismissClick(dialog, it));
    }

    private static final void onConfirmClick(Dialog dialog, V2FindOutWhyFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The dialog is dismissed before the listener runs, so it does not stay on screen if
        // onPlay navigates away or throws.
        dialog.dismiss();
        // The navigator is looked up from the fragment's Koin scope on each confirm
        final Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        // A fresh lookup on every confirm overwrites the field, so the field only ever holds the
        // listener from the most recent confirm.
        fragment.navigator = (PlayerListener) scope.get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
        PlayerListener playerListener = fragment.navigator;
        // Reaching this branch throws UninitializedPropertyAccessException naming "navigator", so
        // onPlay is never called on null.
        if (playerListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            playerListener = null;
        }
        playerListener.onPlay();
    }

    private static final void onDismissClick(Dialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false for attachToParent is required because the fragment manager attaches the
        // returned root to the container itself.
        DetailBinding viewDataBinding = (DetailBinding)DataBindingUtil.inflate(this.getLayoutInflater(), LayoutIds.findOutWhyFragment, container, false);
        this.setBinding(viewDataBinding);
        this.getBinding().setViewModel(this.getViewModel());
        // Using the view's lifecycle rather than the fragment's stops binding observers when the
        // view is destroyed, even while the fragment stays alive on the back stack.
        viewDataBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        View root = viewDataBinding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.getBinding().confirmButton.setOnClickListener(it -> onBackClick(this, it));
        this.getBinding().primaryButton.setOnClickListener(it -> onLinkPhoneClick(this, it));
        this.getBinding().secondaryButton.setOnClickListener(it -> onHelpClick(this, it));
        // The status bar colour is set again each time the view is created, so returning to this
        // screen reapplies it.
        this.requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(this.requireContext(), AppColors.statusBar));
    }

    public final DetailBinding getBinding() {
        DetailBinding it = null;
        // Before onCreateView has assigned the binding, this throws instead of returning null.
        if ((it = this.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            it = null;
        }
        return it;
    }

    public final void setBinding(DetailBinding dialogDeleteAllContentBinding) {
        Intrinsics.checkNotNullParameter(dialogDeleteAllContentBinding, "<set-?>");
        this.binding = dialogDeleteAllContentBinding;
    }
}
