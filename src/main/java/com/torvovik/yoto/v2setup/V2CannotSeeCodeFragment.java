/*
 * Fragment for the FRAGMENT_CANNOT_SEE_CODE layout, offering a back press, two navigation actions
 * and a retry path. Its CannotSeeCodeViewModel is created lazily through
 * CannotSeeCodeViewModelFactory and scoped to this fragment's own store. onCreateView stores the
 * binding that onViewCreated later reads. onViewCreated titles the header, wires the buttons and
 * observes the view model's device list. Retry either navigates to troubleshooting or asks the
 * view model to load devices. Each device-list change starts OnlineAlreadyActivity or
 * StartYotoActivity.
 */
package com.torvovik.yoto.v2setup;

import kotlin.jvm.internal.Intrinsics;
import app.pairing.CannotSeeCodeViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.databinding.ContentSetupItemBaseBinding;

import app.library.model.DeviceInfo;
import app.library.model.AuthEvent;
import app.library.model.ScreenRoute;

import app.pairing.AppIds;
import app.pairing.ColorIds;
import app.pairing.LayoutIds;
import app.pairing.StringIds;

import com.torvovik.yoto.v1setup.OnlineAlreadyActivity;
import com.torvovik.yoto.v1setup.StartYotoActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import navigation.ViewUtils;

import androidx.navigation.fragment.NavHostFragment;


public final class V2CannotSeeCodeFragment extends Fragment {
   /**
    * Nothing is resolved until getViewModel first reads this. Here that happens in onViewCreated,
    * when the device list is observed.
    */
   private final Lazy viewModel$delegate;
   public ContentSetupItemBaseBinding binding;

   public V2CannotSeeCodeFragment() {
      CannotSeeCodeFragmentProvider fragmentProvider = new CannotSeeCodeFragmentProvider(this);
      // Passing this fragment as the store producer scopes the view model to the fragment. The
      // null qualifier, extras producer and parameters select Koin defaults. NONE means no
      // locking, so reads must stay on the main thread where these callbacks run.
      this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CannotSeeCodeViewModelFactory(this, null, fragmentProvider, null, null));
   }

   private final CannotSeeCodeViewModel getViewModel() {
      return (CannotSeeCodeViewModel)this.viewModel$delegate.getValue();
   }

   /**
    * When the user service reports no current user, this navigates to the troubleshoot action. It
    * passes an argument keyed by AuthEvent.NavigationScreen with ScreenRoute.Troubleshoot as the
    * value. Otherwise it only calls loadV1Devices; the getDevices observer set up in onViewCreated
    * is what reacts to the device list.
    */
   private final void routeAfterSetup() {
      if (this.getViewModel().getUserService().getCurrentUser() == null) {
         Bundle args = new Bundle();
         args.putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.Troubleshoot.toString());
         ViewUtils.navigateSafely(NavHostFragment.findNavController(this), AppIds.ACTION_TROUBLESHOOT, args);
      } else {
         this.getViewModel().loadV1Devices();
      }

   }

   /**
    * Throws Kotlin's UninitializedPropertyAccessException if called before onCreateView stores a
    * binding. The null return after it is never reached, because that call always throws.
    */
   public final ContentSetupItemBaseBinding getBinding() {
      ContentSetupItemBaseBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      }
   }

   public final void setBinding(ContentSetupItemBaseBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      int layoutId = LayoutIds.FRAGMENT_CANNOT_SEE_CODE;
      // Inflation uses the fragment's own inflater and does not attach to the container, since the
      // returned root is attached by the fragment manager. The cast below throws
      // ClassCastException if the layout's binding is not a ContentSetupItemBaseBinding.
      ViewDataBinding inflated = DataBindingUtil.inflate(this.getLayoutInflater(), layoutId, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "this");
      this.setBinding((ContentSetupItemBaseBinding)inflated);
      // Uses the view's lifecycle, so binding observers stop when the view is destroyed even if
      // the fragment lives on.
      inflated.setLifecycleOwner(this.getViewLifecycleOwner());
      View root = inflated.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "inflateBinding");
      return root;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.getBinding().setupHeader.titleText.setText(StringIds.HEADER_TITLE);
      ImageView badge = this.getBinding().setupHeader.startProgressbar;
      Intrinsics.checkNotNullExpressionValue(badge, "binding.headerInclude.startProgressbar");
      ViewUtils.hide(badge);
      V2CannotSeeCodeFragment fragment = this;
      // actionButton leads to the primary action, primaryButton to the secondary action and
      // secondaryButton to routeAfterSetup.
      this.getBinding().setupHeader.backButton.setOnClickListener(clicked -> onCloseClick(fragment, clicked));
      this.getBinding().actionButton.setOnClickListener(clicked -> onPrimaryButtonClick(fragment, clicked));
      this.getBinding().primaryButton.setOnClickListener(clicked -> onSecondaryButtonClick(fragment, clicked));
      // LiveData delivers the latest value as soon as the view lifecycle is started. So if a
      // device list is already present, an activity starts right away, not only after a change.
      this.getViewModel().getDevices().observe(this.getViewLifecycleOwner(), devices -> onDevicesChanged(fragment, devices));
      this.getBinding().secondaryButton.setOnClickListener(clicked -> onRetryClick(fragment, clicked));
      this.requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(this.requireContext(), ColorIds.STATUS_BAR));
      View decorView = this.requireActivity().getWindow().getDecorView();
      Intrinsics.checkNotNullExpressionValue(decorView, "requireActivity().window.decorView");
      // Clear any system UI flags, e.g. light status bar icons
      decorView.setSystemUiVisibility(0);
   }

   private static final void onCloseClick(V2CannotSeeCodeFragment this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.requireActivity().getOnBackPressedDispatcher().onBackPressed();
   }

   private static final void onPrimaryButtonClick(V2CannotSeeCodeFragment this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      NavHostFragment.findNavController(this$0).navigate(AppIds.ACTION_PRIMARY);
   }

   private static final void onSecondaryButtonClick(V2CannotSeeCodeFragment this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      NavHostFragment.findNavController(this$0).navigate(AppIds.ACTION_SECONDARY);
   }

   /**
    * Rereads the current value from the view model rather than using the passed list. A found last
    * device, or failing that a found first device, opens OnlineAlreadyActivity. No match or no
    * list opens StartYotoActivity.
    */
   private static final void onDevicesChanged(V2CannotSeeCodeFragment this$0, List it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intent intent;
      List<DeviceInfo> devices = (List)this$0.getViewModel().getDevices().getValue();
      if (devices != null) {
         if (this$0.getViewModel().findLastDevice(devices) != null) {
            intent = new Intent(this$0.requireActivity(), OnlineAlreadyActivity.class);
         } else if (this$0.getViewModel().findFirstDevice(devices) != null) {
            intent = new Intent(this$0.requireActivity(), OnlineAlreadyActivity.class);
         } else {
            intent = new Intent(this$0.requireActivity(), StartYotoActivity.class);
         }
      } else {
         intent = new Intent(this$0.requireActivity(), StartYotoActivity.class);
      }

      this$0.startActivity(intent);
   }

   private static final void onRetryClick(V2CannotSeeCodeFragment this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.routeAfterSetup();
   }
}
