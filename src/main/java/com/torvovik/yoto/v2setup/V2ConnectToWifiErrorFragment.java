/*
 * Shows the Wi-Fi connection error screen. onCreateView inflates a data-bound layout and attaches
 * a lazily resolved ScreenViewModel. onViewCreated then sets the title, hides the header image,
 * passes any errorCode argument to the view model, records analytics and wires the buttons. The
 * close button resolves a PlayerListener from Koin and calls onPlay, the back button opens contact
 * us, and the label gets tappable help text that opens a support page.
 */
package com.torvovik.yoto.v2setup;

import androidx.navigation.fragment.NavHostFragment;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.databinding.ScreenBaseBinding;
import app.pairing.AppIds;
import app.pairing.LayoutIds;
import app.pairing.ScreenViewModel;
import app.pairing.StringIds;
import app.ui.dialogs.BrowserLauncher;
import app.ui.dialogs.ConfirmListener;
import ui.LinkTextBuilder;
import app.ui.dialogs.PlayerListener;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;


import navigation.ViewUtils;


public final class V2ConnectToWifiErrorFragment extends Fragment {
  public ScreenBaseBinding binding;

  /**
   * Resolved on first read, not at construction; NONE adds no locking, so reads belong on one
   * thread.
   */
  private final Lazy viewModel =
      LazyKt.lazy(
          LazyThreadSafetyMode.NONE,
          new ErrorViewModelProvider(this, null, new ErrorFragmentProvider(this), null, null));

  /**
   * Filled from the Koin scope on each close click rather than at creation.
   */
  private PlayerListener navigator;

  private final ScreenViewModel getViewModel() {
    return (ScreenViewModel) viewModel.getValue();
  }

  private static final void onNavigateClicked(V2ConnectToWifiErrorFragment fragment, View obj) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // A fresh lookup runs on every click, overwriting any earlier value.
    fragment.navigator = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
    PlayerListener playerListener = fragment.navigator;
    PlayerListener playerListener2 = null;
    // A null result throws an uninitialized-property error before onPlay.
    if (playerListener != null) {
      playerListener2 = playerListener;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
    }
    playerListener2.onPlay();
  }

  private static final void onContactClicked(V2ConnectToWifiErrorFragment fragment, View obj) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Navigates to the contact-us destination through the shared navigation helper with its
    // default settings.
    ViewUtils.navigateWithDefaults$default(NavHostFragment.findNavController(fragment), AppIds.toContactUs, null, 2, null);
  }

  private final void showSupportLink(int supportLinkId) {
    Context requireContext = requireContext();
    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
    // The builder turns the string resource into link text whose tap calls onConfirmed, which
    // opens the Wi-Fi troubleshooting support page in a browser.
    SpannableString buildLink = new LinkTextBuilder(requireContext).build(supportLinkId, new ConfirmListener() {
      @Override
      public void onConfirmed() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        new BrowserLauncher(requireContext).openUrl(
            "https://support.example/wi-fi-and-connection-issues-11572");
      }
    });
    // Without LinkMovementMethod the spans in the label would not react to taps.
    getBinding().primaryLabel.setMovementMethod(LinkMovementMethod.getInstance());
    getBinding().primaryLabel.setText(buildLink);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflates with the fragment's own layout inflater; the inflater parameter is only
    // null-checked.
    ScreenBaseBinding inflate = (ScreenBaseBinding) DataBindingUtil.inflate(getLayoutInflater(),
        LayoutIds.connectToWifiError, container, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "this");
    setBinding(inflate);
    getBinding().setViewModel(getViewModel());
    // The view lifecycle owner lets bound LiveData stop updating once the view is destroyed.
    inflate.setLifecycleOwner(getViewLifecycleOwner());
    View root = inflate.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "inflateBinding");
    return root;
  }

  public final ScreenBaseBinding getBinding() {
    ScreenBaseBinding screenBaseBinding = binding;
    if (screenBaseBinding != null) {
      return screenBaseBinding;
    }
    // Throws when read before onCreateView; the return is never reached.
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    return null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    getBinding().content.titleText.setText(StringIds.connectToWifiErrorTitle);
    ImageView imageView = getBinding().content.startProgressbar;
    Intrinsics.checkNotNullExpressionValue(imageView, "binding.headerInclude.startProgressbar");
    ViewUtils.hide(imageView);
    String str = null;
    // An errorCode string argument, when present, is pushed into the view model; a missing
    // argument leaves its current value.
    if (getArguments() != null) {
      str = getArguments().getString("errorCode");
    }
    if (str != null) {
      getViewModel().getErrorCode().setValue(str);
    }
    // Both analytics events fire on each onViewCreated, so recreating the view records them again.
    getViewModel().getAnalytics().trackScreenLoaded();
    getViewModel().getAnalytics().trackScreenViewed();
    // The close button hands control to the PlayerListener's onPlay.
    getBinding().content.closeButton.setOnClickListener((view1) -> {
      onNavigateClicked(V2ConnectToWifiErrorFragment.this, view1);
    });

    // The back button opens contact us instead of going back.
    getBinding().backButton.setOnClickListener((view1) -> {
      onContactClicked(V2ConnectToWifiErrorFragment.this, view1);
    });

    showSupportLink(StringIds.connectToWifiErrorHelp);
  }

  public final void setBinding(ScreenBaseBinding screenBaseBinding) {
    Intrinsics.checkNotNullParameter(screenBaseBinding, "<set-?>");
    binding = screenBaseBinding;
  }
}
