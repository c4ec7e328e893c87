/*
 * Through VoiceTestSupport.openVoice, the test grants the recording and audio permissions,
 * launches the app from the voice link and closes the intro. Each loop pass then taps the record,
 * pause and save buttons in turn. The assertions read the saved names from MediaStoreStandIn and
 * the row count from the screen's list.
 */
package com.torvovik.yoto.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.torvovik.yoto.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

/** Record a clip, pause, resume, stop and save it, twice; both clips are then listed. */
@RunWith(RobolectricTestRunner.class)
public class RecordVoiceTest {
  /**
   * Koin's GlobalContext is static state, and Koin refuses to start while one is already started,
   * so stopping it here lets the next test's launch start it again.
   */
  @After
  public void stopKoin() {
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void recordsPausesResumesAndSavesTwoClips() throws Exception {
    MediaStoreStandIn media = MediaStoreStandIn.install();
    RecordingParentFragment screen = VoiceTestSupport.openVoice();
    for (int clip = 0; clip < 2; clip++) {
      VoiceTestSupport.click(screen, R.id.menu_button);      // record: countdown, then the recorder runs
      // click() only runs main-looper tasks that are already due; this moves the looper clock four
      // seconds ahead so the delayed countdown steps run before the pause tap.
      VoiceTestSupport.idleFor(Duration.ofSeconds(4));
      VoiceTestSupport.click(screen, R.id.back_button);      // pause
      VoiceTestSupport.click(screen, R.id.menu_button);      // resume
      VoiceTestSupport.click(screen, R.id.back_button);      // pause again (stopped)
      VoiceTestSupport.click(screen, R.id.action_button);    // save
    }
    assertEquals(2, media.completeNames().size());
    assertTrue(media.completeNames().contains("Recording 1.m4a"));
    RecyclerView list = screen.requireView().findViewById(R.id.list);
    assertEquals(2, list.getAdapter().getItemCount());
  }
}
