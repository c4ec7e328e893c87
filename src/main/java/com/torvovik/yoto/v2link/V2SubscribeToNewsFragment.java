/*
 * Shows a subscribe-to-news screen bound to V2SubscribeToNewsViewModel, which is created lazily
 * through Koin. onCreateView inflates the binding and attaches the model. onViewCreated depends on
 * that binding: it applies the arguments to the model, then either unwinds the back stack or calls
 * getSubscription, and wires up the buttons and LiveData observers. Leaving the screen goes
 * through navigateByState, which maps the model's state string to a PlayerListener callback or to
 * popUntilDestination. The navigator field is shared by onViewCreated and navigateByState, and
 * both reload it from the Koin scope.
 */
package com.torvovik.yoto.v2link;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import app.databinding4.BaseItemBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.family.BindingIds;
import app.family.ColourResources;
import link.DestinationIds;
import app.family.DrawableRes;
import app.family.StringRes;
import com.torvovik.yoto.v2link.V2SubscribeToNewsViewModel;

import app.ui.dialogs.PlayerListener;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import app.library.model.AuthEvent;
import app.library.model.ScreenRoute;

import app.common.Id;

public final class V2SubscribeToNewsFragment extends Fragment {

  /**
   * Set in onCreateView and read throughout onViewCreated; it is null until the view is created.
   */
  private BaseItemBinding binding;
  /**
   * Resolved from the fragment's Koin scope each time it is needed, so it is non-null only after
   * onViewCreated or navigateByState has run.
   */
  private PlayerListener navigator;

  /**
   * LazyThreadSafetyMode.NONE skips locking, which fits because fragment callbacks run on the main
   * thread. Passing this fragment as the owner ties the view model to the fragment's own
   * ViewModelStore.
   */
  private final Lazy viewModel$delegate =
      LazyKt.lazy(
          LazyThreadSafetyMode.NONE,
          new SubscribeToNewsKoinViewModelSupplier(this, null,
              new SubscribeToNewsFragmentSupplier(this), null, null));

  /**
   * Static bridges that let the local callback classes in onViewCreated reach the private
   * getViewModel and navigateByState.
   */
  public static final V2SubscribeToNewsViewModel access$getViewModel(
      V2SubscribeToNewsFragment v2SubscribeToNewsFragment) {
    return v2SubscribeToNewsFragment.getViewModel();
  }

  public static final void access$navigateByState(V2SubscribeToNewsFragment v2SubscribeToNewsFragment) {
    v2SubscribeToNewsFragment.navigateByState();
  }

  private final V2SubscribeToNewsViewModel getViewModel() {
    return (V2SubscribeToNewsViewModel) this.viewModel$delegate.getValue();
  }

