/*
 * Fragment for the FRAGMENT_CANNOT_SEE_WIFI layout, with a ContentViewModel created lazily by
 * CannotSeeWifiViewModelFactory and scoped to this fragment's store. onCreateView inflates the
 * layout, stores the binding and gives it the view model, which is the first read of the lazy
 * delegate. onViewCreated then titles the header and wires four buttons. These are a back press,
 * the system Wi‑Fi settings, a continue action that first tears down the setup controller's
 * network hooks, and a back navigation action.
 */
package com.torvovik.yoto.v2setup;

import kotlin.jvm.internal.Intrinsics;
import app.pairing.ContentViewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.databinding.ContentFormBaseBinding;

import app.pairing.AppIds;
import app.pairing.LayoutIds;
import app.pairing.StringIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import navigation.ViewUtils;

import androidx.navigation.fragment.NavHostFragment;


public final class V2CannotSeeWifiFragment extends Fragment {
   private final Lazy viewModel$delegate;
   public ContentFormBaseBinding binding;

   public V2CannotSeeWifiFragment() {
      CannotSeeWifiFragmentProvider fragmentProvider = new CannotSeeWifiFragmentProvider(this);
      // The fragment itself is the store owner, and NONE locking means the delegate must only be
      // read on the main thread.
      this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CannotSeeWifiViewModelFactory(this, null, fragmentProvider, null, null));
   }

   private final ContentViewModel getViewModel() {
      return (ContentViewModel)this.viewModel$delegate.getValue();
   }

   private static final void onCloseClick(V2CannotSeeWifiFragment this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.requireActivity().getOnBackPressedDispatcher().onBackPressed();
   }

   /**
    * Opens the system Wi‑Fi settings screen through its standard intent action. When the fragment
    * has no activity, for example after being detached, the click does nothing.
    */
   private static final void onSettingsClick(V2CannotSeeWifiFragment this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Activity activity = this$0.getActivity();
      if (activity != null) {
         Intent intent = new Intent("android.settings.WIFI_SETTINGS");
         activity.startActivity(intent);
      }

   }

   private static final void onContinueClick(V2CannotSeeWifiFragment this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // releaseNetworkCallback then unbindProcessFromNetwork, both finishing before navigation starts. Keep this order.
      this$0.getViewModel().getSetupController().releaseNetworkCallback();
      this$0.getViewModel().getSetupController().unbindProcessFromNetwork();
      NavHostFragment.findNavController(this$0).navigate(AppIds.ACTION_CONTINUE);
   }

   private static final void onBackClick(V2CannotSeeWifiFragment this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      NavHostFragment.findNavController(this$0).navigate(AppIds.ACTION_BACK);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      int layoutId = LayoutIds.FRAGMENT_CANNOT_SEE_WIFI;
      ViewDataBinding inflated = DataBindingUtil.inflate(this.getLayoutInflater(), layoutId, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "this");
      this.setBinding((ContentFormBaseBinding)inflated);
      // The view model is set before the lifecycle owner so layout expressions can read it.
      // Without the lifecycle owner on the next line, LiveData-backed expressions would not
      // refresh.
      this.getBinding().setViewModel(this.getViewModel());
      inflated.setLifecycleOwner(this.getViewLifecycleOwner());
      View root = inflated.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "inflateBinding");
      return root;
   }

   /**
    * Throws UninitializedPropertyAccessException when read before onCreateView. The null return is
    * unreachable because that call always throws.
    */
   public final ContentFormBaseBinding getBinding() {
      ContentFormBaseBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      }
   }

   public final void setBinding(ContentFormBaseBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.getBinding().setupHeader.titleText.setText(StringIds.HEADER_TITLE);
      ImageView badge = this.getBinding().setupHeader.startProgressbar;
      Intrinsics.checkNotNullExpressionValue(badge, "binding.headerInclude.startProgressbar");
      ViewUtils.hide(badge);
      V2CannotSeeWifiFragment fragment = this;
      // backButton triggers the back press, actionButton opens settings, secondaryButton continues
      // and primaryButton navigates back.
      this.getBinding().setupHeader.backButton.setOnClickListener(clicked -> onCloseClick(fragment, clicked));
      this.getBinding().actionButton.setOnClickListener(clicked -> onSettingsClick(fragment, clicked));
      this.getBinding().secondaryButton.setOnClickListener(clicked -> onContinueClick(fragment, clicked));
      this.getBinding().primaryButton.setOnClickListener(clicked -> onBackClick(fragment, clicked));
   }
}
