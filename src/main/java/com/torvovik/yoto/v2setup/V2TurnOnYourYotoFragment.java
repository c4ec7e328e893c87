/*
 * Shows the setup step that asks the user to turn on the player, and forwards setup flags to the
 * screens that follow. onCreateView inflates the layout, attaches the lazily resolved
 * ItemViewModel for data binding and stores the binding. onViewCreated then reads the addNetwork,
 * playerType and joiningFamilyAccount arguments. These arguments choose the header title and the
 * player type set on the view model. The two boolean flags are copied into one bundle, which both
 * the primary and secondary buttons pass on when navigating.
 */
package com.torvovik.yoto.v2setup;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import app.library.model.HardwareVersion;
import app.pairing.AppIds;
import app.pairing.ColorIds;
import app.pairing.DrawableIds;
import app.pairing.ItemViewModel;
import app.pairing.StringIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.FragmentKt;

import app.databinding.ItemSetupBaseBinding;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import navigation.ViewUtils;

public final class V2TurnOnYourYotoFragment extends Fragment {

    /**
     * Works like the troubleshoot screen's lazy lookup, but resolves an ItemViewModel in this
     * fragment's store. The first access happens in onCreateView, on the main thread.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, new FragmentProvider(this), null, null));
    public ItemSetupBaseBinding binding;

    public final ItemSetupBaseBinding getBinding() {
        ItemSetupBaseBinding itemSetupBaseBinding = this.binding;
        if (itemSetupBaseBinding != null) {
            return itemSetupBaseBinding;
        }
        // Always throws, so the return below never runs; a read before onCreateView fails here.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ItemSetupBaseBinding inflate = ItemSetupBaseBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        // Assigning the view model forces the lazy lookup, so it exists before the layout's
        // expressions run. Setting the lifecycle owner then lets LiveData in those expressions
        // refresh the views.
        getBinding().setViewModel(getViewModel());
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Boolean bool;
        Boolean bool2;
        Serializable serializable;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Built once per view creation and captured by both button listeners. It only gains the
        // flags that were true below.
        final Bundle bundleOf = new Bundle();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getBoolean returns false for a missing key, so bool is null only when the fragment
            // has no arguments at all.
            bool = Boolean.valueOf(arguments.getBoolean("addNetwork"));
        } else {
            bool = null;
        }
        if (bool != null && Intrinsics.areEqual(bool, Boolean.TRUE)) {
            getBinding().setupHeader.titleText.setText(requireContext().getResources().getString(StringIds.addNetworkTitle));
            bundleOf.putBoolean("addNetwork", true);
        }
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            serializable = arguments2.getSerializable("playerType");
        } else {
            serializable = null;
        }
        // Mapping: Mini gives Mini and V3 gives V3. A missing bundle, a missing key or any other
        // value, including V2 itself, gives V2. The checks compare references against the
        // constants.
        if (serializable == null || serializable != HardwareVersion.Mini) {
            if (serializable == null || serializable != HardwareVersion.V3) {
                getViewModel().setPlayerType(HardwareVersion.V2);
            } else {
                getViewModel().setPlayerType(HardwareVersion.V3);
            }
        } else {
            getViewModel().setPlayerType(HardwareVersion.Mini);
        }
        Bundle arguments3 = getArguments();
        if (arguments3 != null) {
            bool2 = Boolean.valueOf(arguments3.getBoolean("joiningFamilyAccount"));
        } else {
            bool2 = null;
        }
        // Runs after the addNetwork check, so when both flags are true the join-family title
        // replaces the add-network title, while the bundle carries both flags.
        if (bool2 != null && Intrinsics.areEqual(bool2, Boolean.TRUE)) {
            bundleOf.putBoolean("joiningFamilyAccount", true);
            getBinding().setupHeader.titleText.setText(requireContext().getResources().getString(StringIds.joinFamilyTitle));
        }
        getBinding().setupHeader.backButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                V2TurnOnYourYotoFragment.onBackClicked(V2TurnOnYourYotoFragment.this, view2);
            }
        });
        // The header's progress image shows the setup progress drawable as its background instead
        // of being hidden.
        getBinding().setupHeader.startProgressbar.setBackgroundResource(DrawableIds.setupProgress);
        getBinding().primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                // The listener receives the shared bundle, so the next destination gets the same
                // flags that were read from this screen's arguments.
                V2TurnOnYourYotoFragment.onNextClicked(V2TurnOnYourYotoFragment.this, bundleOf, view2);
            }
        });
        getBinding().secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                V2TurnOnYourYotoFragment.onHelpClicked(V2TurnOnYourYotoFragment.this, bundleOf, view2);
            }
        });
        // The window color and the cleared UI flags are applied at each view creation and stay in
        // effect for the activity after this fragment leaves.
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), ColorIds.statusBar));
        View decorView = requireActivity().getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "requireActivity().window.decorView");
        decorView.setSystemUiVisibility(0);
    }

    public final void setBinding(ItemSetupBaseBinding itemSetupBaseBinding) {
        Intrinsics.checkNotNullParameter(itemSetupBaseBinding, "<set-?>");
        this.binding = itemSetupBaseBinding;
    }

    private final ItemViewModel getViewModel() {
        return (ItemViewModel) this.viewModelLazy.getValue();
    }

    private static final void onBackClicked(V2TurnOnYourYotoFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Uses the activity's back dispatcher, so any registered callbacks handle the press just
        // as they would a system back.
        this$0.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private static final void onNextClicked(V2TurnOnYourYotoFragment this$0, Bundle bundle, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bundle, "$bundle");
        // The bundle holds only the flags that were true, so a destination reading an unset flag
        // through getBoolean gets false.
        ViewUtils.navigateSafely(FragmentKt.findNavController(this$0), AppIds.turnOnNextDestination, bundle);
    }

    private static final void onHelpClicked(V2TurnOnYourYotoFragment this$0, Bundle bundle, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bundle, "$bundle");
        // Sends the same bundle as the next button, so the help path keeps the addNetwork and
        // joining-family context.
        ViewUtils.navigateSafely(FragmentKt.findNavController(this$0), AppIds.turnOnHelpDestination, bundle);
    }

    public static final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
        final Fragment $this_viewModel;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.$this_viewModel = fragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Fragment invoke() {
            return this.$this_viewModel;
        }
    }

    /**
     * Resolves ItemViewModel in the store of the fragment returned by the owner producer. It falls
     * back to the fragment's default creation extras when no extras producer is given, as is the
     * case here.
     */
    public static final class ViewModelInitializer extends Lambda implements Function0 {
        final Fragment $this_viewModel;
        final Function0 $extrasProducer;
        final Function0 $parameters;
        final Function0 $storeOwnerProducer;
        final Qualifier $qualifier;

