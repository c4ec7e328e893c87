/*
 * Covers the playlist editor against a local BackendServer, reached from a seeded playlist's
 * details through MyoTestSupport.openEditor. The first test renames the playlist, uploads a picked
 * cover file, drags the last track to the top, removes one track, saves, checks both the details
 * screen and the stored card, then deletes the card and expects navigation back to the tabs. The
 * second test makes an edit, stops the server, and saves from the share prompt; the editor must
 * stay open with its save button still enabled. Both tests start the server, point the compose
 * helpers at the running Koin container and sign in before seeding, and the @After method stops
 * Koin and the server.
 */
package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.media.ItemListAdapter;
import app.media.TrackReorderTouchCallback;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.create.ComposeNodes;
import com.torvovik.yoto.player.TrackListingsFragment;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.BackendServer;
import standin.LibraryRoutes;
import standin.MyoRoutes;

/**
 * From a playlist's details, "edit" opens the editor; the playlist is renamed, gets a cover
 * from a picked file, has a track dragged to the top and one removed, is saved, and the details show
 * it so; then it is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPlaylistTest {
  /**
   * A new server per test instance, so the seeded playlist of one test is not seen by the other.
   */
  private final BackendServer backend = new BackendServer();

  /**
   * Stopping Koin lets the next test's app start register its modules again; stopping the server
   * twice in the second test reaches it here a second time.
   */
  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void renameCoverReorderDeleteSaveAndDelete() throws Exception {
    backend.start();
    // Points the compose node helpers at the Koin container now running; both tests do this before
    // signing in.
    ComposeNodes.useCurrentKoin();
    String email = "editor@example.com";
    AppHostAccess.signIn(backend, email);
    // Seeds a playlist with three chapters in order Alpha, Beta, Gamma and returns its card id.
    String cardId = MyoRoutes.seedPlaylist(backend, email, "Old Name", "Alpha", "Beta", "Gamma");
    // openCard returns only after the details screen and the card's data have loaded.
    Activity shell = MyoTestSupport.openCard(cardId);

    View page = MyoTestSupport.openEditor(shell).requireView();
    RecyclerView tracks = page.findViewById(R.id.edit_playlist_tracks);
    AppHostAccess.waitFor(() -> tracks.getAdapter().getItemCount() == 3);
    // With nothing changed yet, saving is disabled.
    assertFalse(page.findViewById(R.id.edit_playlist_save).isEnabled());

    // A playlist without a name cannot be saved.
    assertTrue(ComposeNodes.enterText(page, ""));
    AppHostAccess.waitFor(() -> true);
    assertFalse(page.findViewById(R.id.edit_playlist_save).isEnabled());
    assertTrue(ComposeNodes.enterText(page, "New Name"));

    // The cover button opens a popup menu, whose file-chooser item starts a document picker.
    page.findViewById(R.id.edit_playlist_edit_cover).performClick();
    MyoTestSupport.pickMenuItem(R.id.edit_playlist_cover_file_chooser);
    // Answers that picker with a PNG-named document served by MyoTestSupport's content provider.
    MyoTestSupport.answerPicker(shell, MyoTestSupport.document("cover.png", new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
    // The spinner covers the cover upload; the test continues once it is no longer visible.
    AppHostAccess.waitFor(() -> page.findViewById(R.id.page_loading_spinner).getVisibility() != View.VISIBLE);

    // Gamma's handle dragged over Beta and Alpha, as the editor's ItemTouchHelper reports it.
    TrackReorderTouchCallback drag = new TrackReorderTouchCallback((ItemListAdapter) tracks.getAdapter());
    RecyclerView.ViewHolder gamma = tracks.findViewHolderForAdapterPosition(2);
    drag.onSelectedChanged(gamma, ItemTouchHelper.ACTION_STATE_DRAG);
    // Moves Gamma one position at a time, from 2 to 1 and then to 0, giving the order Gamma,
    // Alpha, Beta.
    drag.onMove(tracks, gamma, tracks.findViewHolderForAdapterPosition(1));
    AppHostAccess.waitFor(() -> true);
    drag.onMove(tracks, gamma, tracks.findViewHolderForAdapterPosition(0));
    // Ends the drag as releasing the handle would.
    drag.clearView(tracks, gamma);
    AppHostAccess.waitFor(() -> ((EditText) tracks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_track_title)).getText().toString().equals("Gamma"));

    // Beta (now third) removed through its menu.
    tracks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.edit_track_menu).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.edit_track_remove).performClick();
    // Confirms the removal in the dialog that the remove item brings up.
    MyoTestSupport.answerDialog(DialogInterface.BUTTON_POSITIVE);
    AppHostAccess.waitFor(() -> tracks.getAdapter().getItemCount() == 2);

    // A new name, a new cover, a reorder and a removal leave saving enabled.
    assertTrue(page.findViewById(R.id.edit_playlist_save).isEnabled());
    page.findViewById(R.id.edit_playlist_save).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof TrackListingsFragment);
    // The details it returns to show the saved playlist.
    AppHostAccess.waitFor(() -> MyoTestSupport.texts(AppHostAccess.screen(shell).getView()).containsAll(java.util.Arrays.asList("New Name", "Gamma", "Alpha")));
    assertFalse(MyoTestSupport.texts(AppHostAccess.screen(shell).getView()).contains("Beta"));
    Map<String, Object> stored = MyoRoutes.card(backend, cardId);
    assertEquals("New Name", stored.get("title"));
    List<?> storedChapters = (List<?>) ((Map<?, ?>) stored.get("content")).get("chapters");
    assertEquals(2, storedChapters.size());
    assertEquals("Gamma", ((Map<?, ?>) storedChapters.get(0)).get("title"));
    assertEquals("Alpha", ((Map<?, ?>) storedChapters.get(1)).get("title"));
    // The second stored chapter's key is checked as "01".
    assertEquals("01", ((Map<?, ?>) storedChapters.get(1)).get("key"));
    String cover = String.valueOf(((Map<?, ?>) ((Map<?, ?>) stored.get("metadata")).get("cover")).get("imageL"));
    // The cover must point under this server's media files path, so the picked file was uploaded
    // there.
    assertTrue(cover, cover.startsWith(backend.url() + "/media/files/"));

    // Reopens the editor from the refreshed details to reach its delete button.
    View again = MyoTestSupport.openEditor(shell).requireView();
    again.findViewById(R.id.edit_playlist_delete).performClick();
    MyoTestSupport.answerDialog(DialogInterface.BUTTON_POSITIVE);
    // Waits until the server no longer holds the card, and then for navigation back to the tabs
    // destination.
    AppHostAccess.waitFor(() -> !LibraryRoutes.cardExists(backend, cardId));
    AppHostAccess.waitFor(() -> AppHostAccess.nav(shell).getCurrentDestination().getId() == R.id.tabsDestination);
  }

  @Test
  public void shareDialogSaveThatFailsKeepsTheEdits() throws Exception {
    backend.start();
    ComposeNodes.useCurrentKoin();
    AppHostAccess.signIn(backend, "editor@example.com");
    Activity shell = MyoTestSupport.openCard(MyoRoutes.seedPlaylist(backend, "editor@example.com", "Old Name", "Alpha"));
    View page = MyoTestSupport.openEditor(shell).requireView();
    assertTrue(ComposeNodes.enterText(page, "New Name"));
    AppHostAccess.waitFor(() -> page.findViewById(R.id.edit_playlist_save).isEnabled());
    // With the server down, the save started from the share prompt cannot reach it.
    backend.stop();   // the phone is offline, so the save fails
    page.findViewById(R.id.edit_playlist_share).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.unsaved_changes_save).performClick();
    // For about one second (40 checks, 25 ms apart), the editor must stay the current screen.
    for (int i = 0; i < 40; i++) {
      Thread.sleep(25);
      assertTrue(AppHostAccess.screen(shell) instanceof EditPlaylistFragment);
    }
    // Save stays enabled, so the failed save kept the unsaved edits.
    assertTrue(page.findViewById(R.id.edit_playlist_save).isEnabled());
  }
}
