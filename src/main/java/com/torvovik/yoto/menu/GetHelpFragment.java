/*
 * Shows a help screen with two rows: one opens the support website in a browser, the other logs an
 * analytics event and navigates to the network check screen. onCreateView inflates the list layout
 * into a field, and onViewCreated then wires the toolbar back button, the two row click listeners
 * and the status bar color, so it relies on onCreateView having run first. The view model,
 * resolved lazily from Koin with the fragment as its store owner, reports whether a user is signed
 * in and holds the analytics object. Click handlers are static methods taking the fragment, called
 * from small anonymous listeners.
 */
package com.torvovik.yoto.menu;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.ui.dialogs.BrowserLauncher;
import app.ui.dialogs.PlayerListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


import app.ui.layout.ListLayoutBinding;
import menufeature.Colors;
import menufeature.Drawables;
import app.viewmodel.GetHelpViewModel;
import menufeature.Ids;

import navigation.ViewUtils;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;


public final class GetHelpFragment extends Fragment {

  /**
   * Written in onCreateView and never cleared here; reads before that throw
   * UninitializedPropertyAccessException.
   */
  private ListLayoutBinding binding;
  private PlayerListener navigator;
  /**
   * Created on the first getViewModel call, which happens in a click handler rather than during
   * setup, and reused after that.
   */
  private final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, new FragmentSupplier(this), null,
      null));

  private final GetHelpViewModel getViewModel() {
    return (GetHelpViewModel) viewModel$delegate.getValue();
  }

  private static final void onBackClick(
      final GetHelpFragment getHelpFragment, final View view) {
    Intrinsics.checkNotNullParameter(getHelpFragment, "this$0");
    getHelpFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
  }

  private static final void openSupportSite(final GetHelpFragment getHelpFragment, final View view) {
    Intrinsics.checkNotNullParameter(getHelpFragment, "this$0");
    // The tracking suffix depends on sign-in state: hasUser false gives the logged_out medium,
    // true gives logged_in, with the same source and campaign either way.
    String str = !getHelpFragment.getViewModel().hasUser() ? "?utm_source=Sample_app&utm_medium=logged_out&utm_campaign=get-help" :
        "?utm_source=Sample_app&utm_medium=logged_in&utm_campaign=get-help";
    Context requireContext = getHelpFragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
    // The suffix starts with a question mark, so it is appended directly to the base address as
    // its query string.
    new BrowserLauncher(requireContext).openUrl("https://support.example" + str);
  }

  private static final void openNetworkTest(final GetHelpFragment getHelpFragment, final View view) {
    Intrinsics.checkNotNullParameter(getHelpFragment, "this$0");
    // The event is logged with an empty parameter list before navigating, so it is recorded even
    // if navigation then fails.
    getHelpFragment.getViewModel().getMAnalytics().logEvent("NetworkTest", CollectionsKt.emptyList());
    // findNavController requires this fragment to sit inside a NavHostFragment and throws
    // otherwise.
    ViewUtils.navigateWithDefaults$default(NavHostFragment.findNavController(getHelpFragment), Ids.check_network, null, 2, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Passing false keeps the root out of the container; the fragment manager attaches the
    // returned view.
    ListLayoutBinding listLayoutBinding = ListLayoutBinding.inflate(inflater, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(listLayoutBinding, "inflate(inflater, container, false)");
    binding = listLayoutBinding;
    if (listLayoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      listLayoutBinding = null;
    }
    // Ties any observed data in the layout to the view's lifecycle, which ends before the
    // fragment's does.
    listLayoutBinding.setLifecycleOwner(getViewLifecycleOwner());
    ListLayoutBinding binding = this.binding;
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
    ListLayoutBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    binding.nestedHeader.toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), Drawables.ic_back, null));
    ListLayoutBinding binding2 = this.binding;
    if (binding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding2 = null;
    }
    // Back navigation goes through the activity's OnBackPressedDispatcher so registered callbacks
    // see it first.
    binding2.nestedHeader.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      final GetHelpFragment getHelpFragment;

      {
        this.getHelpFragment = GetHelpFragment.this;
      }

      @Override
      public final void onClick(View view) {
        onBackClick(this.getHelpFragment, view);
      }
    });
    // Fetched from Koin with no qualifier or parameters on every view creation; a missing
    // definition makes this call fail.
    navigator = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
    PlayerListener playerListener = navigator;
    if (playerListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      playerListener = null;
    }
    // onStop then onResume are called in this order on the same listener, as in the diagnostics
    // screen.
    playerListener.onStop();
    PlayerListener playerListener2 = navigator;
    if (playerListener2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      playerListener2 = null;
    }
    playerListener2.onResume();
    ListLayoutBinding binding3 = this.binding;
    if (binding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding3 = null;
    }
    // innerLayout opens the support site, and rowLayout below opens the network check.
    binding3.innerLayout.setOnClickListener(new View.OnClickListener() {
      final GetHelpFragment getHelpFragment;

      {
        this.getHelpFragment = GetHelpFragment.this;
      }

      @Override
      public final void onClick(View view) {
        openSupportSite(this.getHelpFragment, view);
      }
    });
    ListLayoutBinding binding4 = this.binding;
    if (binding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      // The null check throws, so binding is only replaced when the field is set; it holds the
      // same object as before.
      binding = binding4;
    }
    binding.rowLayout.setOnClickListener(new View.OnClickListener() {
      final GetHelpFragment getHelpFragment;

      {
        this.getHelpFragment = GetHelpFragment.this;
      }

      @Override
      public final void onClick(View view) {
        openNetworkTest(this.getHelpFragment, view);
      }
    });
    // The status bar color is set on the activity's window, so it applies to the whole activity,
    // not just this screen.
    requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), Colors.status_bar));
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
      // Returning the fragment scopes the view model to this fragment's ViewModelStore.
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
      ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProducer.invoke();
      ViewModelStore store = owner.getViewModelStore();
      CreationExtras extras = null;
      // This fragment passes no extras producer, so the default creation extras are always used.
      if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
        extras = fragment.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
      }
      Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
      // Resolved from the fragment's Koin scope with no key, qualifier or parameters.
      return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(GetHelpViewModel.class), store, null, extras, qualifier, scope, parameters);
    }
  }
}
