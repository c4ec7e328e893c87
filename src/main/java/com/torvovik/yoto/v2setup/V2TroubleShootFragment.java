/*
 * Shows the troubleshooting step of setup and routes the user onward from it. onCreateView
 * inflates the shared setup layout and stores the binding, so getBinding only works after that
 * call. onViewCreated then fills the header, wires the four buttons and subscribes to the view
 * model's device list. A lazily resolved TroubleShootViewModel supplies the user, network and
 * device services that the click handlers use. Each device-list value the subscription receives
 * launches one of two activities, and the retry button either sends the user through login or asks
 * the view model to reload devices.
 */
package com.torvovik.yoto.v2setup;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import app.library.model.AuthEvent;
import app.library.model.DeviceInfo;
import app.library.model.ScreenRoute;
import app.pairing.AppIds;
import app.pairing.ColorIds;
import app.pairing.LayoutIds;
import app.pairing.StringIds;
import app.pairing.TroubleShootViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.FragmentKt;

import app.databinding.ContentSetupBaseBinding;

import com.torvovik.yoto.v1setup.OnlineAlreadyActivity;
import com.torvovik.yoto.v1setup.StartYotoActivity;

import java.util.List;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import navigation.ViewUtils;

public final class V2TroubleShootFragment extends Fragment {

    /**
     * The view model is resolved on the first getViewModel call. NONE mode does no locking, so
     * that first access must come from a single thread; here it comes from lifecycle callbacks on
     * the main thread. FragmentProvider passes this fragment as the store owner, and the null
     * qualifier, extras producer and parameters leave the defaults in place.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, new FragmentProvider(this), null, null));
    /**
     * Holds the inflated layout. It stays null until onCreateView calls setBinding.
     */
    public ContentSetupBaseBinding binding;

