package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.media.PlaylistUploadViewModel;
import app.uploads.DalveViaViewModel;
import com.torvovik.yoto.datamodels.Card;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;
import standin.MyoRoutes;

/** J34: a new playlist gets a title, a description and shuffled artwork, and is saved on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreatePlaylistTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void aNewPlaylistIsSavedWithItsTitleDescriptionAndArtwork() throws Exception {
    MyoTestSupport.startApp(backend);
    MyoTestSupport.signIn(backend, "creator@example.com");
    PlaylistUploadViewModel create = MyoTestSupport.koin(PlaylistUploadViewModel.class);
    create.getTitle().setValue("Car Songs");
    create.setDescription("For long drives");
    create.shuffleArtwork();
    create.dalveVia();

    DalveViaViewModel upload = MyoTestSupport.koin(DalveViaViewModel.class);
    assertTrue(upload.getEnabled());
    AtomicReference<Card> saved = new AtomicReference<>();
    upload.setOnSuccessListener((ok, card) -> { if (ok) saved.set(card); return kotlin.Unit.INSTANCE; });
    MyoTestSupport.waitFor(() -> saved.get() != null, 5000);

    Map<String, Object> stored = MyoRoutes.card(backend, saved.get().getCardId());
    assertEquals("Car Songs", stored.get("title"));
    Map<?, ?> metadata = (Map<?, ?>) stored.get("metadata");
    assertEquals("For long drives", metadata.get("description"));
    assertTrue(String.valueOf(((Map<?, ?>) metadata.get("cover")).get("imageL")).endsWith(".gif"));
    assertEquals(1, MyoRoutes.cardsOf(backend, "creator@example.com").size());
  }
}