        public ViewModelInitializer(Fragment fragment, Qualifier qualifier, Function0 storeOwnerProducer, Function0 extrasProducer, Function0 parameters) {
            super(0);
            this.$this_viewModel = fragment;
            this.$qualifier = qualifier;
            this.$extrasProducer = extrasProducer;
            this.$parameters = parameters;
            this.$storeOwnerProducer = storeOwnerProducer;
        }

        @Override // kotlin.jvm.functions.Function0
        public final ViewModel invoke() {
            Fragment fragment = this.$this_viewModel;
            Qualifier qualifier = this.$qualifier;
            Function0 storeOwnerProducer = this.$storeOwnerProducer;
            Function0 extrasProducer = this.$extrasProducer;
            Function0 parameters = this.$parameters;
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) storeOwnerProducer.invoke()).getViewModelStore();
            CreationExtras extras;
            CreationExtras produced = extrasProducer == null ? null : (CreationExtras) extrasProducer.invoke();
            if (produced != null) {
                extras = produced;
            } else {
                extras = fragment.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
            }
            // Returns the stored instance for this class if one exists; otherwise it builds one
            // from the fragment's Koin scope with the null qualifier and parameters.
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ItemViewModel.class), viewModelStore, null, extras, qualifier, AndroidKoinScopeExtKt.getKoinScope(fragment), parameters);
        }
    }
}
