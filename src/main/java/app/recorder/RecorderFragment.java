/*
 * Runs audio recording for a screen whose commands arrive as VoiceState values on the shared voice
 * view model. The recorder view model lives in this fragment's own store and holds the elapsed
 * time, the recording flag and the services. onViewCreated registers an observer that maps each
 * state to start, pause, resume, save, discard or finish handling. Those handlers drive a
 * MediaRecorder, the chronometer, the Lottie animation and the voice view model's flags. The
 * binding is assigned in onCreateView and the handlers read it, so it must exist before the first
 * state is delivered.
 */
package app.recorder;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.airbnb.lottie.LottieAnimationView;

import app.databinding2.PlayerControlsBinding;
import recording.MediaRepository;
import app.voice.AnimationSettings;
import app.voice.AudioPlayer;
import app.voice.ColorResources;
import app.voice.IconResources;
import app.voice.ResourceIds;
import app.voice.ThemeIds;
import app.voice.VoiceViewModel;

import auth.SessionCleanupHook;

import com.torvovik.yoto.voice.VoiceState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import navigation.ViewUtils;

import java.io.IOException;

public final class RecorderFragment extends Fragment {
  private PlayerControlsBinding binding;
  /**
   * Created in startRecording, then stopped, released and reset to null by stopRecorder; pause and
   * resume skip it when it is null.
   */
  private MediaRecorder recorder;
  /**
   * Taken from the recordings repository when recording starts; save and discard reuse it.
   */
  private Uri outputUri;
  /**
   * Resolved through Koin on first access and kept in this fragment's own store.
   */
  private final Lazy recorderViewModelLazy;
  /**
   * Created lazily, so requireParentFragment runs on first access after attachment rather than in
   * the constructor.
   */
  private final Lazy voiceViewModelLazy;

  public RecorderFragment() {
    super();
    FragmentSupplier fragment = new FragmentSupplier(this);
    // NONE mode skips synchronization, so these lazies must be read from one thread only.
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
    // The fragment itself serves as the owner producer, which keeps this view model in its own
    // store; the null qualifier, extras and parameters fall back to defaults in ViewModelSupplier.
    this.recorderViewModelLazy = LazyKt.lazy(
            mode,
            new ViewModelSupplier(this, null, fragment, null, null)
        );
    // The voice view model is shared with the parent fragment.
    final class ParentFragmentSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
      ParentFragmentSupplier() {
         super(0);
      }

      @Override
      public final ViewModelStoreOwner invoke() {
        Fragment fragment = RecorderFragment.this.requireParentFragment();
        return fragment;
      }
   }

