package com.torvovik.yoto.voice;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import navigation.MainNavigator;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the voice tests: the app started, its voice screens opened as the shell does. */
final class VoiceTestSupport {
  private VoiceTestSupport() {}

  /** Starts the app from its launcher and opens the voice graph (MainNavigator.onRepeat). */
  static RecordingParentFragment openVoice() throws Exception {
    Shadows.shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.RECORD_AUDIO, "android.permission.READ_MEDIA_AUDIO");
    Activity main = com.torvovik.yoto.AppHostAccess.launch();
    KoinJavaComponent.<MainNavigator>get(MainNavigator.class).onRepeat();
    idle();
    return (RecordingParentFragment) current(main);
  }

  static Fragment current(Activity main) {
    return com.torvovik.yoto.AppHostAccess.screen(main);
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
