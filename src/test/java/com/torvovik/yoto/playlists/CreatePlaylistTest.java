/*
 * Follows two routes to a new playlist against a local BackendServer and checks what the server
 * stored. The first selects two recordings on the voice screen, picks "create new" in the chooser,
 * fills the create form, waits for the upload service to finish both uploads, saves, and lands
 * back on the recorder. The second starts from the signed-in library's "Make a playlist" tile,
 * checks that a blank title keeps the create button disabled, and ends on the new playlist's
 * details. Both tests read the stored card back through MyoRoutes and compare its title and
 * description; the first also checks the cover and chapter durations. The @After method stops Koin
 * and the server after every test.
 */
package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.dalvevia.AudioUploadingFragment;
import dalvevia.DalveViaService;
import dalvevia.UploadState;
import dalvevia.UploadStatus;
import java.util.List;
import java.util.Map;
import app.cards.GeneralCardAdapter;
import com.torvovik.yoto.library.SignedInLibrary;
import com.torvovik.yoto.player.TrackListingsFragment;
import com.torvovik.yoto.voice.RecordingParentFragment;
import com.torvovik.yoto.voice.VoiceTestSupport;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;
import standin.MyoRoutes;

/**
 * From the start: two recordings, "add to playlist" on the voice screen, "create new" on
 * the playlist chooser, a new playlist named on the create screen, its uploads transcoded on the stand-in on the uploading page, saved,
 * then back to the recorder; the library's "Make a playlist" creates a titled playlist and opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePlaylistTest {
  /**
   * A new server for each test instance, so cards created in one test are not seen by the other.
   */
  private final BackendServer backend = new BackendServer();

  /**
   * Clears the global Koin container so the next test's app start can register its modules again.
   */
  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void recordingsBecomeANewPlaylistOnTheStandIn() throws Exception {
    // Started before signIn, which registers the user on this server.
    backend.start();
    AppHostAccess.signIn(backend, "creator@example.com");
    // Recordings of 3 and 5 seconds; these lengths come back as the chapter durations checked at
    // the end.
    MyoTestSupport.recordings(3, 5);
    MyoTestSupport.imageLoader();
    Activity shell = VoiceTestSupport.openVoice().requireActivity();
    android.view.View voice = AppHostAccess.screen(shell).requireView();
    RecyclerView list = voice.findViewById(R.id.list);
    // The list is filled asynchronously; waiting for two rows ensures both recordings exist before
    // selecting them.
    AppHostAccess.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    ((CompoundButton) voice.findViewById(R.id.favorite_toggle)).setChecked(true);   // select recordings
    for (int i = 0; i < 2; i++) {
      int row = i;
      list.scrollToPosition(row);
      // Also waits for the checkbox inside the row, since selection mode was only switched on just
      // before.
      AppHostAccess.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null
          && list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box) != null);
      ((CompoundButton) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box)).setChecked(true);
    }
    AppHostAccess.waitFor(() -> voice.findViewById(R.id.close_button).isEnabled());
    voice.findViewById(R.id.close_button).performClick();                            // add to playlist
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof com.torvovik.yoto.dalvevia.UploadToExistingPlaylistFragment);
    // The chooser's action button is its "create new" route, which leads to the create screen.
    AppHostAccess.screen(shell).requireView().findViewById(R.id.actionButton).performClick();  // create new
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof CreatePlaylistFragment);
    android.view.View create = AppHostAccess.screen(shell).requireView();
    ((EditText) create.findViewById(R.id.playlistTitle)).setText("Car Songs");
    ((EditText) create.findViewById(R.id.playlistDescription)).setText("For long drives");
    // Shuffling picks an artwork; the end of the test asserts that the stored cover's large image
    // ends in .gif.
    create.findViewById(R.id.shuffleArtworkButton).performClick();
    create.findViewById(R.id.createPlaylistButton).performClick();

    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof AudioUploadingFragment);
    android.view.View uploading = AppHostAccess.screen(shell).requireView();
    DalveViaService uploads = KoinJavaComponent.get(DalveViaService.class);
    // Requires exactly two upload entries, both Completed, before saving, so the saved card has a
    // chapter for each recording.
    AppHostAccess.waitFor(() -> uploads.getUploadStates().size() == 2 && uploads.getUploadStates().values().stream()
        .allMatch(s -> ((UploadState) s).getStatus() == UploadStatus.Completed));
    // The second button on the uploading page is the save step, and it is waited on until it turns
    // enabled.
    AppHostAccess.waitFor(() -> uploading.findViewById(R.id.secondButton).isEnabled());
    uploading.findViewById(R.id.secondButton).performClick();
    // Waits until the server holds one card for this user, so the reads below find it.
    AppHostAccess.waitFor(() -> MyoRoutes.cardsOf(backend, "creator@example.com").size() == 1);
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof RecordingParentFragment);   // back to the recorder

    // The user's only card, read back from the server as nested maps and lists.
    Map<String, Object> stored = MyoRoutes.card(backend, MyoRoutes.cardsOf(backend, "creator@example.com").get(0));
    assertEquals("Car Songs", stored.get("title"));
    Map<?, ?> metadata = (Map<?, ?>) stored.get("metadata");
    assertEquals("For long drives", metadata.get("description"));
    assertTrue(String.valueOf(((Map<?, ?>) metadata.get("cover")).get("imageL")).endsWith(".gif"));
    List<?> chapters = (List<?>) ((Map<?, ?>) stored.get("content")).get("chapters");
    assertEquals(2, chapters.size());
    // each chapter is the transcode of one recording (3 s and 5 s, newest listed first)
    assertEquals(5.0, ((Number) ((Map<?, ?>) chapters.get(0)).get("duration")).doubleValue(), 0.0);
    assertEquals(3.0, ((Number) ((Map<?, ?>) chapters.get(1)).get("duration")).doubleValue(), 0.0);
  }

  @Test
  public void libraryMakeAPlaylistCreatesAndOpensIt() throws Exception {
    // The library opens with this test's server passed in; there is no explicit backend.start() in
    // this test.
    Activity shell = SignedInLibrary.INSTANCE.open(backend);
    MyoTestSupport.imageLoader();
    // Library page 2, whose list uses a GeneralCardAdapter, holds the user's created cards and the
    // "Make a playlist" tile.
    RecyclerView created = SignedInLibrary.INSTANCE.page(SignedInLibrary.INSTANCE.screen(shell), 2, GeneralCardAdapter.class);
    // Scans tiles until one shows "Make a playlist"; if none did, a position past the bound rows
    // returns null and the loop ends in an exception rather than stopping.
    int tile = 0;
    while (!MyoTestSupport.texts(created.findViewHolderForAdapterPosition(tile).itemView).contains("Make a playlist")) tile++;
    created.findViewHolderForAdapterPosition(tile).itemView.findViewById(R.id.cardImage).performClick();

    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof CreatePlaylistFragment);
    android.view.View create = AppHostAccess.screen(shell).requireView();
    ((EditText) create.findViewById(R.id.playlistTitle)).setText("  ");
    assertFalse(create.findViewById(R.id.createPlaylistButton).isEnabled());   // no title, no playlist
    ((EditText) create.findViewById(R.id.playlistTitle)).setText("Road Trip");
    ((EditText) create.findViewById(R.id.playlistDescription)).setText("Songs for the car");
    create.findViewById(R.id.createPlaylistButton).performClick();

    // Waits for the details screen and for it to show the new title, not just for the screen type.
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof TrackListingsFragment
        && MyoTestSupport.texts(AppHostAccess.screen(shell).getView()).contains("Road Trip"));
    List<String> mine = MyoRoutes.cardsOf(backend, SignedInLibrary.EMAIL);
    // Takes the last of the user's cards as the one just created.
    Map<String, Object> stored = MyoRoutes.card(backend, mine.get(mine.size() - 1));
    assertEquals("Road Trip", stored.get("title"));
    assertEquals("Songs for the car", ((Map<?, ?>) stored.get("metadata")).get("description"));
    // The details were opened with this card's id as the cardToViewId argument, which ties the
    // screen to the stored card.
    assertEquals(stored.get("cardId"), AppHostAccess.nav(shell).getCurrentBackStackEntry().getArguments().getString("cardToViewId"));
  }
}
