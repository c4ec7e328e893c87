/*
 * Hosts the voice recording screen. It inflates a data-bound layout and swaps either a recordings
 * list or a recorder into a child container. It also drives the header, footer buttons and system
 * bar colors from LiveData flags in two ViewModels. User clicks post VoiceState requests or
 * responses to the VoiceViewModel, whose loading, paused, saving and active flags and recording
 * list come back through observers that switch the screen between list, countdown, recording and
 * playback layouts. The RecordingParentViewModel supplies the countdown text, the ready signal,
 * the player service, analytics, sign-in state and the selected audio used when adding recordings
 * to a playlist. Recording and storage permissions are checked before a recording starts; a
 * launcher is registered in onCreateView only when they are missing, and a dialog appears if any
 * requested permission is denied.
 */
package com.torvovik.yoto.voice;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.analytics.AnalyticsTracker;
import app.databinding2.DialogBinding;
import app.ui.dialogs.AlertDialogs;
import app.library.model.AuthEvent;
import app.library.model.ScreenRoute;
import app.header.binding.NestedPageHeaderBinding;
import app.recorder.RecorderFragment;
import recording.Recording;
import app.recordings.RecordingsFragment;
import uploads.UploadStrings;
import navigation.ViewUtils;
import app.preferences.PreferenceKeys;
import app.preferences.PreferenceStore;
import voice.Colors;
import app.voice.ErrorCodes;
import app.voice.FeatureFlags;
import app.voice.IconResources;
import voice.Ids;
import voice.Layouts;
import app.voice.RecordingParentViewModel;
import app.voice.ResourceIds;
import app.voice.VoiceViewModel;

import com.torvovik.yoto.datamodels.Card;
import com.torvovik.yoto.datamodels.Chapter;
import com.torvovik.yoto.datamodels.Content;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Main container fragment for the voice recording feature.
 *
 * <p>Child fragments shown in it are:
 *
 * <ul>
 *   <li>{@code RecordingsFragment}
 *   <li>{@code RecorderFragment}
 * </ul>
 */
public final class RecordingParentFragment extends Fragment {
  /**
   * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists; the
   * observers and most listeners check it before touching a view, so a late callback after the
   * view is gone does nothing.
   */
  private DialogBinding binding;
  /**
   * Taken from the host activity in onViewCreated; it may be null, in which case stopMediaPlayback
   * has nothing to stop.
   */
  private MediaControllerCompat mediaController;
  /**
   * Resolved through Koin on first read (see ParentViewModelProvider) with this fragment as the
   * ViewModelStore owner, so the instance lasts as long as the fragment's store does.
   */
  private final Lazy recordingViewModel;
  /**
   * Holds the VoiceViewModel whose flags drive the screen, built with the AndroidX view-model lazy
   * over this fragment's own store, defaults and factory. Both lazies use
   * LazyThreadSafetyMode.NONE, which skips locking; every read in this class happens in lifecycle,
   * observer or UI callbacks.
   */
  private final Lazy parentViewModel;

  /**
   * Rebuilt on every showPermissionsDialog call; kept as a field so the dismiss button's listener
   * can close the latest instance.
   */
  private Dialog permissionDialog;
  /**
   * Registered in onCreateView only when a required permission is missing at that moment;
   * otherwise it stays null and onRecordClick then issues no request.
   */
  private ActivityResultLauncher<String[]> permissionLauncher;

