/*
 * Shows the contact-us screen with a back control and a button that opens the support site in a
 * browser. The view model, created lazily through ContactUsViewModelProvider, reports whether the
 * user is logged in. onViewCreated uses that to swap the tracking query appended to the support
 * address before any click can read it.
 */
package com.torvovik.yoto.v2setup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.SetupButtonBinding;
import app.pairing.ContactUsViewModel;
import app.pairing.LayoutIds;
import app.pairing.StringIds;
import app.ui.dialogs.BrowserLauncher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;


import navigation.ViewUtils;


public final class V2ContactUsFragment extends Fragment {
  /**
   * Public and set in onCreateView through setBinding; read it through getBinding, which throws if
   * it is still unset.
   */
  public SetupButtonBinding binding;

  /**
   * Query appended to the support address; holds the logged-in values until onViewCreated replaces
   * them for logged-out users.
   */
  private String utmQuery = "?utm_source=Sample_app&utm_medium=logged_in&utm_campaign=menu";

  private final Lazy viewModel =
      LazyKt.lazy(
          LazyThreadSafetyMode.NONE,
          new ContactUsViewModelProvider(this, null, new ContactUsFragmentProvider(this), null, null));

  private final ContactUsViewModel getViewModel() {
    return (ContactUsViewModel)viewModel.getValue();
  }

  private static final void onBackClicked(V2ContactUsFragment fragment, View obj) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Goes through the activity's back dispatcher, so any registered back callbacks run as for a
    // system back press.
    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
  }

  private static final void onSupportClicked(V2ContactUsFragment fragment, View obj) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Context requireContext = fragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
    // Reads utmQuery at click time, after onViewCreated has settled it.
    new BrowserLauncher(requireContext).openUrl("https://support.example" +
        fragment.utmQuery);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The inflater parameter is only null-checked; the fragment's own layout inflater is used.
    SetupButtonBinding inflate = (SetupButtonBinding) DataBindingUtil.inflate(getLayoutInflater(),
        LayoutIds.contactUs, container, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "this");
    setBinding(inflate);
    getBinding().setViewModel(getViewModel());
    inflate.setLifecycleOwner(getViewLifecycleOwner());
    View root = inflate.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "inflateBinding");
    return root;
  }

  public final SetupButtonBinding getBinding() {
    SetupButtonBinding setupButtonBinding = binding;
    if (setupButtonBinding != null) {
      return setupButtonBinding;
    }
    // Reached only when the binding is read before onCreateView; it throws, so the null return is
    // never used.
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    return null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // The check runs once per view creation; the query never switches back to logged-in values
    // within this instance.
    if (!getViewModel().isLoggedIn()) {
      utmQuery = "?utm_source=Sample_app&utm_medium=logged_out&utm_campaign=setup";
    }

    getBinding().header.titleText.setText(StringIds.contactUsTitle);
    ImageView imageView = getBinding().header.startProgressbar;
    Intrinsics.checkNotNullExpressionValue(imageView, "binding.headerInclude.startProgressbar");
    ViewUtils.hide(imageView);

    getBinding().header.backButton.setOnClickListener((view1) -> {
      onBackClicked(this, view1);
    });

    getBinding().button.setOnClickListener((view1) -> {
      onSupportClicked(this, view1);
    });
  }

  public final void setBinding(SetupButtonBinding setupButtonBinding) {
    Intrinsics.checkNotNullParameter(setupButtonBinding, "<set-?>");
    binding = setupButtonBinding;
  }
}
