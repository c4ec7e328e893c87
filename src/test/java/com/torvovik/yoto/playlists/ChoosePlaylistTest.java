/*
 * Drives the app under Robolectric against a local BackendServer to check the playlist chooser
 * reached from the voice screen. The shared chooser helper seeds four library cards and two
 * finished recordings, selects both recordings, taps "add to playlist" and returns the chooser's
 * RecyclerView once its rows are bound. Each test calls backend.start() before chooser, and the
 * @After method stops Koin and the server. One test taps a listed playlist and checks that the
 * upload service's current card becomes that playlist. The other gives a playlist 99 chapters and
 * expects a refusal dialog while the chooser stays open.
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
import com.torvovik.yoto.dalvevia.UploadToExistingPlaylistFragment;
import com.torvovik.yoto.voice.VoiceTestSupport;
import dalvevia.DalveViaService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.BackendServer;
import standin.LibraryRoutes;

/**
 * From the start: recordings selected on the voice screen, "add to playlist" opens the playlist
 * chooser; it lists the user's own playlists (not others' cards, not podcasts) A-Z as it opens;
 * the one tapped receives the uploads on the uploading page; one without room for them is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoosePlaylistTest {
  /**
   * JUnit builds a new instance for each test, so each test gets its own server and seeded cards
   * never carry over.
   */
  private final BackendServer backend = new BackendServer();
  /**
   * Set by chooser and read afterwards to find the current screen; it stays null until chooser has
   * run.
   */
  private Activity shell;

  /**
   * Stopping Koin clears the global container so the next test's app start can register its
   * modules again; the server is stopped after that.
   */
  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  /**
   * Starts signed in with these playlists and two recordings, from a voice link; selects both on the
   * voice screen and taps "add to playlist"; returns the chooser's list once it lists two playlists.
   */
  private RecyclerView chooser(String... zebraChapters) throws Exception {
    // signIn returns the user id that the owned cards below are attached to.
    String me = AppHostAccess.signIn(backend, "chooser@example.com");
    // Only this playlist takes the caller's chapter titles, so the 99-track test fills it while
    // Apple Tales keeps its single chapter.
    LibraryRoutes.addCard(backend, "own1", "Zebra Songs", me, "", zebraChapters);
    LibraryRoutes.addCard(backend, "own2", "Apple Tales", me, "", "Orchard");
    // This card is owned by the user but typed as a podcast, and the next one belongs to another
    // owner; the chooser must leave out both, which is why exactly two rows are expected.
    LibraryRoutes.addCard(backend, "pod1", "My Podcast", me, "podcast", "Episode 1");
    LibraryRoutes.addCard(backend, "yoto1", "Moon Stories", "yoto", "stories", "Full Moon");
    // All four cards go into the user's library, so the filtering can only come from card type and
    // owner, not from library membership.
    for (String id : new String[] {"own1", "own2", "pod1", "yoto1"}) LibraryRoutes.addToLibrary(backend, "chooser@example.com", id, "myo-family");
    // Two recordings of 2 and 3 seconds, matching the item count of 2 waited for below.
    MyoTestSupport.recordings(2, 3);
    MyoTestSupport.imageLoader();
    shell = VoiceTestSupport.openVoice().requireActivity();
    View voice = AppHostAccess.screen(shell).requireView();
    RecyclerView recordings = voice.findViewById(R.id.list);
    // The adapter is attached asynchronously, so this waits until both recordings are listed
    // before any row is touched.
    AppHostAccess.waitFor(() -> recordings.getAdapter() != null && recordings.getAdapter().getItemCount() == 2);
    ((CompoundButton) voice.findViewById(R.id.favorite_toggle)).setChecked(true);   // select recordings
    // Each row is scrolled to and awaited because a RecyclerView only binds view holders for
    // positions it has laid out.
    for (int i = 0; i < 2; i++) {
      int row = i;
      recordings.scrollToPosition(row);
      AppHostAccess.waitFor(() -> recordings.findViewHolderForAdapterPosition(row) != null);
      ((CompoundButton) recordings.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box)).setChecked(true);
    }
    // The button is waited on because it only turns enabled once recordings are selected.
    AppHostAccess.waitFor(() -> voice.findViewById(R.id.close_button).isEnabled());
    voice.findViewById(R.id.close_button).performClick();                             // add to playlist

    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof UploadToExistingPlaylistFragment);
    RecyclerView playlists = AppHostAccess.screen(shell).requireView().findViewById(R.id.recyclerView);
    // Waiting for position 1 ensures both playlist rows are bound, so the tests can index rows 0
    // and 1 without getting null.
    AppHostAccess.waitFor(() -> playlists.findViewHolderForAdapterPosition(1) != null);   // listed as it opens
    return playlists;
  }

  @Test
  public void theTappedPlaylistReceivesTheRecordings() throws Exception {
    backend.start();
    RecyclerView playlists = chooser("Stripes", "Savannah");
    // Two rows: only the user's own playlists, without the podcast or the other owner's card.
    assertEquals(2, playlists.getAdapter().getItemCount());
    assertEquals(View.GONE, AppHostAccess.screen(shell).requireView().findViewById(R.id.titleText).getVisibility());
    // Apple Tales comes first although Zebra Songs was seeded first, which shows the A-Z ordering.
    assertEquals("Apple Tales", label(playlists, 0));
    assertEquals("Zebra Songs", label(playlists, 1));
    // Row 1 is Zebra Songs, the card seeded as own1.
    playlists.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rowButton).performClick();

    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof AudioUploadingFragment);
    View uploading = AppHostAccess.screen(shell).requireView();
    AppHostAccess.waitFor(() -> "Zebra Songs".contentEquals(((TextView) uploading.findViewById(R.id.titleText)).getText()));
    // The upload service's current card is where the uploads will go, so its id confirms which
    // playlist the tap chose.
    assertEquals("own1", KoinJavaComponent.<DalveViaService>get(DalveViaService.class).getCurrentCard().getCardId());
  }

  @Test
  public void aPlaylistWith99TracksIsRefusedForTwoRecordings() throws Exception {
    backend.start();
    // Fills Zebra Songs with 99 chapters titled "Track 1" through "Track 99".
    String[] titles = new String[99];
    for (int i = 0; i < titles.length; i++) titles[i] = "Track " + (i + 1);
    // After sorting, row 1 is again Zebra Songs; with 99 chapters it has room for 1 more, fewer
    // than the two selected recordings.
    chooser(titles).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rowButton).performClick();

    // Waits on the prefix because an earlier dialog can still be the latest one until the refusal
    // appears, and message() gives "" when there is none.
    AppHostAccess.waitFor(() -> message().startsWith("You can only"));   // (the start's terms dialog came first)
    assertEquals("You can only add 1 more tracks to this playlist.", message());
    // The refusal leaves the chooser in place instead of moving on to the uploading page.
    assertTrue(AppHostAccess.screen(shell) instanceof UploadToExistingPlaylistFragment);
  }

  /**
   * Returns "" when no dialog has been shown or it has no message view, so waits can poll it
   * without null checks.
   */
  private static String message() {
    TextView text = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    return text == null ? "" : text.getText().toString();
  }

  /**
   * The row must already be bound; callers only ask for rows that chooser has waited for.
   */
  private static String label(RecyclerView list, int row) {
    return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.labelText)).getText().toString();
  }
}
