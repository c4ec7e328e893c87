package com.torvovik.yoto.v2setup;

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

import kj.i_2;
import kj.j_2;
import kj.m_2;

import navigation.ViewUtils;

import xj.o_2;

public final class V2ContactUsFragment extends Fragment {
  public SetupButtonBinding binding;

  /**
   * These are the default tags for a logged-in user who came from the menu. onViewCreated swaps in
   * the logged-out setup tags when needed.
   */
  private String utmQuery = "?utm_source=Sample_app&utm_medium=logged_in&utm_campaign=menu";

  private final i_2 viewModel =
      j_2.a(
          m_2.NONE,
          new ContactUsViewModelProvider(this, null, new ContactUsFragmentProvider(this), null, null));

  private final ContactUsViewModel getViewModel() {
    return (ContactUsViewModel)viewModel.getValue();
  }

  /**
   * Going through the activity's back dispatcher runs registered back callbacks, just as the
   * system back key does.
   */
  private static final void onBackClicked(V2ContactUsFragment fragment, View obj) {
    o_2.f(fragment, "this$0");
    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
  }

  private static final void onSupportClicked(V2ContactUsFragment fragment, View obj) {
    o_2.f(fragment, "this$0");
    Context requireContext = fragment.requireContext();
    o_2.e(requireContext, "requireContext()");
    new BrowserLauncher(requireContext).openUrl("https://support.example" +
        fragment.utmQuery);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    o_2.f(inflater, "inflater");
    // attachToRoot stays false because the fragment manager attaches the returned root.
    SetupButtonBinding inflate = (SetupButtonBinding) DataBindingUtil.inflate(getLayoutInflater(),
        LayoutIds.contactUs, container, false);
    o_2.e(inflate, "this");
    setBinding(inflate);
    getBinding().setViewModel(getViewModel());
    inflate.setLifecycleOwner(getViewLifecycleOwner());
    View root = inflate.getRoot();
    o_2.e(root, "inflateBinding");
    return root;
  }

  public final SetupButtonBinding getBinding() {
    SetupButtonBinding setupButtonBinding = binding;
    if (setupButtonBinding != null) {
      return setupButtonBinding;
    }
    o_2.t("binding");
    return null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    o_2.f(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // This runs before the support button is wired, so the first click already uses the matching
    // query.
    if (!getViewModel().isLoggedIn()) {
      utmQuery = "?utm_source=Sample_app&utm_medium=logged_out&utm_campaign=setup";
    }

    getBinding().headerInclude.subtitleView.setText(StringIds.contactUsTitle);
    ImageView imageView = getBinding().headerInclude.startProgressbar;
    o_2.e(imageView, "binding.headerInclude.startProgressbar");
    ViewUtils.hide(imageView);

    getBinding().headerInclude.closeButton.setOnClickListener((view1) -> {
      onBackClicked(this, view1);
    });

    getBinding().button.setOnClickListener((view1) -> {
      onSupportClicked(this, view1);
    });
  }

  public final void setBinding(SetupButtonBinding setupButtonBinding) {
    o_2.f(setupButtonBinding, "<set-?>");
    binding = setupButtonBinding;
  }
}
