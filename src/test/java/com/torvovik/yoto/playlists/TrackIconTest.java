/*
 * Drives the playlist editor through a full track-icon round trip under Robolectric against a
 * local BackendServer. It seeds a two-track playlist and two public icons, then opens the second
 * track's icon screen. There it uploads an own icon, tries the same bytes a second time, deletes
 * the upload, then applies a public icon and saves the playlist. Every step waits with
 * AppHostAccess.waitFor on either the views or the server's records, because the screens load and
 * save asynchronously. The final assertions read the saved card back from the server rather than
 * trusting the editor's view.
 */
package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.create.ComposeNodes;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.BackendServer;
import standin.MyoRoutes;

/**
 * From the playlist editor, a track's "choose icon" opens the icon screen; an own icon is
 * uploaded (a second upload of it is refused) and deleted, a public icon is picked for the track,
 * and the saved playlist carries it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackIconTest {
  /**
   * JUnit 4 builds a new test instance per test method, so each run gets its own server.
   */
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    // stopKoin clears the process-wide Koin context; otherwise the next test's app start would
    // find one already running.
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void uploadDeleteAndPickATrackIcon() throws Exception {
    backend.start();
    ComposeNodes.useCurrentKoin();
    String email = "iconic@example.com";
    AppHostAccess.signIn(backend, email);
    // The returned card id both opens the playlist and, at the end, reads its saved chapters back.
    String cardId = MyoRoutes.seedPlaylist(backend, email, "Icons", "Alpha", "Beta");
    // Both ids are kept because the final check accepts either of them as the picked icon.
    String firstIcon = MyoRoutes.addPublicIcon(backend, new byte[] {1, 2, 3});
    String secondIcon = MyoRoutes.addPublicIcon(backend, new byte[] {4, 5, 6});
    Activity shell = MyoTestSupport.openCard(cardId);

    RecyclerView tracks = MyoTestSupport.openEditor(shell).requireView().findViewById(R.id.edit_playlist_tracks);
    // Both tracks must be bound before the view holder at position 1, the second track "Beta", can
    // be used.
    AppHostAccess.waitFor(() -> tracks.getAdapter().getItemCount() == 2);
    tracks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit_track_menu).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.edit_track_choose_icon).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof SelectTrackIconFragment);
    View page = AppHostAccess.screen(shell).requireView();
    RecyclerView mine = page.findViewById(R.id.track_icon_mine);
    RecyclerView open = page.findViewById(R.id.track_icon_public);
    // public icons listed; own icons load apart from them: none yet, the empty state shows
    AppHostAccess.waitFor(() -> open.getAdapter().getItemCount() == 2
        && page.findViewById(R.id.track_icon_empty).getVisibility() == View.VISIBLE);

    // These same bytes are uploaded twice below, so the second upload is a repeat of the first.
    byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 7, 7, 7};
    page.findViewById(R.id.track_icon_upload).performClick();
    MyoTestSupport.pickMenuItem(R.id.track_icon_choose_file);
    MyoTestSupport.answerPicker(shell, MyoTestSupport.document("icon.png", picture));
    AppHostAccess.waitFor(() -> mine.getAdapter().getItemCount() == 1);
    // The server is checked as well as the list, so a row shown without a stored icon would fail.
    assertEquals(1, MyoRoutes.iconsOf(backend, email).size());

    page.findViewById(R.id.track_icon_upload).performClick();
    MyoTestSupport.pickMenuItem(R.id.track_icon_choose_file);
    MyoTestSupport.answerPicker(shell, MyoTestSupport.document("icon-again.png", picture));
    // The repeat upload brings up a dialog rather than a second row; after confirming it, the
    // server still holds one icon.
    AppHostAccess.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    MyoTestSupport.answerDialog(DialogInterface.BUTTON_POSITIVE);
    assertEquals(1, MyoRoutes.iconsOf(backend, email).size());

    // The own icon is selected first so that delete acts on it.
    mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pixel_icon).performClick();
    page.findViewById(R.id.track_icon_delete).performClick();
    MyoTestSupport.answerDialog(DialogInterface.BUTTON_POSITIVE);
    AppHostAccess.waitFor(() -> MyoRoutes.iconsOf(backend, email).isEmpty() && mine.getAdapter().getItemCount() == 0);

    // Which public icon sits at position 1 depends on the list's order, which is why the final
    // assertion accepts either seeded id.
    open.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pixel_icon).performClick();
    page.findViewById(R.id.track_icon_apply_one).performClick();
    // A non-null view is required too, since requireView on the next line would otherwise throw.
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof EditPlaylistFragment
        && AppHostAccess.screen(shell).getView() != null);
    View editor = AppHostAccess.screen(shell).requireView();
    AppHostAccess.waitFor(() -> editor.findViewById(R.id.edit_playlist_save).isEnabled());
    editor.findViewById(R.id.edit_playlist_save).performClick();
    // Leaving the editor marks the save as finished; only then is the card read from the server.
    AppHostAccess.waitFor(() -> !(AppHostAccess.screen(shell) instanceof EditPlaylistFragment));
    // The card's content.chapters keeps the editor's track order, so index 1 is "Beta".
    List<?> chapters = (List<?>) ((Map<?, ?>) MyoRoutes.card(backend, cardId).get("content")).get("chapters");
    Map<?, ?> beta = (Map<?, ?>) chapters.get(1);
    Object picked = ((Map<?, ?>) beta.get("display")).get("icon16x16");
    // A picked icon is stored as "yoto:#" followed by the icon id.
    assertTrue(String.valueOf(picked), picked.equals("yoto:#" + firstIcon) || picked.equals("yoto:#" + secondIcon));
    // The first track must still hold this fixed value, which shows the pick changed only the
    // chosen track.
    assertEquals("yoto:#aUm9i3ex3qqAMYBv-i-O-pYMKuMJGICtR3Vhf289u2Q", ((Map<?, ?>) ((Map<?, ?>) chapters.get(0)).get("display")).get("icon16x16"));
  }
}
