/*
 * Shows a developer diagnostics screen with app version, device and connection details, user id,
 * environment, build type, API address and the Firebase Cloud Messaging push token. onCreateView
 * inflates the binding and stores it in a field that onViewCreated then reads for every widget, so
 * the view must exist before any widget is filled. The view model is resolved lazily through
 * ViewModelInitializer, with FragmentSupplier making the fragment its store owner, and is first
 * created on the first getViewModel call inside onViewCreated. The push token arrives later
 * through a Task callback, while all other values are set synchronously.
 */
package com.torvovik.yoto.menu;

import org.koin.androidx.viewmodel.GetViewModelKt;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.ui.dialogs.PlayerListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ui.layout.FragmentDevDiagnosticsBinding;
import app.viewmodel.DevDiagnosticsViewModel;
import menufeature.Drawables;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class DevDiagnosticsFragment extends Fragment {

  /**
   * Set only in onCreateView and never cleared here; each read checks for null and throws
   * UninitializedPropertyAccessException if the view was not yet created.
   */
  private FragmentDevDiagnosticsBinding binding;
  /**
   * Looked up from the Koin scope each time the view is created and used right away in
   * onViewCreated.
   */
  private PlayerListener navigator;
  /**
   * NONE skips locking, so the first getValue must not race across threads; resolution waits until
   * getViewModel is first called, and later calls return the same instance.
   */
  private final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, new FragmentSupplier(this),
      null, null));

  private final DevDiagnosticsViewModel getViewModel() {
    return (DevDiagnosticsViewModel) viewModel$delegate.getValue();
  }

  private static final void onBackClick(
      final DevDiagnosticsFragment devDiagnosticsFragment, final View view) {
    Intrinsics.checkNotNullParameter(devDiagnosticsFragment, "this$0");
    // Going through the activity's OnBackPressedDispatcher lets any registered back callbacks
    // handle the tap before the default back action.
    devDiagnosticsFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
  }

  private static final void onTokenReceived(final DevDiagnosticsFragment devDiagnosticsFragment, final Task<String> task) {
    Intrinsics.checkNotNullParameter(devDiagnosticsFragment, "this$0");
    Intrinsics.checkNotNullParameter(task, "task");
    // A failed token request has no result to show.
    if (!task.isSuccessful()) {
      return;
    }
    // Reads the field written by the latest onCreateView, so the token goes into whichever view
    // was inflated last.
    FragmentDevDiagnosticsBinding fragmentDevDiagnosticsBinding = devDiagnosticsFragment.binding;
    if (fragmentDevDiagnosticsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      fragmentDevDiagnosticsBinding = null;
    }
    // getResult is reached only after isSuccessful, so it returns the token rather than throwing.
    fragmentDevDiagnosticsBinding.pushToken.setText(task.getResult());
  }

  @Override 
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Passing false keeps the root detached; the fragment manager adds the returned view to the
    // container itself.
    FragmentDevDiagnosticsBinding devDiagnosticsBinding = FragmentDevDiagnosticsBinding.inflate(inflater, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(devDiagnosticsBinding, "inflate(inflater, container, false)");
    binding = devDiagnosticsBinding;
    if (devDiagnosticsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      devDiagnosticsBinding = null;
    }
    // Using the view lifecycle ties any observed data in the layout to this view rather than to
    // the fragment, which can outlive its view.
    devDiagnosticsBinding.setLifecycleOwner(getViewLifecycleOwner());
    FragmentDevDiagnosticsBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    View u = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(u, "binding.root");
    return u;
  }

  @Override 
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    FragmentDevDiagnosticsBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    binding.toolbarHeader.toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), Drawables.ic_back, null));
    FragmentDevDiagnosticsBinding binding2 = this.binding;
    if (binding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding2 = null;
    }
    // The anonymous listener only captures the fragment and forwards to the static onBackClick.
    binding2.toolbarHeader.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      final DevDiagnosticsFragment devDiagnosticsFragment;

      {
        this.devDiagnosticsFragment = DevDiagnosticsFragment.this;
      }

      @Override 
      public final void onClick(View view) {
        onBackClick(this.devDiagnosticsFragment, view);
      }
    });

    // Resolved with no qualifier and no parameters, so the scope must hold a PlayerListener
    // definition or this call fails.
    navigator = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
    PlayerListener playerListener = navigator;
    if (playerListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      playerListener = null;
    }
    // onStop is called before onResume on the same listener; their effects come from whichever
    // implementation Koin supplies.
    playerListener.onStop();
    PlayerListener playerListener2 = navigator;
    if (playerListener2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      playerListener2 = null;
    }
    playerListener2.onResume();

    FragmentDevDiagnosticsBinding binding3 = this.binding;
    if (binding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding3 = null;
    }
    // This is the first getViewModel call, so ViewModelInitializer runs here.
    binding3.appVersion.setText(getViewModel().getAppVersion());

    FragmentDevDiagnosticsBinding binding4 = this.binding;
    if (binding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding4 = null;
    }
    TextView textView = binding4.deviceInfo;
    DevDiagnosticsViewModel viewModel = getViewModel();
    Context requireContext = requireContext();
    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
    // requireContext throws IllegalStateException if the fragment is not attached; device and
    // connection details need a context while the other values do not.
    textView.setText(viewModel.getDeviceInfo(requireContext));

    FragmentDevDiagnosticsBinding binding5 = this.binding;
    if (binding5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding5 = null;
    }
    TextView textView2 = binding5.connectionInfo;
    DevDiagnosticsViewModel viewModel2 = getViewModel();
    Context requireContext2 = requireContext();
    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
    textView2.setText(viewModel2.getConnectionInfo(requireContext2));

    // The token request is asynchronous, so the fields below are filled before it completes; on
    // failure pushToken keeps whatever text the layout gave it.
    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
      final DevDiagnosticsFragment devDiagnosticsFragment;

      {
        this.devDiagnosticsFragment = DevDiagnosticsFragment.this;
      }

      @Override 
      public final void onComplete(Task<String> task) {
        onTokenReceived(this.devDiagnosticsFragment, task);
      }
    });

    FragmentDevDiagnosticsBinding binding6 = this.binding;
    if (binding6 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding6 = null;
    }
    // User id, environment, build type and API address come straight from view model getters with
    // no context.
    binding6.userId.setText(getViewModel().getUserId());

    FragmentDevDiagnosticsBinding binding7 = this.binding;
    if (binding7 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding7 = null;
    }
    binding7.environment.setText(getViewModel().getEnvironment());

    FragmentDevDiagnosticsBinding binding8 = this.binding;
    if (binding8 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding8 = null;
    }
    binding8.buildType.setText(getViewModel().getBuildType());

    FragmentDevDiagnosticsBinding binding9 = this.binding;
    if (binding9 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding9 = null;
    }
    binding9.apiUrl.setText(getViewModel().getApiUrl());
  }

  // Supplies the fragment itself as the view model store owner.
  public static final class FragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {

    final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }

    @Override 
    public final Fragment invoke() {
      // Returning the fragment itself, not its activity, keeps the view model in this fragment's
      // own ViewModelStore.
      return fragment;
    }
  }

  // Resolves the view model from the fragment's Koin scope.
  public static final class ViewModelInitializer extends Lambda implements Function0 {

    final Fragment fragment;
    final Function0 extrasProducer;
    final Qualifier qualifier;
    final Function0 ownerProducer;
    final Function0 parameters;

    public ViewModelInitializer(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer,
                                Function0 parameters) {
      super(0);
      this.fragment = fragment;
      this.qualifier = qualifier;
      this.ownerProducer = ownerProducer;
      this.extrasProducer = extrasProducer;
      this.parameters = parameters;
    }

    @Override 
    public final ViewModel invoke() {
      Fragment fragment = this.fragment;
      Qualifier qualifier = this.qualifier;
      Function0 ownerProducer = this.ownerProducer;
      Function0 extrasProducer = this.extrasProducer;
      Function0 parameters = this.parameters;
      // The store comes from the owner the supplier returns, here the fragment.
      ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProducer.invoke();
      ViewModelStore store = owner.getViewModelStore();
      CreationExtras extras = null;
      // Default extras are used when no extras producer was given or it returned null; this
      // fragment passes null, so the defaults always apply.
      if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
        extras = fragment.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
      }
      Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
      // Koin looks up DevDiagnosticsViewModel in the store with no key and builds it from the
      // fragment's scope with the given qualifier and parameters, both null here.
      return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(DevDiagnosticsViewModel.class), store, null, extras, qualifier, scope, parameters);
    }
  }
}
