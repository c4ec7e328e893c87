/*
 * Shows a list of devices and, when one is picked, hands the card id and that device to
 * LinkCardDialogService. onCreateView inflates the data-binding layout, stores it in binding and
 * puts a Compose MaterialTheme into its compose view. onViewCreated needs that binding: it copies
 * the cardId argument into the view model, wires the toolbar back button, colours the window bars
 * and fills a RecyclerView with a one-time snapshot of the devices. The view model is resolved
 * lazily by ViewModelFactory on first use, with FragmentProvider making this fragment its owner.
 */
package com.torvovik.yoto.galnerix;

import androidx.compose.material.MaterialThemeKt;
import kotlin.collections.CollectionsKt;
import org.koin.core.qualifier.Qualifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import galnerix.ColorResources;
import galnerix.DeviceListAdapter;
import galnerix.DeviceSelectListener;
import galnerix.DrawableResources;
import galnerix.LinkCardByPlayerViewModel;
import galnerix.LinkCardDialogService;
import galnerix.ComposableSingletons;

import bindings.LinkCardByPlayerFragmentBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.device2.DeviceItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class LinkCardByPlayerFragment extends Fragment {
  /**
   * Set in onCreateView; each later read checks it for null and throws the uninitialized-property
   * exception, so onViewCreated must run after onCreateView.
   */
  private LinkCardByPlayerFragmentBinding binding;
  /**
   * Built with LazyThreadSafetyMode.NONE, so its first read takes no lock; it should only be read
   * from one thread.
   */
  private final Lazy viewModelLazy;

  /**
   * Nothing is resolved here, only stored: qualifier, extras and parameters stay null, and the
   * owner producer returns this fragment, so the view model is kept in this fragment's own
   * ViewModelStore.
   */
  public LinkCardByPlayerFragment() {
    Qualifier qualifier = null;
    Function0 extrasProvider = null;
    Function0 fragmentProvider = new FragmentProvider(this);
    Function0 parametersProvider = null;
    this.viewModelLazy = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new ViewModelFactory(this, qualifier, fragmentProvider, extrasProvider, parametersProvider));
  }

  /**
   * Static route to the private getViewModel, used by the anonymous device listener in
   * onViewCreated.
   */
  public static final LinkCardByPlayerViewModel viewModelOf(LinkCardByPlayerFragment linkCardByPlayerFragment) {
    return linkCardByPlayerFragment.getViewModel();
  }

  /**
   * Takes the device value once, at call time, and does not follow later changes. A null value or
   * a null result from toMutableList yields an empty ArrayList, so this never returns null.
   */
  private final List<DeviceItem> currentDevices() {
    List<DeviceItem> list;
    List<DeviceItem> collection = (List)getViewModel().getDeviceLocalService().getDeviceListItems().getValue();
    if (collection != null) {
      list = CollectionsKt.toMutableList(collection);
      if (list != null) {
        return list;
      }
    }

    list = new ArrayList<DeviceItem>();
    return list;
  }

  /**
   * The first call runs ViewModelFactory.invoke; later calls return the instance cached by the
   * lazy.
   */
  private final LinkCardByPlayerViewModel getViewModel() {
    return (LinkCardByPlayerViewModel)this.viewModelLazy.getValue();
  }

  /**
   * Handles toolbar navigation clicks exactly like a system back press, through the activity's
   * dispatcher.
   */
  private static final void onNavigationClick(LinkCardByPlayerFragment this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.requireActivity().getOnBackPressedDispatcher().onBackPressed();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment manager attaches the returned root view to the
    // container itself.
    LinkCardByPlayerFragmentBinding inflate = LinkCardByPlayerFragmentBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
    binding = inflate;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      inflate = null;
    }

    // Uses the view's lifecycle, not the fragment's, so LiveData bound in the layout stops
    // updating once the view is destroyed, even while the fragment stays on the back stack.
    inflate.setLifecycleOwner(getViewLifecycleOwner());
    ViewDataBinding viewBinding = binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewBinding = null;
    }

    View view = viewBinding.getRoot();
    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
    LinkCardByPlayerFragmentBinding linkCardByPlayerFragmentBinding = binding;
    if (linkCardByPlayerFragmentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      linkCardByPlayerFragmentBinding = null;
    }
    ComposeView composeView = linkCardByPlayerFragmentBinding.composeView;
    // The composition is disposed when the view tree's lifecycle owner is destroyed, so it does
    // not outlive this fragment's view.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);

    // Root content handed to the compose view; Compose calls invoke with a composer and a
    // changed-flags integer.
    class LinkCardByPlayerViewContent extends Lambda implements Function2 {
      LinkCardByPlayerViewContent() {
        super(2);
      }

      @Override
      public Object invoke (Object composerObject, Object changedObject) {
        content((Composer)composerObject, ((Number)changedObject).intValue());
        return Unit.INSTANCE;
      }

      public final void content(Composer composer, int changed) {
        // Skips only when the masked flags equal 2 and the composer allows skipping: changed 2
        // gives 2 & 11 = 2 and may skip, while changed 3 gives 3 and always draws.
        if ((changed & 11) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
          return;
        }
        if (ComposerKt.isTraceInProgress()) {
          // Uses the same key that composableLambdaInstance receives below.
          ComposerKt.traceEventStart(-473494631, changed, -1, "com.torvovik.yoto.galnerix.LinkCardByPlayerFragment.onCreateView.<anonymous>.<anonymous> (LinkCardByPlayerFragment.kt:37)");
        }

        {
          // Passing 8 leaves bit 0 clear (8 & 1 = 0), so linkCardByPlayerView may skip its body
          // when the composer is skipping.
          LinkCardByPlayerFragment.this.linkCardByPlayerView(composer, 8);
        }
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }
        return;
      }
    }
    // The key must stay stable between compositions; true lets Compose track the lambda so it can
    // be recomposed.
    ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-473494631, true, new LinkCardByPlayerViewContent());
    Function2 content = (Function2)composableLambda;
    composeView.setContent(content);

    return view;
  }

  /**
   * Draws MaterialTheme with ComposableSingletons' first lambda as content inside a restart group,
   * and registers a restart lambda so Compose can rerun just this function.
   */
  public final void linkCardByPlayerView(Composer composer, final int i) {
    Composer groupComposer = composer.startRestartGroup(1262968544);
    // Bit 0 of i forces the body to run; with it clear and the composer skipping, the previous
    // output is kept.
    if ((i & 1) == 0 && groupComposer.getSkipping()) {
      groupComposer.skipToGroupEnd();
    }
    else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1262968544, i, -1, "com.torvovik.yoto.galnerix.LinkCardByPlayerFragment.linkCardByPlayerView (LinkCardByPlayerFragment.kt:85)");
      }
      ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
      MaterialThemeKt.MaterialTheme(null, null, null, composableSingletons.getLambda1(), groupComposer, 3072, 7);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }

    // Returns a scope only when Compose may need to rerun this group; the restart lambda is
    // registered only then.
    ScopeUpdateScope scopeUpdateScope = groupComposer.endRestartGroup();
    if (scopeUpdateScope != null) {
      // Recomposes this view with the flags it was first called with
      class LinkCardByPlayerViewRestart extends Lambda implements Function2 {
        LinkCardByPlayerViewRestart(){
          super(2);
        }

        @Override
        public Object invoke(Object composerObject, Object changedObject) {
          content((Composer)composerObject,((Number)changedObject).intValue());
          return Unit.INSTANCE;
        }

        public final void content(Composer composer, int changedFlags) {
          // Sets bit 0 so a restart never skips: with i = 8 it passes 9, and 9 & 1 = 1 forces the
          // body to run.
          LinkCardByPlayerFragment.this.linkCardByPlayerView(composer, RecomposeScopeImplKt.updateChangedFlags(i |  1));
        }
      }
      Function2 scope = new LinkCardByPlayerViewRestart();
      scopeUpdateScope.updateScope((Function2)scope);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Fragments created without arguments get null here, which is treated the same as a missing
    // cardId.
    Bundle arguments = this.getArguments();
    String string;

    if (arguments != null) {
      string = arguments.getString("cardId");
    } else {
      string = null;
    }

    // Only a non-empty cardId replaces the scan code; a missing bundle, missing key or empty
    // string leaves the view model's current value.
    if (string != null && string.length()>0) {
      this.getViewModel().setScanCode(string);
    }

    LinkCardByPlayerFragmentBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    // A null theme means the drawable is loaded without theme attributes applied.
    binding.appBar.toolbar.setNavigationIcon(ResourcesCompat.getDrawable(this.getResources(), DrawableResources.navigationIcon, null));

    binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }

    binding.appBar.toolbar.setNavigationOnClickListener((view1) -> onNavigationClick(this, view1));

    // Both colours go on the host activity's window, so they affect the whole activity rather than
    // only this fragment's view.
    Window window = this.requireActivity().getWindow();
    window.setStatusBarColor(ContextCompat.getColor(this.requireContext(), ColorResources.statusBar));
    window = this.requireActivity().getWindow();
    window.setNavigationBarColor(ContextCompat.getColor(this.requireContext(), ColorResources.navigationBar));

    // The listener runs when a row is picked and builds a fresh LinkCardDialogService for that
    // device each time.
    DeviceListAdapter deviceListAdapter = new DeviceListAdapter(this, (new DeviceSelectListener() {
      @Override
      public void onDeviceSelected(DeviceItem device) {
        Intrinsics.checkNotNullParameter(device, "device");
        // A pick that arrives after the fragment is detached does nothing; requireActivity in the
        // refresh callback would throw once the fragment is no longer attached.
        if (LinkCardByPlayerFragment.this.isAdded()) {
          // The scan code is the cardId set in onViewCreated, or the view model's earlier value
          // when none was given.
          LinkCardDialogService linkCardDialogService = new LinkCardDialogService(viewModelOf(LinkCardByPlayerFragment.this).getScanCode(), device, (Fragment)LinkCardByPlayerFragment.this, viewModelOf(LinkCardByPlayerFragment.this).getLogger(), viewModelOf(LinkCardByPlayerFragment.this).getCardLocalService(), viewModelOf(LinkCardByPlayerFragment.this).getAnalytics());
          // Runs after the dialog finishes its work; see ReloadDevicesAction, which sends back
          // presses instead of reloading the list.
          Function0 refreshFunction = new ReloadDevicesAction(LinkCardByPlayerFragment.this);
          linkCardDialogService.showLinkCardDialog(refreshFunction);
        }
      }
    }));

    binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }

    binding.devicesRecyclerView.setAdapter((RecyclerView.Adapter)deviceListAdapter);

    binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    // LinearLayoutManager(context) lays the rows out vertically by default.
    RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)(new LinearLayoutManager(this.requireContext()));
    binding.devicesRecyclerView.setLayoutManager(layoutManager);

    // Fills the adapter once from a snapshot; later changes to the device list are not pushed to
    // the adapter by this fragment.
    deviceListAdapter.setDevices(currentDevices());
  }
}
