package com.torvovik.yoto.voice;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.torvovik.yoto.AppHostAccess;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the voice tests: the app started, its voice screens opened as a person does. */
public final class VoiceTestSupport {
  /** The link (news feed, help) that opens the voice screens (MainActivity's "voice" route). */
  static final String VOICE_LINK = "https://link.example/navigate/voice";

  private VoiceTestSupport() {}

  /** Starts the app from a voice link; the recording intro shows first and is closed with "don't show again". */
  public static RecordingParentFragment openVoice() throws Exception {
    Shadows.shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.RECORD_AUDIO, "android.permission.READ_MEDIA_AUDIO");
    return closeIntro(AppHostAccess.launch(VOICE_LINK));
  }

  /** Ticks the recording intro's "don't show again" and closes it; returns the recording screen under it. */
  public static RecordingParentFragment closeIntro(Activity main) throws InterruptedException {
    AppHostAccess.waitFor(() -> current(main) instanceof RecordFindOutHowFragment);
    click(current(main), R.id.check_box);
    click(current(main), R.id.close_button);
    AppHostAccess.waitFor(() -> current(main) instanceof RecordingParentFragment && current(main).getView() != null);
    return (RecordingParentFragment) current(main);
  }

  static Fragment current(Activity main) {
    return AppHostAccess.screen(main);
  }

  static void click(Fragment fragment, int id) {
    View view = fragment.requireView().findViewById(id);
    view.performClick();
    idle();
  }

  static void idle() {
    ShadowLooper.idleMainLooper();
  }

  static void idleFor(Duration duration) {
    ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
  }
}
