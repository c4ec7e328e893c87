/*
 * Adds two voice recordings to an existing playlist through the add-audio and recordings screens,
 * under Robolectric against a local BackendServer. voiceWithPlaylist does the shared path for both
 * tests: it signs in, seeds the playlist, opens it, reaches the voice screen and selects both
 * recordings. It also sets the shell field, which the tests read afterwards. The first test waits
 * until DalveViaService reports both uploads Completed, then checks that the saved card gained two
 * chapters. The second test seeds 99 tracks so that two more cannot fit, then checks that a dialog
 * appears and nothing is saved.
 */
package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.dalvevia.AudioUploadingFragment;
import com.torvovik.yoto.create.ComposeNodes;
import com.torvovik.yoto.voice.RecordingParentFragment;
import com.torvovik.yoto.voice.VoiceTestSupport;
import dalvevia.DalveViaService;
import dalvevia.UploadState;
import dalvevia.UploadStatus;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.BackendServer;
import standin.MyoRoutes;

/**
 * From the start: a playlist of the user's open, its add audio's "Recordings" leads to the
 * voice screen; two recordings added from there are uploaded and transcoded on the stand-in and
 * saved into it; a playlist near the 100-track limit refuses them.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadAndTranscodeTest {
  /**
   * JUnit creates one instance per test method, so each test has its own server.
   */
  private final BackendServer backend = new BackendServer();
  /**
   * This field is only set by voiceWithPlaylist, so a test must call that before touching it.
   */
  private Activity shell;

  @After
  public void stop() {
    // Clears the global Koin context so the next test's app can start its own.
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  /**
   * Starts signed in from this playlist's link, with two recordings; its details' add audio, then
   * "Recordings", leads to the voice screen, where both are selected; returns that screen.
   */
  private View voiceWithPlaylist(String email, String... chapterTitles) throws Exception {
    AppHostAccess.signIn(backend, email);
    String cardId = MyoRoutes.seedPlaylist(backend, email, "Zoo Songs", chapterTitles);
    // Two recordings must exist before the voice screen loads, because the list below waits for
    // exactly two rows; the later duration check expects 4.0.
    MyoTestSupport.recordings(2, 4);
    ComposeNodes.useCurrentKoin();
    shell = MyoTestSupport.openCard(cardId);
    AppHostAccess.screen(shell).requireView().findViewById(R.id.closeButton).performClick();   // add audio
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof AddAudioFragment);
    View addAudio = AppHostAccess.screen(shell).requireView();
    // "Recordings" is Compose text that appears only after composition, so the test waits for it;
    // click returns whether a matching node was found.
    AppHostAccess.waitFor(() -> ComposeNodes.texts(addAudio).contains("Recordings"));
    assertTrue(ComposeNodes.click(addAudio, "Recordings"));

    View voice = VoiceTestSupport.closeIntro(shell).requireView();
    RecyclerView list = voice.findViewById(R.id.list);
    // The adapter can still be null while the screen is being set up, so that is checked before
    // its count.
    AppHostAccess.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    ((CompoundButton) voice.findViewById(R.id.favorite_toggle)).setChecked(true);
    // Each row is scrolled into view first, because findViewHolderForAdapterPosition returns null
    // for rows not laid out; row is copied into a final local for the lambda.
    for (int i = 0; i < 2; i++) {
      int row = i;
      list.scrollToPosition(row);
      AppHostAccess.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null
          && list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box) != null);
      ((CompoundButton) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box)).setChecked(true);
    }
    // The button only becomes usable once the selection is in place; the caller then clicks it.
    AppHostAccess.waitFor(() -> voice.findViewById(R.id.close_button).isEnabled());
    return voice;
  }

  @Test
  public void recordingsAreUploadedIntoAnOpenPlaylist() throws Exception {
    backend.start();
    voiceWithPlaylist("maker@example.com", "Lion").findViewById(R.id.close_button).performClick();

    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof AudioUploadingFragment);
    View uploading = AppHostAccess.screen(shell).requireView();
    assertEquals("Zoo Songs", ((TextView) uploading.findViewById(R.id.titleText)).getText().toString());
    // This is the upload service taken from Koin, whose per-upload states are polled below.
    DalveViaService uploads = KoinJavaComponent.get(DalveViaService.class);
    // Both uploads must be listed and each must be Completed; each value is cast to UploadState
    // before its status is read.
    AppHostAccess.waitFor(() -> uploads.getUploadStates().size() == 2 && uploads.getUploadStates().values().stream()
        .allMatch(s -> ((UploadState) s).getStatus() == UploadStatus.Completed));
    uploading.findViewById(R.id.secondButton).performClick();

    // The seeded playlist is this user's only card, so index 0 is that card.
    String cardId = MyoRoutes.cardsOf(backend, "maker@example.com").get(0);
    // One seeded chapter plus two recordings gives three chapters.
    AppHostAccess.waitFor(() -> chapters(cardId).size() == 3);
    // The seeded chapter stays first, and the recordings are appended after it.
    assertEquals("Lion", ((Map<?, ?>) chapters(cardId).get(0)).get("title"));
    assertEquals(4.0, ((Number) ((Map<?, ?>) chapters(cardId).get(1)).get("duration")).doubleValue(), 0.0);
    // The added chapter's track must point at an uploaded file, which is written as "yoto:#…".
    assertTrue(String.valueOf(((Map<?, ?>) ((List<?>) ((Map<?, ?>) chapters(cardId).get(2)).get("tracks")).get(0)).get("trackUrl")).startsWith("yoto:#"));
  }

  @Test
  public void aPlaylistWith99TracksRefusesTwoMore() throws Exception {
    backend.start();
    // The titles run from "Track 1" to "Track 99", making a 99-chapter playlist.
    String[] titles = new String[99];
    for (int i = 0; i < titles.length; i++) titles[i] = "Track " + (i + 1);
    voiceWithPlaylist("full@example.com", titles).findViewById(R.id.close_button).performClick();
    // The refusal shows up as a dialog instead of a move to the uploading screen.
    AppHostAccess.waitFor(() -> ShadowDialog.getLatestDialog() != null);

    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    // The message must contain "1", which is 100 minus the 99 tracks already present.
    assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("1"));
    // The user stays on the recordings screen.
    assertTrue(AppHostAccess.screen(shell) instanceof RecordingParentFragment);
    // The server still holds 99 chapters, so nothing was added.
    assertEquals(99, chapters(MyoRoutes.cardsOf(backend, "full@example.com").get(0)).size());
  }

  private List<?> chapters(String cardId) {
    // The card is fetched from the server on every call, so the waits above see fresh data.
    return (List<?>) ((Map<?, ?>) MyoRoutes.card(backend, cardId).get("content")).get("chapters");
  }
}
