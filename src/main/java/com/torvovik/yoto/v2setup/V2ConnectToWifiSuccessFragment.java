/*
 * Shows the Wi-Fi success screen and decides where setup goes next. onViewCreated reads the
 * addNetwork and alreadyOnline arguments to pick the title and prepare a bundle for the next
 * destination, then wires the buttons and observes two view-model flags. Next either navigates
 * straight on when the user has no details, or asks the view model to check pairing. The resulting
 * paired or not-paired flag then triggers onPlay or the same navigation, and each handler resets
 * its flag to false before acting.
 */
package com.torvovik.yoto.v2setup;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.databinding.SetupCloseBinding;
import app.pairing.AppIds;
import app.pairing.ConnectWifiSuccessViewModel;
import app.pairing.DrawableIds;
import app.pairing.StringIds;
import app.ui.dialogs.PlayerListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;


import navigation.ViewUtils;



public final class V2ConnectToWifiSuccessFragment extends Fragment {
  public SetupCloseBinding binding;

  private PlayerListener navigator;

  /**
   * Lazy, unlocked lookup through SuccessViewModelProvider, with this fragment as store owner.
   */
  private final Lazy viewModel =
      LazyKt.lazy(
          LazyThreadSafetyMode.NONE,
          new SuccessViewModelProvider(this, null, new SuccessFragmentProvider(this), null, null));

  private final ConnectWifiSuccessViewModel getViewModel() {
    return (ConnectWifiSuccessViewModel)viewModel.getValue();
  }

  private static final void onNavigateClicked(V2ConnectToWifiSuccessFragment fragment, View obj) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Looked up from Koin on every click; a null result throws before onPlay.
    fragment.navigator = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
    PlayerListener playerListener = fragment.navigator;
    PlayerListener playerListener2 = null;
    if (playerListener != null) {
      playerListener2 = playerListener;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
    }
    playerListener2.onPlay();
  }

  private static final void onNextClicked(V2ConnectToWifiSuccessFragment fragment,
      Bundle bundle, View obj) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(bundle, "$bundle");
    // Without user details the check is skipped and the prepared bundle goes straight to the next
    // destination.
    if (!fragment.getViewModel().hasUserDetails()) {
      ViewUtils.navigateSafely(NavHostFragment.findNavController(fragment), AppIds.afterWifiConnected, bundle);
    } else {
      // Otherwise the result arrives later through the paired and not-paired observers registered
      // in onViewCreated.
      fragment.getViewModel().checkUserIsPaired();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Uses the generated binding's inflate with the given inflater.
    SetupCloseBinding inflate =
        SetupCloseBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
    setBinding(inflate);
    getBinding().setViewModel(getViewModel());
    getBinding().setLifecycleOwner(getViewLifecycleOwner());
    View root = inflate.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);

    // Shared by the next button and the not-paired handler, so both navigate with the same
    // arguments.
    final Bundle bundle = new Bundle();
    Boolean addNetwork = null;
    String alreadyOnNetwork = null;
    if (getArguments() != null) {
      // getBoolean gives false for a missing key, so addNetwork stays null only when there are no
      // arguments.
      addNetwork = getArguments().getBoolean("addNetwork");
    }
    if (Boolean.TRUE.equals(addNetwork)) {
      getBinding().header.titleText.setText(requireContext().getResources().getString(StringIds.addNetworkSuccessTitle));
    }
    if (getArguments() != null) {
      alreadyOnNetwork = getArguments().getString("alreadyOnline");
    }
    // Any alreadyOnline string marks the user as joining a family account; setReady gets true only
    // for "true" in any letter case, and false for anything else.
    if (alreadyOnNetwork != null) {
      bundle.putBoolean("joiningFamilyAccount", true);
      getViewModel().setReady(Boolean.parseBoolean(alreadyOnNetwork));
      // Set after the addNetwork title, so this title wins when both arguments are present.
      getBinding().header.titleText.setText(
          requireContext().getResources().getString(StringIds.alreadyOnlineSuccessTitle)
      );
    }

    // The header close button calls onPlay directly, whatever the pairing state.
    getBinding().header.closeButton.setOnClickListener((view1) -> {
      onNavigateClicked(this, view1);
    });

    getBinding().closeButton.setOnClickListener((view1) -> {
      onNextClicked(this, bundle, view1);
    });

    // Observers are tied to the view lifecycle, so they detach when the view is destroyed and a
    // new view registers fresh ones.
    getViewModel().getPairedState()
                  .observe(getViewLifecycleOwner(), new FunctionObserver(new PairedHandler()));
    getViewModel().getNotPairedState()
                  .observe(getViewLifecycleOwner(), new FunctionObserver(new NotPairedHandler(bundle)));
    getBinding().header.startProgressbar.setBackgroundResource(DrawableIds.wifiSuccessIcon);
  }

  public final SetupCloseBinding getBinding() {
    SetupCloseBinding binding = this.binding;
    if (binding != null) {
      return binding;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    return null;
  }

  public final void setBinding(SetupCloseBinding setupCloseBinding) {
    Intrinsics.checkNotNullParameter(setupCloseBinding, "<set-?>");
    binding = setupCloseBinding;
  }

  /**
   * Reacts to the paired flag, reading the value from the view model rather than from the
   * argument.
   */
  private final class PairedHandler extends Lambda implements Function1 {
    PairedHandler() {
      super(1);
    }

    public void onPairedChanged(Boolean paired) {
      if (Intrinsics.areEqual(getViewModel().getPairedState().getValue(), Boolean.TRUE)) {
        // Resetting to false first means a value redelivered to a new observer, such as after view
        // recreation, does not call onPlay twice.
        getViewModel().getPairedState().setValue(Boolean.FALSE);
        navigator = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(V2ConnectToWifiSuccessFragment.this)
                                  .get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
        PlayerListener playerListener = navigator;
        PlayerListener playerListener2 = null;
        if (playerListener != null) {
          playerListener2 = playerListener;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        playerListener2.onPlay();
      }
    }

    @Override
    public Object invoke(Object o) {
      onPairedChanged((Boolean) o);
      return Unit.INSTANCE;
    }
  }

  /**
   * Holds the fragment's prepared bundle so its navigation carries the same arguments as the next
   * button.
   */
  private final class NotPairedHandler extends Lambda implements Function1 {
    private final Bundle bundle;

    NotPairedHandler(Bundle bundle) {
      super(1);
      this.bundle = bundle;
    }

    public void onNotPairedChanged(Boolean notPaired) {
      if (Intrinsics.areEqual(getViewModel().getNotPairedState().getValue(), Boolean.TRUE)) {
        // Reset before navigating so a redelivered true does not navigate again.
        getViewModel().getNotPairedState().setValue(Boolean.FALSE);
        ViewUtils.navigateSafely(NavHostFragment.findNavController(V2ConnectToWifiSuccessFragment.this),
            AppIds.afterWifiConnected, bundle);
      }
    }

    @Override
    public Object invoke(Object o) {
      onNotPairedChanged((Boolean) o);
      return Unit.INSTANCE;
    }
  }
}