    ParentFragmentSupplier parentSupplier = new ParentFragmentSupplier();
    // One Lazy owner feeds the store, extras and factory suppliers, so all three see the same
    // parent fragment.
    Lazy voiceStateOwner = LazyKt.lazy(mode, new OwnerSupplier(parentSupplier));
    // The factory supplier prefers the parent's default factory and falls back to this fragment's.
    this.voiceViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(VoiceViewModel.class),
                new ViewModelStoreSupplier(voiceStateOwner),
                new CreationExtrasSupplier(null, voiceStateOwner),
                new ViewModelFactorySupplier(this, voiceStateOwner)
            );
   }

  /**
   * Logs the discard, stops the recorder, releases the player if it is playing, then deletes the
   * output. Any exception is logged and the active flag is set to true.
   */
  private final void discardRecording() {
     try {
        getRecorderViewModel().discardRecording();
        this.stopRecorder();
        // isPlayerAvailable returns whether the player is playing, so the player is released only
        // in that case.
        if (getRecorderViewModel().isPlayerAvailable()) {
           getRecorderViewModel().releasePlayer();
        }

        // outputUri is passed as it stands, including null when no recording has started.
        getRecorderViewModel().deleteRecording(this.outputUri);
     } catch (Exception e) {
        getRecorderViewModel().getLogger().logError(getRecorderViewModel().getTag(), "Error deleting recording");
        getVoiceViewModel().getActiveFlag().setValue(true);
     }
  }

  private final VoiceViewModel getVoiceViewModel() {
    return (VoiceViewModel) this.voiceViewModelLazy.getValue();
  }

  /**
   * Logs an analytics event and plays a theme resource through the recording player service;
   * onViewCreated wires it to the play button.
   */
  private static final void playRecordingChime(RecorderFragment fragment, View view) {
      fragment.getRecorderViewModel().getAnalytics().logEvent("RecordingChime", CollectionsKt.emptyList());
      AudioPlayer player = fragment.getRecorderViewModel().getRecordingPlayerService();
      Context context = fragment.requireContext();
      player.playResource(context, ThemeIds.resIdTheme);
  }

  @TargetApi(24)
  private final void pauseRecording() {
     // SDK_INT above 23 means API 24 or later, where MediaRecorder.pause exists; older devices
     // only get the toast.
     if (Build.VERSION.SDK_INT > 23) {
        RecorderViewModel recorderViewModel = getRecorderViewModel();
        recorderViewModel.pauseRecording();
        this.stopRecordingUi();
        this.binding.timer.stop();
        // Saves how long the chronometer has run so resume can restore it, for example now 25000
        // minus base 10000 gives 15000 ms.
        RecorderViewModel viewModel = getRecorderViewModel();
        long now = SystemClock.elapsedRealtime();
        viewModel.setElapsedMillis(now - this.binding.timer.getBase());
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder != null) {
           mediaRecorder.pause();
        }

        // The paused flag is raised only on supported devices; stopRecorder clears it.
        getVoiceViewModel().getPausedFlag().setValue(true);
     } else {
        Toast.makeText(this.requireContext(), "Pause is not supported on Android 6", 1)
            .show();
     }
  }

  /**
   * Keeps the animation view shown but stops it and rewinds it to the first frame.
   */
  private final void resetRecordingAnimation() {
     LottieAnimationView animationView = this.binding.animation;
     ViewUtils.show(animationView);
     this.binding.animation.pauseAnimation();
     this.binding.animation.cancelAnimation();
     this.binding.animation.setProgress(0.0F);
  }

  @TargetApi(24)
  private final void resumeRecording() {
     RecorderViewModel recorderViewModel = getRecorderViewModel();
     recorderViewModel.resumeRecording();
     // Rebuilds the base from the saved elapsed time, for example now 40000 minus 15000 gives base
     // 25000, so the display continues from 15 s.
     this.binding.timer.setBase(SystemClock.elapsedRealtime() - getRecorderViewModel().getElapsedMillis());
     this.binding.timer.start();
     MediaRecorder mediaRecorder = this.recorder;
     if (mediaRecorder != null) {
        mediaRecorder.resume();
     }

     showRecordingState();
  }

  /**
   * Logs the save and stops the recorder before the repository marks the URI complete, so the file
   * is finished first. The URI is then made the selected one on the voice view model. Failures are
   * logged and raise the active flag.
   */
  private final void saveRecording() {
     try {
        getRecorderViewModel().finishSaveRecording();
        this.stopRecorder();
        getRecorderViewModel().addRecording(this.outputUri);
        getVoiceViewModel().setSelectedUri(this.outputUri);
     } catch (Exception e) {
        getRecorderViewModel().getLogger().logError(getRecorderViewModel().getTag(), "Error saving recording");
        getVoiceViewModel().getActiveFlag().setValue(true);
     }
  }

  /**
   * Returns the visuals to their idle look: the animation is rewound and the timer's start
   * animation plays.
   */
  private final void stopRecordingUi() {
     this.resetRecordingAnimation();
     this.showStartAnimation();
  }

  /**
   * Switches the UI to its recording look: the animation plays, any timer animation is cleared,
   * the recording colors are applied, and the play button is enabled with its play icon.
   */
  private final void showRecordingState() {
     this.playRecordingAnimation();
     this.clearChronometerAnimation();
     this.binding.timer.setTextColor(ContextCompat.getColor(this.requireContext(), ColorResources.timerColor));
     this.binding.playButton.setEnabled(true);
     this.binding.playButton.setImageDrawable(ContextCompat.getDrawable(this.requireContext(), IconResources.playIcon));
     this.binding.title.setTextColor(ContextCompat.getColor(this.requireContext(), ColorResources.titleColor));
   }

  /**
   * Handles VoiceState.Finish by disabling the button only; the recorder is left as it is.
   */
  private final void disableRecordButton() {
     this.binding.playButton.setEnabled(false);
  }

  /**
   * The UI switches to the recording look before the output URI is fetched. A null URI is logged,
   * shown in a toast, and triggers a back press. Otherwise a MediaRecorder is configured and
   * started, then the recording and loading flags and the chronometer are set.
   */
  private final void startRecording() {
     try {
        getRecorderViewModel().startRecording();
        this.showRecordingState();
        this.outputUri = getRecorderViewModel().getRecordings().getUri();
        if (this.outputUri == null) {
           getRecorderViewModel().getLogger().logError(getRecorderViewModel().getTag(), "Failed to generate file for audio recording");
           Toast.makeText(this.requireContext(), "Failed to generate file for audio recording", 0).show();
           this.requireActivity().getOnBackPressedDispatcher().onBackPressed();
           return;
        }

        // Either record straight to the file path or through a descriptor from the content resolver.
        if (MediaRepository.Companion.isLegacyStorage()) {
           // Legacy storage hands the recorder a plain file path taken from the URI.
           MediaRecorder mediaRecorder = new MediaRecorder();
           this.recorder = mediaRecorder;
           mediaRecorder.setAudioSource(1);
           mediaRecorder.setOutputFormat(2);
           mediaRecorder.setAudioEncoder(3);
           // Samples at 44100 Hz and encodes at 64000 bit/s in two channels; a negative maximum
           // duration leaves the length unlimited.
           mediaRecorder.setAudioSamplingRate(44100);
           mediaRecorder.setAudioEncodingBitRate(64000);
           mediaRecorder.setAudioChannels(2);
           mediaRecorder.setMaxDuration(-1);
           Uri uri = this.outputUri;
           mediaRecorder.setOutputFile(String.valueOf(uri != null ? uri.getPath() : null));
           // prepare must come after every setter and before start; its failures land in the catch
           // blocks below.
           mediaRecorder.prepare();
           mediaRecorder.start();
        } else {
           ContentResolver contentResolver = this.requireActivity().getContentResolver();
           Uri uri = this.outputUri;
           // A null descriptor skips recorder setup, and execution still continues to the flags
           // and timer below.
           ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "w");
           if (descriptor != null) {
              MediaRecorder mediaRecorder = new MediaRecorder();
              this.recorder = mediaRecorder;
              mediaRecorder.setAudioSource(1);
              mediaRecorder.setOutputFormat(2);
              mediaRecorder.setAudioEncoder(3);
              mediaRecorder.setAudioSamplingRate(44100);
              mediaRecorder.setAudioEncodingBitRate(64000);
              mediaRecorder.setAudioChannels(2);
              mediaRecorder.setMaxDuration(-1);
              mediaRecorder.setOutputFile(descriptor.getFileDescriptor());
              mediaRecorder.prepare();
              mediaRecorder.start();
           }
        }

        // Marks the recording active so stopRecorder will tear it down, and starts the chronometer
        // from the stored elapsed time.
        getRecorderViewModel().setRecording(true);
        getVoiceViewModel().getLoadingFlag().setValue(true);
        this.binding.timer.setBase(SystemClock.elapsedRealtime() - getRecorderViewModel().getElapsedMillis());
        this.binding.timer.start();
        return;
     } catch (IllegalStateException e) {
        getRecorderViewModel().getLogger().logException(getRecorderViewModel().getTag(), e);
        getVoiceViewModel().getActiveFlag().setValue(true);
        Toast.makeText(this.requireContext(), e.toString(), 0)
            .show();
        return;
     } catch (IOException e) {
        getRecorderViewModel().getLogger().logException(getRecorderViewModel().getTag(), e);
        getVoiceViewModel().getActiveFlag().setValue(true);
        Toast.makeText(this.requireContext(), e.toString(), 0)
            .show();
        return;
     } catch (Exception e) {
        getRecorderViewModel().getLogger().logException(getRecorderViewModel().getTag(), e);
        getVoiceViewModel().getActiveFlag().setValue(true);
        Toast.makeText(this.requireContext(), e.toString(), 0)
            .show();
        return;
     }
   }

  /**
   * Starts the animation only when it isn't running, so repeated calls leave a running animation
   * alone.
   */
  private final void playRecordingAnimation() {
     LottieAnimationView animationView = this.binding.animation;
     ViewUtils.show(animationView);
     if (!this.binding.animation.isAnimating()) {
        this.binding.animation.playAnimation();
     }
  }

  /**
   * Clears any timer animation first, then starts the start animation only when animations are
   * enabled.
   */
  private final void showStartAnimation() {
     this.clearChronometerAnimation();
     if (AnimationSettings.INSTANCE.isEnabled()) {
        Context context = this.getContext();
        Animation animation = AnimationUtils.loadAnimation(context, ResourceIds.resIdFirst);
        this.binding.timer.startAnimation(animation);
     }
  }

  /**
   * The session cleanup hook runs on every call. The teardown runs only while isRecording is true:
   * log and analytics, timer stop, elapsed time set to zero, recorder stop and release, base
   * reset, recorder set to null, and both flags cleared.
   */
  private final void stopRecorder() {
     SessionCleanupHook authService = getRecorderViewModel().getAuthService();
     FragmentActivity activity = this.requireActivity();
     authService.onCleanup(activity);
     if (getRecorderViewModel().isRecording()) {
        getRecorderViewModel().finishRecording();
        this.binding.timer.stop();
        getRecorderViewModel().setElapsedMillis(0L);

        try {
           MediaRecorder mediaRecorder = this.recorder;
           if (mediaRecorder != null) {
              // The finally block releases the recorder even when stop throws, and the outer catch
              // logs that exception so the teardown goes on.
              try {
                 mediaRecorder.stop();
              } finally {
                 mediaRecorder.release();
              }
           }
        } catch (Exception e) {
           getRecorderViewModel().getLogger().logException(getRecorderViewModel().getTag(), e);
        }

        // Elapsed time is 0 at this point, so the base becomes now and the chronometer reads zero.
        this.binding.timer.setBase(SystemClock.elapsedRealtime() - getRecorderViewModel().getElapsedMillis());
        this.recorder = null;
        getRecorderViewModel().setRecording(false);
        getVoiceViewModel().getPausedFlag().setValue(false);
     }
  }

  private final void clearChronometerAnimation() {
     this.binding.timer.clearAnimation();
  }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated without attaching to the container; the returned root is added by the fragment
      // machinery.
      PlayerControlsBinding inflated = PlayerControlsBinding.inflate(inflater, container, false);
      this.binding = inflated;
      ConstraintLayout root = this.binding.getRoot();
      return root;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Observed with the view lifecycle owner, so delivery stops once the view is destroyed.
      LiveData voiceRequests = getVoiceViewModel().getVoiceRequests();
      LifecycleOwner owner = getViewLifecycleOwner();

      final class VoiceStateObserver extends Lambda<Unit> implements Function1<VoiceState, Unit> {
         VoiceStateObserver() {
            super(1);
         }

         /**
          * States other than the six checked here are ignored.
          */
         public final void onStateChanged(VoiceState it) {
            if (it instanceof VoiceState.Pause) {
               pauseRecording();
            } else if (it instanceof VoiceState.Start) {
               startRecording();
            } else if (it instanceof VoiceState.Discard) {
               discardRecording();
            } else if (it instanceof VoiceState.Save) {
               saveRecording();
            } else if (it instanceof VoiceState.Resume) {
               resumeRecording();
            } else if (it instanceof VoiceState.Finish) {
               disableRecordButton();
            }
         }

         @Override
         public Unit invoke(VoiceState it) {
            onStateChanged(it);
            return Unit.INSTANCE;
         }
      }

      VoiceStateObserver observer = new VoiceStateObserver();
      voiceRequests.observe(owner, new FunctionObserver(observer));
      RecorderFragment fragment = this;
      this.binding.playButton.setOnClickListener(clicked -> playRecordingChime(fragment, clicked));
   }

  /**
   * The first call resolves the view model through ViewModelSupplier, and later calls reuse that
   * instance.
   */
  public final RecorderViewModel getRecorderViewModel() {
    return (RecorderViewModel) this.recorderViewModelLazy.getValue();
  }
}