    public final ContentSetupBaseBinding getBinding() {
        ContentSetupBaseBinding contentSetupBaseBinding = this.binding;
        if (contentSetupBaseBinding != null) {
            return contentSetupBaseBinding;
        }
        // throwUninitializedPropertyAccessException always throws, so the return below never runs.
        // Any read before onCreateView, for example from onAttach, fails here.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        final ContentSetupBaseBinding contentSetupBaseBinding = (ContentSetupBaseBinding) DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.contentSetupBase, container, false);
        Intrinsics.checkNotNullExpressionValue(contentSetupBaseBinding, "this");
        setBinding(contentSetupBaseBinding);
        // Ties LiveData expressions in the layout to the view's lifecycle rather than the
        // fragment's, so they stop updating once the view is destroyed.
        contentSetupBaseBinding.setLifecycleOwner(getViewLifecycleOwner());
        View root = contentSetupBaseBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflateBinding");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().setupHeader.titleText.setText(StringIds.troubleShootTitle);
        ImageView startProgressbar = getBinding().setupHeader.startProgressbar;
        Intrinsics.checkNotNullExpressionValue(startProgressbar, "binding.headerInclude.startProgressbar");
        // On this screen the header's progress image is hidden, whereas the turn-on screen gives
        // it a background drawable.
        ViewUtils.hide(startProgressbar);
        getBinding().setupHeader.backButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                V2TroubleShootFragment.onBackClicked(V2TroubleShootFragment.this, view2);
            }
        });
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                V2TroubleShootFragment.onTroubleShootNextClicked(V2TroubleShootFragment.this, view2);
            }
        });
        getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                V2TroubleShootFragment.onSkipClicked(V2TroubleShootFragment.this, view2);
            }
        });
        // The subscription uses the view lifecycle owner, so it is removed in onDestroyView and
        // added again when the view is recreated, without stacking observers. LiveData also
        // delivers its current value on subscribe if one is set, so an existing list launches an
        // activity straight away.
        getViewModel().getDevices().observe(getViewLifecycleOwner(), new LiveDataObserver(new DevicesObserver()));
        getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                V2TroubleShootFragment.onRetryClicked(V2TroubleShootFragment.this, view2);
            }
        });
        // The status bar color and the system UI flags belong to the activity's window, so they
        // stay in effect after this fragment leaves. Passing 0 clears every visibility flag.
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), ColorIds.statusBar));
        View decorView = requireActivity().getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "requireActivity().window.decorView");
        decorView.setSystemUiVisibility(0);
    }

    private final TroubleShootViewModel getViewModel() {
        return (TroubleShootViewModel) this.viewModelLazy.getValue();
    }

    public final void setBinding(ContentSetupBaseBinding contentSetupBaseBinding) {
        Intrinsics.checkNotNullParameter(contentSetupBaseBinding, "<set-?>");
        this.binding = contentSetupBaseBinding;
    }

    // Without a current user the login flow is opened first; otherwise the devices are reloaded.
    private final void retryConnection() {
        if (getViewModel().getUserService().getCurrentUser() == null) {
            // One bundle goes to both destinations, carrying ScreenRoute.Troubleshoot as a string
            // under the AuthEvent.NavigationScreen key. The auth start destination is navigated to
            // first and the login destination second, in the same click.
            Bundle bundleOf = new Bundle();
            bundleOf.putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.Troubleshoot.toString());
            ViewUtils.navigateSafely(FragmentKt.findNavController(this), AppIds.authStartDestination, bundleOf);
            ViewUtils.navigateSafely(FragmentKt.findNavController(this), AppIds.loginDestination, bundleOf);
            return;
        }
        getViewModel().loadV1Devices();
    }

    private static final void onBackClicked(V2TroubleShootFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Routing through the activity's dispatcher lets any registered back callbacks, including
        // navigation's, handle the press the same way as a system back.
        this$0.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private static final void onTroubleShootNextClicked(V2TroubleShootFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The callback release and the unbinding run in that order, and both finish before the
        // next destination opens. Plain navigate is used here, so an action id that is invalid
        // from the current destination throws instead of being ignored.
        this$0.getViewModel().getNetworkService().releaseNetworkCallback();
        this$0.getViewModel().getNetworkService().unbindProcessFromNetwork();
        FragmentKt.findNavController(this$0).navigate(AppIds.troubleShootNextDestination);
    }

    private static final void onSkipClicked(V2TroubleShootFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Goes straight to the skip destination with no arguments and no network cleanup.
        FragmentKt.findNavController(this$0).navigate(AppIds.skipDestination);
    }

    private static final void onRetryClicked(V2TroubleShootFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.retryConnection();
    }

    // Opens the "already online" screen when the current device list holds an online player, else the start screen.
    private final class DevicesObserver extends Lambda implements Function1 {
        DevicesObserver() {
            super(1);
        }

        /**
         * The choice uses the view model's current devices value. Null leads to the start
         * activity. If findLastDevice returns non-null, the already-online activity opens;
         * otherwise, if findFirstDevice returns non-null, it also opens; if both are null, the
         * start activity opens. Exactly one activity starts per call.
         */
        public final void onDevicesChanged(List<DeviceInfo> list) {
            List<DeviceInfo> devices = (List<DeviceInfo>) V2TroubleShootFragment.this.getViewModel().getDevices().getValue();
            Intent intent = devices != null
                    ? V2TroubleShootFragment.this.getViewModel().findLastDevice(devices) != null
                    ? new Intent(V2TroubleShootFragment.this.requireActivity(), OnlineAlreadyActivity.class)
                    : V2TroubleShootFragment.this.getViewModel().findFirstDevice(devices) != null
                    ? new Intent(V2TroubleShootFragment.this.requireActivity(), OnlineAlreadyActivity.class)
                    : new Intent(V2TroubleShootFragment.this.requireActivity(), StartYotoActivity.class)
                    : new Intent(V2TroubleShootFragment.this.requireActivity(), StartYotoActivity.class);
            V2TroubleShootFragment.this.startActivity(intent);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object o) {
            // Adapts the untyped Function1 call to onDevicesChanged and returns Unit, as Kotlin
            // function types require.
            onDevicesChanged((List) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Supplies the host fragment as the ViewModelStoreOwner, so the resolved view model lives in
     * this fragment's own store rather than the activity's.
     */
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
            // The store comes from the owner producer, which here returns the fragment itself.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) storeOwnerProducer.invoke()).getViewModelStore();
            CreationExtras extras;
            // If there is no producer, or it returns null, the fragment's default creation extras
            // are used; these carry its arguments bundle.
            CreationExtras produced = extrasProducer == null ? null : (CreationExtras) extrasProducer.invoke();
            if (produced != null) {
                extras = produced;
            } else {
                extras = fragment.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
            }
            // Returns the instance already held in the store for this class if there is one.
            // Otherwise it creates one from the fragment's Koin scope using the given qualifier
            // and parameters, both null here.
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(TroubleShootViewModel.class), viewModelStore, null, extras, qualifier, AndroidKoinScopeExtKt.getKoinScope(fragment), parameters);
        }
    }

    /**
     * Bridges a Kotlin Function1 to the LiveData Observer interface by forwarding each onChanged
     * value.
     */
    static final class LiveDataObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        LiveDataObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override // kotlin.jvm.internal.FunctionAdapter
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object o) {
            this.function.invoke(o);
        }

        @Override
        public final boolean equals(Object obj) {
            // Two adapters are equal when they wrap equal functions, so a second adapter around
            // the same function matches the first one, for example in removeObserver. hashCode
            // uses the same delegate so that it stays consistent with equals.
            if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }
}
