package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.media.EditPlaylistViewModel;
import app.uploads.UploadToExistingPlaylistViewModel;
import com.torvovik.yoto.datamodels.Card;
import com.torvovik.yoto.datamodels.Chapter;
import dalvevia.DalveViaService;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;
import standin.LibraryRoutes;
import standin.MyoRoutes;

/** J36: a playlist is renamed, gets a new cover, has a track moved and one deleted, is saved, and is then deleted. */
@RunWith(RobolectricTestRunner.class)
public class EditPlaylistTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void renameCoverReorderDeleteSaveAndDelete() throws Exception {
    backend.start();
    backend.useForApp();
    com.torvovik.yoto.AppHostAccess.launch();
    String email = "editor@example.com";
    com.torvovik.yoto.AppHostAccess.signIn(backend, email);
    String cardId = MyoRoutes.seedPlaylist(backend, email, "Old Name", "Alpha", "Beta", "Gamma");

    // The card details screen hands the card to the upload service before the editor opens.
    AtomicReference<Card> loaded = new AtomicReference<>();
    org.koin.java.KoinJavaComponent.<UploadToExistingPlaylistViewModel>get(UploadToExistingPlaylistViewModel.class)
        .getPlaylistDetails(cardId, (ok, n, card) -> { loaded.set(card); return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> loaded.get() != null);
    org.koin.java.KoinJavaComponent.<DalveViaService>get(DalveViaService.class).setCard(loaded.get());

    EditPlaylistViewModel editor = org.koin.java.KoinJavaComponent.get(EditPlaylistViewModel.class);
    List<Chapter> chapters = editor.refreshChapters();
    chapters.add(0, chapters.remove(2));
    chapters.remove(2);
    editor.getCard().setTitle("New Name");

    boolean[] coverFailed = {false};
    editor.uploadCoverImage(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3}, failed -> { coverFailed[0] = failed; return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> Boolean.TRUE.equals(editor.getCoverUploaded().getValue()) || coverFailed[0]);
    assertFalse(coverFailed[0]);

    Boolean[] saved = {null};
    editor.savePlaylist(ok -> { saved[0] = ok; return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> saved[0] != null);
    assertTrue(saved[0]);
    Map<String, Object> stored = MyoRoutes.card(backend, cardId);
    assertEquals("New Name", stored.get("title"));
    List<?> storedChapters = (List<?>) ((Map<?, ?>) stored.get("content")).get("chapters");
    assertEquals(2, storedChapters.size());
    assertEquals("Gamma", ((Map<?, ?>) storedChapters.get(0)).get("title"));
    assertEquals("01", ((Map<?, ?>) storedChapters.get(1)).get("key"));
    String cover = String.valueOf(((Map<?, ?>) ((Map<?, ?>) stored.get("metadata")).get("cover")).get("imageL"));
    assertTrue(cover.startsWith(backend.url() + "/media/files/"));

    Boolean[] deleted = {null};
    editor.deletePlaylist(cardId, ok -> { deleted[0] = ok; return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> deleted[0] != null);
    assertTrue(deleted[0]);
    assertFalse(LibraryRoutes.cardExists(backend, cardId));
  }
}
