package com.torvovik.yoto.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import standin.BackendServer;

/**
 * The recording screen opens its intro by itself; signed in, "Find out how" opens the help page,
 * remembers "don't show again" and leads back to the recorder; signed out, it leads to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordFindOutHowTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  /** Starts the app from a voice link; returns the shell once the recording intro shows over the recorder. */
  private static Activity intro() throws Exception {
    Activity main = AppHostAccess.launch(VoiceTestSupport.VOICE_LINK);
    AppHostAccess.waitFor(() -> VoiceTestSupport.current(main) instanceof RecordFindOutHowFragment);
    return main;
  }

  @Test
  public void introOpensTheHelpPageAndReturnsToTheRecorder() throws Exception {
    backend.start();
    AppHostAccess.signIn(backend, "ann@example.com");
    Activity main = intro();

    VoiceTestSupport.click(VoiceTestSupport.current(main), R.id.check_box);
    VoiceTestSupport.click(VoiceTestSupport.current(main), R.id.find_out_how_button);

    Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertTrue(opened.getDataString().startsWith("https://help.example/"));
    assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
        .getBoolean("shownRecordFindOutHow", false));
    assertTrue(VoiceTestSupport.current(main) instanceof RecordingParentFragment);
  }

  @Test
  public void signedOutFindOutHowLeadsToSignIn() throws Exception {
    Activity main = intro();
    VoiceTestSupport.click(VoiceTestSupport.current(main), R.id.find_out_how_button);
    AppHostAccess.waitFor(() -> AppHostAccess.nav(main).getCurrentDestination().getId() == R.id.signInDestination);
  }
}
