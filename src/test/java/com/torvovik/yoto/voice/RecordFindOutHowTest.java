package com.torvovik.yoto.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.library.model.TextHolder;
import app.user.UserService;
import com.torvovik.yoto.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J31: the recording intro opens the help page, remembers "don't show again" and leads back to the recorder. */
@RunWith(RobolectricTestRunner.class)
public class RecordFindOutHowTest {
  @After
  public void stopKoin() {
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void introOpensTheHelpPageAndReturnsToTheRecorder() throws Exception {
    RecordingParentFragment recorder = VoiceTestSupport.openVoice();
    Activity main = recorder.requireActivity();
    UserService users = KoinJavaComponent.get(UserService.class);
    TextHolder user = new TextHolder();
    user.setText("ann");
    users.saveUser(user, "token", null, main);
    NavHostFragment.findNavController(recorder).navigate(R.id.recordFindOutHowFragment);
    VoiceTestSupport.idle();
    Fragment intro = VoiceTestSupport.current(main);
    assertTrue(intro instanceof RecordFindOutHowFragment);

    VoiceTestSupport.click(intro, R.id.check_box);
    VoiceTestSupport.click(intro, R.id.find_out_how_button);

    Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertTrue(opened.getDataString().startsWith("https://help.example/"));
    assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
        .getBoolean("shownRecordFindOutHow", false));
    assertTrue(VoiceTestSupport.current(main) instanceof RecordingParentFragment);
  }
}