  /**
   * Compares the model's state with the toString names of ScreenRoute values. None, Landing and
   * any unmatched state call onPlay. V1Setup, Pairing, Troubleshoot, Sharing, CardDetails, Player
   * and NetworkTest unwind with popUntilDestination. Players calls onCollapse and Voice calls
   * onSeekBack. A null state matches nothing and so ends in onPlay.
   */
  private final void navigateByState() {
    // Re-resolved here because this method also runs from observers and the close button; the
    // lookup uses no qualifier and no parameters.
    navigator = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this)
        .get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
    String state = getViewModel().getState();
    if (Intrinsics.areEqual(state, ScreenRoute.None.toString())) {
      PlayerListener playerListener = navigator;
      if (playerListener == null) {
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        playerListener = null;
      }
      playerListener.onPlay();
    } else if (Intrinsics.areEqual(state, ScreenRoute.Landing.toString())) {
      PlayerListener playerListener2 = navigator;
      if (playerListener2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        playerListener2 = null;
      }
      playerListener2.onPlay();
    } else {
      PlayerListener playerListener3;
      // The chained ternaries form one OR over six routes, and the remaining routes are tested
      // only when none of them match. Example: a state equal to ScreenRoute.Sharing.toString()
      // makes this condition false and jumps to the popUntilDestination call in the else branch.
      if (!(Intrinsics.areEqual(state, ScreenRoute.V1Setup.toString()) ? true : Intrinsics.areEqual(state, ScreenRoute.Pairing.toString()) ? true : Intrinsics.areEqual(state, ScreenRoute.Troubleshoot.toString()) ? true : Intrinsics.areEqual(state, ScreenRoute.Sharing.toString()) ? true : Intrinsics.areEqual(state, ScreenRoute.CardDetails.toString()) ? true : Intrinsics.areEqual(state, ScreenRoute.Player.toString()))) {
        if (Intrinsics.areEqual(state, ScreenRoute.Players.toString())) {
          PlayerListener playerListener4 = navigator;
          if (playerListener4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            playerListener3 = null;
          } else {
            playerListener3 = playerListener4;
          }
          playerListener3.onCollapse();
        } else if (Intrinsics.areEqual(state, ScreenRoute.Voice.toString())) {
          PlayerListener playerListener5 = navigator;
          if (playerListener5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            playerListener3 = null;
          } else {
            playerListener3 = playerListener5;
          }
          playerListener3.onSeekBack();
        } else if (Intrinsics.areEqual(state, ScreenRoute.NetworkTest.toString())) {
          // NetworkTest unwinds the same way as the six routes grouped above.
          popUntilDestination();
        } else {
          PlayerListener playerListener6 = navigator;
          if (playerListener6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            playerListener6 = null;
          }
          playerListener6.onPlay();
        }
      } else {
        popUntilDestination();
      }
    }
  }

  /**
   * Close-button handler, registered in onViewCreated; it leaves the screen according to the
   * current state.
   */
  private static final void onCreateView$lambda$5(V2SubscribeToNewsFragment v2SubscribeToNewsFragment,
      View view) {
    Intrinsics.checkNotNullParameter(v2SubscribeToNewsFragment, "this$0");
    v2SubscribeToNewsFragment.navigateByState();
  }

  /**
   * Action-button handler that asks the view model to subscribe.
   */
  private static final void onCreateView$lambda$6(V2SubscribeToNewsFragment v2SubscribeToNewsFragment,
      View view) {
    Intrinsics.checkNotNullParameter(v2SubscribeToNewsFragment, "this$0");
    v2SubscribeToNewsFragment.getViewModel().subscribe();
  }

  // Goes back as long as the current destination is one of these screens.
  private final void popUntilDestination() {
    // Each pass reads the current destination again. If it is setupStart, setupConnect,
    // setupFinish or subscribeToNews, a back press is dispatched and the loop checks again;
    // otherwise the method returns. A null destination counts as no match.
    while (true) {
      NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
      boolean matches = true;
      if (!(destination != null && destination.getId() == Id.setupStart)) {
        NavDestination destination2 = FragmentKt.findNavController(this).getCurrentDestination();
        if (!(destination2 != null && destination2.getId() == Id.setupConnect)) {
          NavDestination destination3 = FragmentKt.findNavController(this).getCurrentDestination();
          if (!(destination3 != null && destination3.getId() == Id.setupFinish)) {
            NavDestination destination4 = FragmentKt.findNavController(this).getCurrentDestination();
            if (destination4 == null || destination4.getId() != DestinationIds.subscribeToNews) {
              matches = false;
            }
            if (!matches) {
              return;
            }
          }
        }
      }
      // The back press goes through the activity's dispatcher, so registered back callbacks run
      // before the NavController pops; the loop ends only once the destination is not one of the
      // four listed.
      requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
      Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // Inflates with the fragment's own inflater, and the passed inflater is only null-checked;
    // attachToParent is false because the fragment manager adds the returned root view.
    ViewDataBinding vizBinding = DataBindingUtil.inflate(getLayoutInflater(), BindingIds.subscribeToNewsLayout,
        viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(vizBinding, "this");
    // The cast assumes the layout's generated binding is a BaseItemBinding; any other type throws
    // ClassCastException.
    BaseItemBinding baseItemBinding = (BaseItemBinding) vizBinding;
    this.binding = baseItemBinding;
    if (baseItemBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      baseItemBinding = null;
    }
    // This is the first read of the lazy delegate, so the view model is created here.
    baseItemBinding.setModel(getViewModel());
    // Uses the view lifecycle, so bound LiveData stops updating the layout once the view is
    // destroyed.
    vizBinding.setLifecycleOwner(this.getViewLifecycleOwner());

    View inflateBinding = vizBinding.getRoot();
    Intrinsics.checkNotNullExpressionValue(inflateBinding, "inflateBinding");
    return inflateBinding;
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);

    // Resolves the navigator and calls onResume and then onStop on it, in that order, before any
    // arguments are read.
    navigator = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this)
        .get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
    PlayerListener playerListener = navigator;
    if (playerListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      playerListener = null;
    }
    playerListener.onResume();
    PlayerListener playerListener2 = navigator;
    if (playerListener2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      playerListener2 = null;
    }
    playerListener2.onStop();
    Bundle bundle2 = getArguments();
    // The DidLogin flag is read only when arguments exist, and a missing key yields false. So any
    // arguments bundle sets subscribing to true or false, resets the error visibility and
    // recolours the status bar.
    Boolean boolValueOf = bundle2 != null ? Boolean.valueOf(bundle2.getBoolean(AuthEvent.DidLogin.toString())) : null;
    if (boolValueOf != null) {
      boolValueOf.booleanValue();
      getViewModel().getErrorVisibility().setValue(8);
      getViewModel().setSubscribing(boolValueOf);
      requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(),
          ColourResources.COLOUR_RES_ID));
    }
    Bundle bundle3 = getArguments();
    // A NavigationScreen string replaces the model's state; without it, the state keeps whatever
    // the view model already holds.
    String string = bundle3 != null ? bundle3.getString(AuthEvent.NavigationScreen.toString()) : null;
    if (string != null) {
      getViewModel().setState(string);
      requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(),
          ColourResources.COLOUR_RES_ID));
    }

    // A Pairing state unwinds at once and skips getSubscription; every other state, null included,
    // calls getSubscription.
    if (Intrinsics.areEqual(getViewModel().getState(), ScreenRoute.Pairing.toString())) {
      popUntilDestination();
    } else {
      getViewModel().getSubscription();
    }

    BaseItemBinding baseItemBinding = this.binding;
    if (baseItemBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      baseItemBinding = null;
    }
    // The close button leaves by state and the action button subscribes; the header background is
    // set between these two bindings.
    baseItemBinding.icon.closeButton.setOnClickListener(view2 -> onCreateView$lambda$5(this, view2));
    BaseItemBinding baseItemBinding3 = this.binding;
    if (baseItemBinding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      baseItemBinding3 = null;
    }
    baseItemBinding3.icon.headerLayout.setBackgroundResource(DrawableRes.subtitleBackground);
    BaseItemBinding baseItemBinding4 = this.binding;
    if (baseItemBinding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      baseItemBinding4 = null;
    }
    baseItemBinding4.actionButton.setOnClickListener(view2 -> onCreateView$lambda$6(this, view2));

    // Each callback reads the current value again and ignores the one passed in.
    final class FinishedCallback extends Lambda implements Function1 {
      FinishedCallback() {
        super(1);
      }

      public final void onValue(Boolean value) {
        // Navigates only when the subscribed flag is exactly TRUE; null or FALSE does nothing.
        if (Intrinsics.areEqual(V2SubscribeToNewsFragment.access$getViewModel(V2SubscribeToNewsFragment.this).getSubscribedFlag().getValue(), Boolean.TRUE)) {
          V2SubscribeToNewsFragment.access$navigateByState(V2SubscribeToNewsFragment.this);
        }
      }

      @Override
      public Object invoke(Object o) {
        onValue((Boolean) o);
        return Unit.INSTANCE;
      }
    }
    final class SkippedCallback extends Lambda implements Function1 {
      SkippedCallback() {
        super(1);
      }

      public final void onValue(Boolean value) {
        // A TRUE fetch-failure flag also leaves the screen rather than showing an error.
        if (Intrinsics.areEqual(V2SubscribeToNewsFragment.access$getViewModel(V2SubscribeToNewsFragment.this).getFetchFailed().getValue(), Boolean.TRUE)) {
          V2SubscribeToNewsFragment.access$navigateByState(V2SubscribeToNewsFragment.this);
        }
      }

      @Override
      public Object invoke(Object o) {
        onValue((Boolean) o);
        return Unit.INSTANCE;
      }
    }
    final class FailedCallback extends Lambda implements Function1 {
      FailedCallback() {
        super(1);
      }

      public final void onValue(Boolean value) {
        // A TRUE subscribe-failure flag keeps the user on the screen and only shows a toast with
        // the error string.
        if (Intrinsics.areEqual(V2SubscribeToNewsFragment.access$getViewModel(V2SubscribeToNewsFragment.this).getSubscribeFailed().getValue(), Boolean.TRUE)) {
          Toast.makeText(V2SubscribeToNewsFragment.this.requireContext(),
              V2SubscribeToNewsFragment.this.getString(StringRes.subscribeError), 1).show();
        }
      }

      @Override
      public Object invoke(Object o) {
        onValue((Boolean) o);
        return Unit.INSTANCE;
      }
    }

    // Observers are tied to the view lifecycle, so they detach with the view. LiveData delivers
    // its current value when an observer becomes active, so a flag that is already TRUE can
    // trigger navigation right away.
    getViewModel().getSubscribedFlag().observe(getViewLifecycleOwner(), new SubscribeToNewsFunctionObserver(new FinishedCallback()));
    getViewModel().getFetchFailed().observe(getViewLifecycleOwner(), new SubscribeToNewsFunctionObserver(new SkippedCallback()));
    getViewModel().getSubscribeFailed().observe(getViewLifecycleOwner(), new SubscribeToNewsFunctionObserver(new FailedCallback()));

    BaseItemBinding baseItemBinding2 = null;
    BaseItemBinding baseItemBinding6 = this.binding;
    if (baseItemBinding6 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      baseItemBinding2 = baseItemBinding6;
    }
    // LinkMovementMethod makes link spans in the label's text clickable.
    baseItemBinding2.label.setMovementMethod(LinkMovementMethod.getInstance());
  }
}