  /** Constructor. */
  public RecordingParentFragment() {
    // Builds both lazies without creating either ViewModel; creation waits until a getter first
    // reads them, which needs the fragment attached because resolution uses its store, defaults
    // and Koin scope.
    Fragment fragment = this;
    recordingViewModel =
        LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new ParentViewModelProvider(fragment, null, new ParentFragmentProvider(this), null, null));
    Fragment fragment2 = this;
    // One owner lazy is shared by the store, extras and factory providers, so all three resolve
    // against the same owner, this fragment.
    Lazy ownerLazy =
        LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new ViewModelStoreOwnerProvider(new FragmentOwnerProvider(this)));
    // createViewModelLazy consults the providers only on the first getValue: the store comes from
    // the owner, the extras from CreationExtrasProvider and the factory from
    // ViewModelFactoryProvider.
    parentViewModel =
        FragmentViewModelLazyKt.createViewModelLazy(
            fragment2,
            Reflection.getOrCreateKotlinClass(VoiceViewModel.class),
            new ViewModelStoreProvider(ownerLazy),
            new CreationExtrasProvider(null, ownerLazy),
            new ViewModelFactoryProvider(fragment2, ownerLazy));
  }

  /** Each visit opens the recording intro first, until the user has ticked its "don't show again". */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The flag is read from the SharedPreferences behind the Koin-provided PreferenceStore; a null
    // preferences object skips the intro rather than failing.
    SharedPreferences preferences =
        AndroidKoinScopeExtKt.getKoinScope(this).<PreferenceStore>get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null).getSharedPreferences();
    // Only a fresh creation pushes the intro; with saved state the navigation back stack is
    // restored along with whatever was already shown, so pushing again would stack a second copy.
    // A missing key counts as not yet shown.
    if (savedInstanceState == null && preferences != null && !preferences.getBoolean(PreferenceKeys.shownRecordFindOutHow.getKey(), false)) {
      NavHostFragment.findNavController(this).navigate(Ids.findOutHowScreen);
    }
  }

  /**
   * Inflates the data-bound layout, hands it the RecordingParentViewModel and ties its bindings to
   * the view lifecycle. The permission launcher is registered first, while the fragment has not
   * yet moved past the created state, which is when registration is still accepted.
   */
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (!hasRecordPermissions()) {
      permissionLauncher =
          registerForActivityResult(
              new ActivityResultContracts.RequestMultiplePermissions(),
              map -> onPermissionsResult(RecordingParentFragment.this, map));
    }
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    binding = DialogBinding.inflate(inflater, container, false);
    if (binding != null) {
      // Reading the getter here is what first resolves the Koin-backed ViewModel.
      binding.setViewModel(getRecordingViewModel());
    }
    ViewDataBinding viewBinding = binding;
    if (viewBinding != null) {
      // Using the view's lifecycle rather than the fragment's stops the layout's LiveData bindings
      // when the view is destroyed, even though the fragment itself may live on in the back stack.
      viewBinding.setLifecycleOwner(getViewLifecycleOwner());
    }
    ViewDataBinding viewBinding1 = binding;
    View view;
    if (viewBinding1 != null) {
      view = viewBinding1.getRoot();
    } else {
      view = null;
    }
    // The returned root must be non-null; checkNotNull throws if no binding was produced.
    Intrinsics.checkNotNull(view);
    return view;
  }

  @Override
  public void onDestroyView() {
    // Cleared before super so any observer or listener still running during teardown finds null
    // and skips its view work.
    binding = null;
    super.onDestroyView();
  }

  /**
   * Wires the screen once its view exists. It starts on the recordings list, attaches press-scale
   * touch handlers, subscribes to the flags that switch layouts and attaches click handlers. It
   * then colors the system bars and, when the arguments ask for it, starts recording at once.
   * Every observer uses the view lifecycle owner, so each detaches with the view and is added
   * again on the next onViewCreated.
   */
  @Override
  @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A fresh RecordingsFragment is committed every time the view is created, so a recreated view
    // always begins on the list whatever child was shown before.
    showRecordingsList();
    setToolbarState(ErrorCodes.recordingsTitle, IconResources.backArrow, true);

    // Initialize MediaController
    mediaController = MediaControllerCompat.getMediaController(requireActivity());
    // The four touch handlers share scaleOnTouch for a press effect and return false, leaving the
    // event unconsumed so the click listeners set later still fire.
    if (binding != null) {
      ImageButton menuButton = binding.menuButton;
      if (menuButton != null) {
        menuButton.setOnTouchListener((view1, event) -> onAddTouch(RecordingParentFragment.this, view1, event));
      }
    }
    if (binding != null) {
      ImageButton backButton = binding.backButton;
      if (backButton != null) {
        backButton.setOnTouchListener((view1, event) -> onStopTouch(RecordingParentFragment.this, view1, event));
      }
    }
    if (binding != null) {
      Button confirmButton = binding.confirmButton;
      if (confirmButton != null) {
        confirmButton.setOnTouchListener((view1, event) -> onPlayTouch(RecordingParentFragment.this, view1, event));
      }
    }
    if (binding != null) {
      Button actionButton = binding.actionButton;
      if (actionButton != null) {
        actionButton.setOnTouchListener((view1, event) -> onRecordTouch(RecordingParentFragment.this, view1, event));
      }
    }
    // The record button's click both starts a new recording and resumes a paused one; see
    // onRecordClick.
    if (binding != null) {
      ImageButton menuButton = binding.menuButton;
      if (menuButton != null) {
        menuButton.setOnClickListener(view1 -> onRecordClick(RecordingParentFragment.this, view1));
      }
    }

    // Loading acts as a one-shot event: it is reset to false before the recording layout is shown,
    // because LiveData hands its latest value to any observer that re-attaches and a stale TRUE
    // would show the controls again.
    LiveData loadingData = getParentViewModel().getLoadingFlag();
    LifecycleOwner owner = getViewLifecycleOwner();
    final class LoadingObserver extends Lambda implements Function1 {
      LoadingObserver() {
        super(1);
      }

      public final void invoke(Boolean value) {
        if (Intrinsics.areEqual(value, Boolean.TRUE)) {
          getParentViewModel().getLoadingFlag().setValue(Boolean.FALSE);
          showRecordingControls();
        }
      }

      @Override
      public Object invoke(Object value) {
        invoke((Boolean) value);
        return Unit.INSTANCE;
      }
    }
    LoadingObserver loadingObserver = new LoadingObserver();
    loadingData.observe(owner, new ObserverFunctionWrapper(loadingObserver));

    // Unlike the loading and active flags, the paused flag is not reset here; onRecordClick clears
    // it on resume, and until then every delivery of TRUE, including redelivery after the view is
    // recreated, shows the playback layout.
    LiveData pausedData = getParentViewModel().getPausedFlag();
    LifecycleOwner owner1 = getViewLifecycleOwner();
    final class PlaybackObserver extends Lambda implements Function1 {
      PlaybackObserver() {
        super(1);
      }

      public final void invoke(Boolean value) {
        if (Intrinsics.areEqual(value, Boolean.TRUE)) {
          showPlaybackState();
        }
      }

      @Override
      public Object invoke(Object value) {
        invoke((Boolean) value);
        return Unit.INSTANCE;
      }
    }
    PlaybackObserver playbackObserver = new PlaybackObserver();
    pausedData.observe(owner1, new ObserverFunctionWrapper(playbackObserver));

    // TRUE hides the main panel and shows the three result buttons; FALSE or null does the
    // reverse, since areEqual(null, TRUE) is false and falls to the else branch.
    LiveData savingData = getParentViewModel().getSavingFlag();
    LifecycleOwner owner3 = getViewLifecycleOwner();
    final class SavingObserver extends Lambda implements Function1 {
      SavingObserver() {
        super(1);
      }

      public final void invoke(Boolean value) {
        if (Intrinsics.areEqual(value, Boolean.TRUE)) {
          if (binding != null) {
            ConstraintLayout panel = binding.panel;
            if (panel != null) {
              ViewUtils.hide(panel);
            }
          }
          if (binding != null) {
            Button cancelButton = binding.cancelButton;
            if (cancelButton != null) {
              ViewUtils.show(cancelButton);
            }
          }
          if (binding != null) {
            Button button = binding.closeButton;
            if (button != null) {
              ViewUtils.show(button);
            }
          }
          if (binding != null) {
            Button button = binding.saveButton;
            if (button != null) {
              ViewUtils.show(button);
            }
          }
        } else {
          if (binding != null) {
            ConstraintLayout panel = binding.panel;
            if (panel != null) {
              ViewUtils.show(panel);
            }
          }
          if (binding != null) {
            Button cancelButton = binding.cancelButton;
            if (cancelButton != null) {
              ViewUtils.hide(cancelButton);
            }
          }
          if (binding != null) {
            Button button = binding.closeButton;
            if (button != null) {
              ViewUtils.hide(button);
            }
          }
          if (binding != null) {
            Button button = binding.saveButton;
            if (button != null) {
              ViewUtils.hide(button);
            }
          }
        }
      }

      @Override
      public Object invoke(Object value) {
        invoke((Boolean) value);
        return Unit.INSTANCE;
      }
    }
    SavingObserver savingObserver = new SavingObserver();
    savingData.observe(owner3, new ObserverFunctionWrapper(savingObserver));

    // Another one-shot event: reset to false first, then the layout returns to its starting state
    // and a new recordings list replaces the child.
    LiveData activeData = getParentViewModel().getActiveFlag();
    LifecycleOwner owner4 = getViewLifecycleOwner();
    final class ActiveObserver extends Lambda implements Function1 {
      ActiveObserver() {
        super(1);
      }

      public final void invoke(Boolean value) {
        if (Intrinsics.areEqual(value, Boolean.TRUE)) {
          getParentViewModel().getActiveFlag().setValue(Boolean.FALSE);
          showRecordingState();
          showRecordingsList();
        }
      }

      @Override
      public Object invoke(Object value) {
        invoke((Boolean) value);
        return Unit.INSTANCE;
      }
    }
    ActiveObserver activeObserver = new ActiveObserver();
    activeData.observe(owner4, new ObserverFunctionWrapper(activeObserver));

    // Enables the cancel and close buttons only when there is at least one recording; an empty
    // list disables both. The value is read again from the LiveData rather than from the argument,
    // and a null list leaves the buttons as they are.
    LiveData recordingListData = getParentViewModel().getRecordingList();
    LifecycleOwner owner5 = getViewLifecycleOwner();
    final class RecordingListObserver extends Lambda implements Function1 {
      RecordingListObserver() {
        super(1);
      }

      public final void invoke(List<Recording> list) {
        if (getParentViewModel().getRecordingList().getValue() != null) {
          Object recordings = getParentViewModel().getRecordingList().getValue();
          Intrinsics.checkNotNull(recordings);
          boolean empty = ((Collection) recordings).isEmpty();
          Button button;
          if (!empty) {
            Button cancelButton = binding != null ? binding.cancelButton : null;
            if (cancelButton != null) {
              cancelButton.setEnabled(true);
            }
            Button closeButton = binding != null ? binding.closeButton : null;
            button = closeButton;
            if (button == null) {
              return;
            }
            button.setEnabled(true);
            return;
          }
          Button cancelButton = binding != null ? binding.cancelButton : null;
          if (cancelButton != null) {
            cancelButton.setEnabled(false);
          }
          Button closeButton = binding != null ? binding.closeButton : null;
          button = closeButton;
          if (button == null) {
            return;
          }
          button.setEnabled(false);
        }
      }

      @Override
      public Object invoke(Object value) {
        invoke((List) value);
        return Unit.INSTANCE;
      }
    }
    RecordingListObserver recordingListObserver = new RecordingListObserver();
    recordingListData.observe(owner5, new ObserverFunctionWrapper(recordingListObserver));

    // An empty string is ignored; any other text tints the panel with the countdown color, replays
    // the title animation and shows the current value, so each new countdown text animates the
    // title again.
    LiveData countdownData = getRecordingViewModel().getCountdownText();
    LifecycleOwner owner6 = getViewLifecycleOwner();
    final class CountdownObserver extends Lambda implements Function1 {
      CountdownObserver() {
        super(1);
      }

      public final void invoke(String text) {
        if ((text.length() > 0 ? 1 : 0) != 0) {
          Animation animation =
              AnimationUtils.loadAnimation(
                  RecordingParentFragment.this.getContext(), ResourceIds.countdownAnimation);
          ViewGroup panel = binding != null ? binding.panel : null;
          if (panel != null) {
            panel.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        RecordingParentFragment.this.requireContext(), Colors.countdownTint)));
          }
          if (binding != null) {
            TextView titleText = binding.titleText;
            if (titleText != null) {
              titleText.startAnimation(animation);
            }
          }
          // The shown text is taken from the LiveData's current value rather than from the
          // observer's argument.
          TextView textView = binding != null ? binding.titleText : null;
          if (textView != null) {
            textView.setText(
                (CharSequence) RecordingParentFragment.this.getRecordingViewModel().getCountdownText().getValue());
          }
        }
      }

      @Override
      public Object invoke(Object value) {
        invoke((String) value);
        return Unit.INSTANCE;
      }
    }
    CountdownObserver countdownObserver = new CountdownObserver();
    countdownData.observe(owner6, new ObserverFunctionWrapper(countdownObserver));

    // When the recorder reports ready, the flag is cleared first so a re-attached observer does
    // not post Finish twice; then the panel takes the finished tint and Finish is sent to the
    // VoiceViewModel.
    LiveData flashData = getRecordingViewModel().getRecordReady();
    LifecycleOwner owner7 = getViewLifecycleOwner();
    final class BackgroundFlashObserver extends Lambda implements Function1 {
      BackgroundFlashObserver() {
        super(1);
      }

      public final void invoke(Boolean value) {
        if (Intrinsics.areEqual(value, Boolean.TRUE)) {
          RecordingParentFragment.this.getRecordingViewModel().getRecordReady().setValue(Boolean.FALSE);
          ViewGroup panel = binding != null ? binding.panel : null;
          if (panel != null) {
            panel.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        RecordingParentFragment.this.requireContext(), Colors.finishedTint)));
          }
          getParentViewModel().postRequest(VoiceState.Finish.INSTANCE);
        }
      }

      @Override
      public Object invoke(Object value) {
        invoke((Boolean) value);
        return Unit.INSTANCE;
      }
    }
    BackgroundFlashObserver backgroundFlashObserver = new BackgroundFlashObserver();
    flashData.observe(owner7, new ObserverFunctionWrapper(backgroundFlashObserver));

    // Click wiring does not follow the field names. Back stops recording, cancel retakes, close
    // adds to a playlist, save cancels, action saves and confirm deletes.
    if (binding != null) {
      ImageButton backButton = binding.backButton;
      if (backButton != null) {
        backButton.setOnClickListener(view1 -> onStopClick(RecordingParentFragment.this, view1));
      }
    }
    if (binding != null) {
      Button cancelButton = binding.cancelButton;
      if (cancelButton != null) {
        cancelButton.setOnClickListener(view1 -> onRetakeClick(RecordingParentFragment.this, view1));
      }
    }
    if (binding != null) {
      Button closeButton = binding.closeButton;
      if (closeButton != null) {
        closeButton.setOnClickListener(view1 -> onAddToPlaylistClick(RecordingParentFragment.this, view1));
      }
    }
    if (binding != null) {
      Button saveButton = binding.saveButton;
      if (saveButton != null) {
        saveButton.setOnClickListener(view1 -> onCancelClick(RecordingParentFragment.this, view1));
      }
    }
    if (binding != null) {
      Button actionButton = binding.actionButton;
      if (actionButton != null) {
        actionButton.setOnClickListener(view1 -> onDiscardClick(RecordingParentFragment.this, view1));
      }
    }
    if (binding != null) {
      Button confirmButton = binding.confirmButton;
      if (confirmButton != null) {
        confirmButton.setOnClickListener(view1 -> onDeleteClick(RecordingParentFragment.this, view1));
      }
    }
    // Status bar coloring is skipped while the fragment has no activity; the navigation bar call
    // below uses requireActivity instead.
    Activity activity = getActivity();
    Window window;
    if (activity != null) {
      window = activity.getWindow();
    } else {
      window = null;
    }
    if (window != null) {
      window.setStatusBarColor(ContextCompat.getColor(requireContext(), Colors.statusBar));
    }
    setSystemBarsColor(Colors.background);

    // The create hub's "Record audio" starts a recording at once, once the screen shows (not under its intro).
    Bundle arguments = getArguments();
    // The flag is removed from the arguments before acting, so a later view recreation from the
    // same arguments does not start a second recording.
    if (arguments != null && arguments.getBoolean("startRecordingStraightAway")
        && NavHostFragment.findNavController(this).getCurrentDestination().getId() == Ids.recorderScreen) {
      arguments.remove("startRecordingStraightAway");
      // Passing the record button gives onRecordClick a view for its haptic feedback; this path
      // runs the same paused and permission checks as a tap.
      onRecordClick(this, binding.menuButton);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Releasing the recording player on every pause stops playback when the screen leaves the
    // foreground; the service is fetched from the ViewModel each time.
    getRecordingViewModel().getRecordingPlayerService().release();
  }

  /** Sets the navigation bar color and switches the system bars to the light appearance. */
  private void setSystemBarsColor(int color) {
    // The navigation bar always gets the solid color. On releases below API 30 the decor view's
    // system UI flags are replaced by the single value rather than combined with it, so any other
    // flag set there is cleared.
    Window window = requireActivity().getWindow();

    int solidColor = ContextCompat.getColor(requireContext(), color);
    window.setNavigationBarColor(solidColor);

    // From API 30 the appearance goes through the WindowInsetsController; a missing activity,
    // window or controller skips the change without error.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Activity activity = getActivity();
      if (activity != null) {
        Window activityWindow = activity.getWindow();
        if (activityWindow != null) {
          WindowInsetsController controller = activityWindow.getInsetsController();
          if (controller != null) {
            // 16 = light navigation bar appearance, used as both value and mask
            controller.setSystemBarsAppearance(16, 16);
          }
        }
      }
    } else {
      View decorView = requireActivity().getWindow().getDecorView();
      // 16 = light navigation bar flag
      int flags = 16;
      decorView.setSystemUiVisibility(flags);
    }
  }

  /**
   * Sets the title, navigation icon, and back click listener.
   *
   * @param title string resource for the Toolbar title.
   * @param navIcon drawable resource for the Toolbar's navigation icon.
   * @param isBackVisible whether the navigation icon acts as a back button.
   */
  private void setToolbarState(int title, int navIcon, boolean isBackVisible) {
    // Both the title and the listener depend on the header binding; with isBackVisible false the
    // navigation icon is still set but its click listener is removed, so the icon shows without
    // acting.
    NestedPageHeaderBinding titleHeader = binding != null ? binding.header : null;
    if (titleHeader != null) {
      titleHeader.setTitle(requireContext().getString(title));
    }

    Toolbar toolbar =
        (binding != null && binding.header != null) ? binding.header.toolbar : null;
    if (toolbar != null) {
      toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), navIcon, null));
    }

    if (isBackVisible) {
      if (binding != null) {
        NestedPageHeaderBinding header = binding.header;
        if (header != null) {
          Toolbar toolbar1 = header.toolbar;
          if (toolbar1 != null) {
            toolbar1.setNavigationOnClickListener(view -> onToolbarBackClick(RecordingParentFragment.this, view));
          }
        }
      }
    } else if (!isBackVisible) {
      if (binding != null) {
        NestedPageHeaderBinding header = binding.header;
        if (header != null) {
          Toolbar toolbar1 = header.toolbar;
          if (toolbar1 != null) {
            toolbar1.setNavigationOnClickListener(null);
          }
        }
      }
    }
  }

  /** Shows the recordings list in the child fragment container. */
  private void showRecordingsList() {
    // replace drops whatever child was in the container; commit is asynchronous, so the new child
    // appears on a later main-thread pass.
    getChildFragmentManager()
        .beginTransaction()
        .setCustomAnimations(ResourceIds.enterAnimation, ResourceIds.exitAnimation)
        .replace(Ids.fragmentContainer, new RecordingsFragment())
        .commit();
  }

  /** Returns the screen to its starting state with the recordings list. */
  private void showRecordingState() {
    // Undoes the recording and playback layouts: back-enabled header, cancelled toolbar animation,
    // visible divider, background-colored footer with both action buttons hidden, record button
    // shown and stop button hidden. setSystemBarsColor runs after setButtonsVisibility because the
    // latter always sets the navigation bar to its own color, and this call restores the
    // background color.
    setToolbarState(ErrorCodes.recordingsTitle, IconResources.backArrow, true);
    clearAnimations();

    setButtonsVisibility(false, Colors.background, View.VISIBLE);
    setSystemBarsColor(Colors.background);
    if (binding != null) {
      ImageButton menuButton = binding.menuButton;
      if (menuButton != null) {
        ViewUtils.show(menuButton);
      }
    }
    if (binding != null) {
      ImageButton backButton = binding.backButton;
      if (backButton != null) {
        ViewUtils.hide(backButton);
      }
    }
  }

  /** Shows the playback state after a recording has stopped. */
  private void showPlaybackState() {
    // Header without a back action, divider gone and footer transparent; setButtonsVisibility
    // animates both footer buttons in if both were hidden. The navigation bar keeps the color set
    // by setButtonsVisibility.
    setToolbarState(ErrorCodes.playbackTitle, IconResources.playbackIcon, false);
    clearAnimations();

    setButtonsVisibility(true, android.R.color.transparent, View.GONE);
    if (binding != null) {
      ImageButton menuButton = binding.menuButton;
      if (menuButton != null) {
        ViewUtils.show(menuButton);
      }
    }
    if (binding != null) {
      ImageButton backButton = binding.backButton;
      if (backButton != null) {
        ViewUtils.hide(backButton);
      }
    }
  }

  /** Displays the Permissions Needed Dialog. */
  private void showPermissionsDialog() {
    // The view is logged first, and each call builds a new dialog sized to wrap its content (-2 is
    // the platform's wrap-content size) over a transparent background. The dismiss button is
    // looked up and wired after show, and stays unwired if the layout has no such button.
    getRecordingViewModel().logDialogViewed("PermissionsDialog");

    permissionDialog = new Dialog(requireContext());
    permissionDialog.setContentView(Layouts.permissionsDialog);
    Window window = permissionDialog.getWindow();
    if (window != null) {
      window.setLayout(-2, -2);
    }
    Window window1 = permissionDialog.getWindow();
    if (window1 != null) {
      window1.setBackgroundDrawable(new ColorDrawable(0));
    }
    permissionDialog.show();

    // dismiss handler
    Dialog dialog = permissionDialog;
    Button button = dialog != null ? (Button) dialog.findViewById(Ids.dismissButton) : null;
    if (button != null) {
      button.setOnClickListener(view -> onPermissionsDialogDismiss(RecordingParentFragment.this, view));
    }
  }

  /** Shows the recorder in the child fragment container. */
  private void showRecordingsFragment() {
    // Same transaction shape as showRecordingsList, so the two children replace each other with
    // the same enter and exit animations.
    getChildFragmentManager()
        .beginTransaction()
        .setCustomAnimations(ResourceIds.enterAnimation, ResourceIds.exitAnimation)
        .replace(Ids.fragmentContainer, new RecorderFragment())
        .commit();
  }

  /**
   * Layout while recording: header titled for recording with no back action, toolbar animation
   * when the feature flag allows, footer buttons brought in, title text and record button hidden
   * and the stop button shown. Reached from the loading observer and from resuming in
   * onRecordClick.
   */
  private void showRecordingControls() {
    setToolbarState(ErrorCodes.recordingTitle, IconResources.recordingIcon, false);
    animateRecordingIn();

    setButtonsVisibility(true, android.R.color.transparent, View.GONE);

    if (binding != null) {
      TextView titleText = binding.titleText;
      if (titleText != null) {
        ViewUtils.hide(titleText);
      }
    }
    if (binding != null) {
      ImageButton menuButton = binding.menuButton;
      if (menuButton != null) {
        ViewUtils.hide(menuButton);
      }
    }
    if (binding != null) {
      ImageButton backButton = binding.backButton;
      if (backButton != null) {
        ViewUtils.show(backButton);
      }
    }
  }

  /**
   * Countdown layout shown by onRecordClick just before Start is posted. It sets the starting
   * header, hides the footer buttons if both were visible, shows the title text for the countdown
   * and hides the record button. The stop button's visibility is left unchanged.
   */
  private void showRecordingPaused() {
    setToolbarState(ErrorCodes.startingTitle, IconResources.startingIcon, false);

    setButtonsVisibility(false, android.R.color.transparent, View.GONE);

    if (binding != null) {
      TextView titleText = binding.titleText;
      if (titleText != null) {
        ViewUtils.show(titleText);
      }
    }
    if (binding != null) {
      ImageButton menuButton = binding.menuButton;
      if (menuButton != null) {
        ViewUtils.hide(menuButton);
      }
    }
  }

  /** Animates the toolbar when recording starts, if the feature flag allows it. */
  private void animateRecordingIn() {
    // Any running toolbar animation is cleared first so the new one starts from the beginning;
    // with the flag off the toolbar stays still.
    clearAnimations();
    FeatureFlags featureFlags = FeatureFlags.instance;
    if (featureFlags.isEnabled()) {
      Animation animation = AnimationUtils.loadAnimation(getContext(), ResourceIds.toolbarAnimation);
      if (binding != null) {
        NestedPageHeaderBinding header = binding.header;
        if (header != null) {
          ViewGroup group = header.toolbar;
          if (group != null) {
            group.startAnimation(animation);
          }
        }
      }
    }
  }

  /**
   * Cancels any toolbar animation so a layout switch does not leave it mid-run; does nothing
   * without a header or toolbar.
   */
  private void clearAnimations() {
    if (binding != null) {
      NestedPageHeaderBinding header = binding.header;
      if (header != null) {
        ViewGroup group = header.toolbar;
        if (group != null) {
          group.clearAnimation();
        }
      }
    }
  }

  /**
   * Sets the divider visibility and footer color, always switches the navigation bar to the
   * navigation-bar color, then moves the two footer buttons as a pair. For playback both slide in
   * only when both are gone; otherwise both hide only when both are visible. E.g. if only the
   * action button is gone, neither branch changes anything, so a mixed pair is left as it is.
   */
  private void setButtonsVisibility(boolean isForPlayback, int footerColor, int scrolledVisibility) {
    View divider;
    ViewGroup footer;
    divider = binding != null ? binding.divider : null;
    if (divider != null) {
      divider.setVisibility(scrolledVisibility);
    }

    footer = binding != null ? binding.footer : null;
    if (footer != null) {
      footer.setBackgroundColor(ContextCompat.getColor(requireContext(), footerColor));
    }

    setSystemBarsColor(Colors.navigationBar);

    if (isForPlayback) {
      // Bring both footer buttons in, animated, when both are hidden
      boolean isActionHidden =
          binding != null && binding.actionButton != null && ViewUtils.isGone(binding.actionButton);
      if (isActionHidden) {
        boolean isConfirmHidden =
            binding != null && binding.confirmButton != null && ViewUtils.isGone(binding.confirmButton);
        if (isConfirmHidden) {
          // One loaded animation is started on both buttons, so they enter in step.
          Animation animation = AnimationUtils.loadAnimation(getContext(), ResourceIds.enterAnimation);
          if (binding != null) {
            Button actionButton = binding.actionButton;
            if (actionButton != null) {
              actionButton.startAnimation(animation);
            }
          }
          if (binding != null) {
            Button actionButton = binding.actionButton;
            if (actionButton != null) {
              ViewUtils.show(actionButton);
            }
          }
          if (binding != null) {
            Button confirmButton = binding.confirmButton;
            if (confirmButton != null) {
              confirmButton.startAnimation(animation);
            }
          }
          if (binding != null) {
            Button confirmButton = binding.confirmButton;
            if (confirmButton != null) {
              ViewUtils.show(confirmButton);
            }
          }
        }
      }
    } else if (!isForPlayback) {
      // Hide both footer buttons without animation when both are visible
      boolean isActionVisible =
          binding != null
              && binding.actionButton != null
              && binding.actionButton.getVisibility() == View.VISIBLE;
      if (isActionVisible) {
        boolean isConfirmVisible =
            binding != null
                && binding.confirmButton != null
                && binding.confirmButton.getVisibility() == View.VISIBLE;
        if (isConfirmVisible) {
          if (binding != null) {
            Button actionButton = binding.actionButton;
            if (actionButton != null) {
              ViewUtils.hide(actionButton);
            }
          }
          if (binding != null) {
            Button confirmButton = binding.confirmButton;
            if (confirmButton != null) {
              ViewUtils.hide(confirmButton);
            }
          }
        }
      }
    }
  }

  /**
   * Scales the view to 0.95 while the event action is 0 and back to 1.0 for every other action
   * value, so only that one action keeps it shrunk.
   */
  private void scaleOnTouch(MotionEvent event, View view) {
    float scale;
    if (event.getAction() == 0) {
      scale = 0.95f;
    } else {
      scale = 1.0f;
    }
    view.setScaleX(scale);
    view.setScaleY(scale);
  }

  /** Returns the parent ViewModel, hosted within this Fragment. */
  private VoiceViewModel getParentViewModel() {
    // The first call creates the VoiceViewModel in this fragment's store; later calls, including
    // those from observers and dialog actions, return the same instance.
    return (VoiceViewModel) parentViewModel.getValue();
  }

  /** Checks whether the audio recording and storage permissions have been granted. */
  private boolean hasRecordPermissions() {
    // Needs RECORD_AUDIO plus one storage permission chosen by SDK: READ_MEDIA_AUDIO from API 33,
    // WRITE_EXTERNAL_STORAGE below it. A result of 0 is the platform's granted value. E.g. on API
    // 30 with audio granted but write storage denied this returns false.
    if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.RECORD_AUDIO") == 0) {
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 33
              && ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_MEDIA_AUDIO") == 0
          || sdkInt < 33
              && ContextCompat.checkSelfPermission(
                      requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")
                  == 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returning false leaves the touch unconsumed so the click listener still runs; the same holds
   * for the three handlers below.
   */
  private static final boolean onAddTouch(RecordingParentFragment this$0, View v, MotionEvent event) {
    this$0.scaleOnTouch(event, v);
    return false;
  }

  private static final boolean onRecordTouch(RecordingParentFragment this$0, View v, MotionEvent event) {
    this$0.scaleOnTouch(event, v);
    return false;
  }

  private static final boolean onPlayTouch(RecordingParentFragment this$0, View v, MotionEvent event) {
    this$0.scaleOnTouch(event, v);
    return false;
  }

  private static final boolean onStopTouch(RecordingParentFragment this$0, View v, MotionEvent event) {
    this$0.scaleOnTouch(event, v);
    return false;
  }

  /** Shows the permissions dialog if any requested permission was denied. */
  private static final void onPermissionsResult(RecordingParentFragment this$0, Map map) {
    // Treats the result as granted only if every entry is true; an empty map counts as all granted
    // and shows nothing. E.g. {RECORD_AUDIO: true, READ_MEDIA_AUDIO: false} stops at the second
    // entry and shows the dialog.
    Set set = map.entrySet();
    boolean all;
    if (set instanceof Collection && set.isEmpty()) {
      all = true;
    } else {
      Iterator iterator = set.iterator();
      while (true) {
        if (!iterator.hasNext()) {
          all = true;
          break;
        }
        if (!((Boolean) ((Map.Entry) iterator.next()).getValue()).booleanValue()) {
          all = false;
          break;
        }
      }
    }

    if (!all) {
      this$0.showPermissionsDialog();
    }
  }

  /**
   * Posts Stopped as a response rather than a request; no layout change is made here.
   */
  private static final void onCancelClick(RecordingParentFragment this$0, View view) {
    this$0.getParentViewModel().postResponse(VoiceState.Stopped.INSTANCE);
  }

  /** Saves the recording and shows the RecordingsFragment. */
  private static final void onDiscardClick(RecordingParentFragment this$0, View it) {
    // The Save request is posted and the layout returns to the list at once, without waiting on
    // any result from the ViewModel.
    this$0.getParentViewModel().postRequest(VoiceState.Save.INSTANCE);
    this$0.showRecordingState();
    this$0.showRecordingsList();
  }

  /**
   * Playback is paused and the playback layout shown before the dialog, so the recording is halted
   * while the user decides; confirming runs ConfirmRecordingAction.
   */
  private static final void onDeleteClick(RecordingParentFragment this$0, View view) {
    this$0.showPlaybackState();
    this$0.getParentViewModel().postRequest(VoiceState.Pause.INSTANCE);

    Context context = this$0.requireContext();
    new AlertDialogs(context)
        .showTitledTwoButtonDialog(
            ErrorCodes.deleteDialogTitle,
            ErrorCodes.deleteDialogMessage,
            ErrorCodes.deleteDialogConfirm,
            ErrorCodes.deleteDialogCancel,
            new ConfirmRecordingAction(this$0));
  }

  private static final void onRetakeClick(RecordingParentFragment this$0, View it) {
    // Posts DeleteRequested as a response; the layout is not changed here.
    this$0.getParentViewModel().postResponse(VoiceState.DeleteRequested.INSTANCE);
  }

  private static final void onRecordClick(RecordingParentFragment this$0, View v) {
    v.performHapticFeedback(0);
    // Paused TRUE means a recording is under way but halted, so the tap resumes it. Otherwise a
    // new recording starts when the permissions are held, or the missing permissions are
    // requested.
    if (Intrinsics.areEqual(this$0.getParentViewModel().getPausedFlag().getValue(), Boolean.TRUE)) {
      this$0.getParentViewModel().getPausedFlag().setValue(Boolean.FALSE);
      this$0.showRecordingControls();
      this$0.getParentViewModel().postRequest(VoiceState.Resume.INSTANCE);
    } else {
      if (this$0.hasRecordPermissions()) {
        // Start order: release the player and stop media-session playback so nothing else plays,
        // show the countdown layout, swap in the recorder child, post Start, then begin the
        // countdown that feeds the countdown and ready observers.
        this$0.getRecordingViewModel().getRecordingPlayerService().release();
        this$0.stopMediaPlayback();

        this$0.showRecordingPaused();
        this$0.showRecordingsFragment();

        this$0.getParentViewModel().postRequest(VoiceState.Start.INSTANCE);
        this$0.getRecordingViewModel().startCountdown();
      } else {
        // The request set follows the SDK: API 33 and above asks for audio and media audio, older
        // releases for audio plus write and read storage. With no launcher registered nothing is
        // requested.
        int sdkInt = Build.VERSION.SDK_INT;
        ActivityResultLauncher launcher = this$0.permissionLauncher;

        if (sdkInt >= 33) {
          if (launcher != null) {
            launcher.launch(
                new String[] {
                  "android.permission.RECORD_AUDIO",
                  "android.permission.READ_MEDIA_AUDIO"
                });
          }
        } else if (launcher != null) {
          launcher.launch(
              new String[] {
                "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
              });
        }
      }
    }
  }

  private static final void onStopClick(RecordingParentFragment this$0, View v) {
    // Posts Pause; the playback layout is left to the paused-flag observer.
    v.performHapticFeedback(0);
    this$0.getParentViewModel().postRequest(VoiceState.Pause.INSTANCE);
  }

  /** Adds the selected recordings to a playlist, or sends the user to sign in first. */
  private static final void onAddToPlaylistClick(RecordingParentFragment this$0, View view) {
    // Copies the current recordings into the selection (an empty list when null) and posts Stopped
    // before branching on sign-in. Signed-in users go through limit checks against the current
    // card's chapters, capped at 100 per card; anyone else goes to the login screen with the Voice
    // route.
    List<Recording> recordingList =
        (List) this$0.getParentViewModel().getRecordingList().getValue();
    this$0.getRecordingViewModel().updateSelectedRecordings(recordingList == null ? CollectionsKt.emptyList() : recordingList);
    this$0.getParentViewModel().postResponse(VoiceState.Stopped.INSTANCE);

    Bundle bundle;
    NavController navController;
    int destination;
    if (this$0.getRecordingViewModel().isSignedIn()) {
      AnalyticsTracker analytics = this$0.getRecordingViewModel().getAnalytics();
      Collection objects = (List) this$0.getParentViewModel().getRecordingList().getValue();
      // A null list is logged as the text "null", since String.valueOf on a null object returns
      // that string.
      String count = String.valueOf(objects != null ? Integer.valueOf(objects.size()) : null);
      analytics.logEvent("PlaylistRecordingsAddTo", CollectionsKt.listOf(new Pair<>("numberRecordings", count)));

      // Without a current card the create-playlist screen opens and no limit checks run.
      if (this$0.getRecordingViewModel().getDalveViaService().getCurrentCard() == null) {
        ViewUtils.navigateWithDefaults$default(NavHostFragment.findNavController(this$0), Ids.createPlaylistScreen, null, 2, null);
        return;
      }

      Card card = this$0.getRecordingViewModel().getDalveViaService().getCurrentCard();
      Content content;
      List<Chapter> chapters;
      int currentChapterCount;
      // A missing card, content or chapter list counts as zero chapters.
      if (card != null && (content = card.getContent()) != null && (chapters = content.getChapters()) != null) {
        currentChapterCount = chapters.size();
      } else {
        currentChapterCount = 0;
      }
      // A card at exactly 100 chapters gets the full-playlist dialog, whose button action does
      // nothing further.
      if (currentChapterCount == 100) {
        Context requireContext = this$0.requireContext();
        AlertDialogs playlistLimitDialog = new AlertDialogs(requireContext);
        String noMoreText = this$0.getString(UploadStrings.playlistFullDialogMessage);
        AlertDialogs.showSingleButtonDialogWithDefaults(
            playlistLimitDialog, noMoreText, UploadStrings.dialogButton, false,
            NoOpFullListDialogAction.INSTANCE, 4, null);
        return;
      }

      // Otherwise the selected files must fit in the space left: with 95 chapters and 8 files, 8 +
      // 95 = 103 > 100, so the dialog message is formatted with 100 - 95 = 5.
      if (this$0.getRecordingViewModel().getSelectedAudioProvider().getAudioFiles().size() + currentChapterCount > 100) {
        String limitMessage = this$0.requireContext().getString(UploadStrings.tooManyRecordingsDialogMessage);
        String noMoreText =
            String.format(limitMessage, Arrays.copyOf(new Object[] {Integer.valueOf(100 - currentChapterCount)}, 1));
        Context requireContext = this$0.requireContext();
        AlertDialogs.showSingleButtonDialogWithDefaults(
            new AlertDialogs(requireContext), noMoreText, UploadStrings.dialogButton, false,
            NoOpLimitDialogAction.INSTANCE, 4, null);
        return;
      }

      // This bundle is not given to the playlist navigation just below, which gets no arguments;
      // it travels with the add-to-playlist navigation at the end.
      bundle = new Bundle();
      bundle.putBoolean("addingToExistingPlaylist", true);
      // Two navigations run in turn: first to the playlist screen, then to the add-to-playlist
      // screen with the bundle.
      ViewUtils.navigateWithDefaults$default(NavHostFragment.findNavController(this$0), Ids.playlistScreen, null, 2, null);
      navController = NavHostFragment.findNavController(this$0);
      destination = Ids.addToPlaylistScreen;
    } else {
      bundle = new Bundle();
      // The NavigationScreen key carries the Voice route as a string to the login screen.
      bundle.putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.Voice.toString());
      navController = NavHostFragment.findNavController(this$0);
      destination = Ids.loginScreen;
    }
    // Both branches end here with the destination and bundle chosen above.
    ViewUtils.navigateSafely(navController, destination, bundle);
  }

  private void stopMediaPlayback() {
    // Stops playback through the media session's transport controls; with no controller or
    // controls it does nothing.
    MediaControllerCompat compat = this.mediaController;
    if (compat != null) {
      MediaControllerCompat.TransportControls controls = compat.getTransportControls();
      if (controls != null) {
        controls.stop();
      }
    }
  }

  private static final void onToolbarBackClick(RecordingParentFragment this$0, View it) {
    // The player is released before dispatching back so playback does not outlive the screen;
    // going through the activity's dispatcher runs any registered back callbacks before the
    // default behavior.
    this$0.getRecordingViewModel().getRecordingPlayerService().release();
    this$0.requireActivity().getOnBackPressedDispatcher().onBackPressed();
  }

  private static final void onPermissionsDialogDismiss(RecordingParentFragment this$0, View it) {
    // Dismisses the most recently shown permission dialog, if there is one.
    Dialog dialog = this$0.permissionDialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  /** {@link RecordingParentViewModel} provides the access to recording data. */
  public final RecordingParentViewModel getRecordingViewModel() {
    // The first call resolves the Koin ViewModel; the data binding, observers and click handlers
    // all share that instance.
    return (RecordingParentViewModel) recordingViewModel.getValue();
  }

  /**
   * Button action for the full-playlist dialog; it does nothing beyond returning Unit.
   */
  private static final class NoOpFullListDialogAction extends Lambda implements Function0 {
    public static final NoOpFullListDialogAction INSTANCE = new NoOpFullListDialogAction();

    NoOpFullListDialogAction() {
      super(0);
    }

    @Override
    public Object invoke() {
      run();
      return Unit.INSTANCE;
    }

    public final void run() {}
  }

  /**
   * Button action for the too-many-recordings dialog; it does nothing beyond returning Unit.
   */
  private static final class NoOpLimitDialogAction extends Lambda implements Function0 {
    public static final NoOpLimitDialogAction INSTANCE = new NoOpLimitDialogAction();

    NoOpLimitDialogAction() {
      super(0);
    }

    @Override
    public Object invoke() {
      run();
      return Unit.INSTANCE;
    }

    public final void run() {}
  }

  /** Deletes the recording once the user confirms the dialog. */
  private static final class ConfirmRecordingAction extends Lambda implements Function0 {
    /**
     * Held strongly, so the dialog callback keeps this fragment reachable while the dialog is
     * open.
     */
    final RecordingParentFragment fragment;

    ConfirmRecordingAction(RecordingParentFragment this$0) {
      super(0);
      this.fragment = this$0;
    }

    @Override
    public Object invoke() {
      run();
      return Unit.INSTANCE;
    }

    public final void run() {
      // Resets the layout before posting Discard, then replaces the child with a new recordings
      // list, in the same order as onDiscardClick but with Discard instead of Save.
      fragment.showRecordingState();
      fragment.getParentViewModel().postRequest(VoiceState.Discard.INSTANCE);
      fragment.showRecordingsList();
    }
  }

  /**
   * Adapts a Kotlin Function1 to a LiveData Observer. equals and hashCode go by the wrapped
   * function, so two wrappers around the same function compare equal.
   */
  private static final class ObserverFunctionWrapper implements Observer, FunctionAdapter {
    private final Function1 function;

    ObserverFunctionWrapper(Function1 function) {
      this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
      return function;
    }

    @Override
    public final void onChanged(Object obj) {
      // Each LiveData change is passed straight to the wrapped function, whose typed invoke casts
      // it to the expected type.
      function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
      if (obj instanceof Observer && obj instanceof FunctionAdapter) {
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
      }
      return false;
    }

    @Override
    public final int hashCode() {
      // Hashes the wrapped function, consistent with equals.
      return getFunctionDelegate().hashCode();
    }
  }

  /**
   * Supplies this fragment as the ViewModelStoreOwner for the Koin resolution.
   */
  private static final class ParentFragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public ParentFragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
      return fragment;
    }
  }

  /**
   * Resolves RecordingParentViewModel through Koin. The store comes from the owner provider, and
   * the creation extras come from the extras provider or, when that is absent or yields null, from
   * the fragment's defaults. The fragment's Koin scope supplies the definition. The constructor
   * passes null for the qualifier, extras and parameters, so the default definition and the
   * fragment's extras are used.
   */
  private static final class ParentViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 storeOwnerProvider;
    final Function0 extrasProvider;
    final Function0 parametersProvider;

    public ParentViewModelProvider(
        Fragment fragment,
        Qualifier qualifier,
        Function0 storeOwnerProvider,
        Function0 extrasProvider,
        Function0 parametersProvider) {
      super(0);
      this.fragment = fragment;
      this.qualifier = qualifier;
      this.storeOwnerProvider = storeOwnerProvider;
      this.extrasProvider = extrasProvider;
      this.parametersProvider = parametersProvider;
    }

    @Override
    public final ViewModel invoke() {
      Fragment hostFragment = this.fragment;
      Qualifier qualifier = this.qualifier;
      Function0 storeOwnerProvider = this.storeOwnerProvider;
      Function0 extrasProvider = this.extrasProvider;
      Function0 parametersProvider = this.parametersProvider;
      // Runs once, when the lazy first initializes; the owner must already have a store, so the
      // fragment must be attached.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner) storeOwnerProvider.invoke()).getViewModelStore();
      CreationExtras creationExtras =
          extrasProvider != null
              ? (CreationExtras) extrasProvider.invoke()
              : null;
      if (creationExtras == null) {
        creationExtras = hostFragment.getDefaultViewModelCreationExtras();
      }
      Scope parentScope = AndroidKoinScopeExtKt.getKoinScope(hostFragment);
      return GetViewModelKt.resolveViewModel(
          Reflection.getOrCreateKotlinClass(RecordingParentViewModel.class),
          viewModelStore,
          null,
          creationExtras,
          qualifier,
          parentScope,
          parametersProvider);
    }
  }

  /**
   * Returns this fragment as the owner for the VoiceViewModel lazy.
   */
  private static final class FragmentOwnerProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
      return fragment;
    }
  }

  /**
   * Casts whatever the inner provider returns to ViewModelStoreOwner; the cast throws if it is not
   * one.
   */
  private static final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    final Function0 provider;

    public ViewModelStoreOwnerProvider(Function0 provider) {
      super(0);
      this.provider = provider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
      return (ViewModelStoreOwner) provider.invoke();
    }
  }

  /**
   * Reads the store from the shared owner lazy each time it is asked.
   */
  private static final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
      return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
    }
  }

  /**
   * Uses the given provider's extras when it is present and returns non-null. The constructor
   * passes null, so it falls back to the owner's default extras, or to the empty extras when the
   * owner offers no defaults.
   */
  private static final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 provider;
    final Lazy ownerLazy;

    public CreationExtrasProvider(Function0 provider, Lazy ownerLazy) {
      super(0);
      this.provider = provider;
      this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
      Function0 provider = this.provider;
      CreationExtras extras;
      if (provider != null
          && (extras = (CreationExtras) provider.invoke()) != null) {
        return extras;
      } else {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
        HasDefaultViewModelProviderFactory defaultOwner =
            owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner
                : null;
        return defaultOwner != null
            ? defaultOwner.getDefaultViewModelCreationExtras()
            : CreationExtras.Empty.INSTANCE;
      }
    }
  }

  /**
   * Prefers the owner's default factory; when the owner offers none, or returns null, the
   * fragment's own default factory is used. Here the owner is the fragment itself, so both routes
   * ask the same object.
   */
  private static final class ViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy ownerLazy;

    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
      super(0);
      this.fragment = fragment;
      this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
      ViewModelProvider.Factory factory;
      ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
      HasDefaultViewModelProviderFactory defaultOwner =
          owner instanceof HasDefaultViewModelProviderFactory
              ? (HasDefaultViewModelProviderFactory) owner
              : null;
      if (defaultOwner != null
          && (factory = defaultOwner.getDefaultViewModelProviderFactory()) != null) {
        return factory;
      }
      factory = fragment.getDefaultViewModelProviderFactory();
      return factory;
    }
  }
}
