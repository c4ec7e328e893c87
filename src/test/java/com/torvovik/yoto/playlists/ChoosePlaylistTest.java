package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;

import app.uploads.UploadToExistingPlaylistViewModel;
import com.torvovik.yoto.datamodels.Card;
import com.torvovik.yoto.datamodels.GeneralCard;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;
import standin.LibraryRoutes;

/** J33: the user's own playlists (not podcasts, not others' cards) are offered as upload targets, and the chosen one is loaded. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePlaylistTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void ownPlaylistsAreListedAndTheChosenOneIsLoaded() throws Exception {
    backend.start();
    backend.useForApp();
    com.torvovik.yoto.AppHostAccess.launch();
    String email = "chooser@example.com";
    com.torvovik.yoto.AppHostAccess.signIn(backend, email);
    String me = LibraryRoutes.userId(backend, email);
    LibraryRoutes.addCard(backend, "mine2", "Zoo Songs", me, "", "Lion", "Tiger");
    LibraryRoutes.addCard(backend, "mine1", "Bath Time", me, "", "Bubbles");
    LibraryRoutes.addCard(backend, "pod", "My Podcast", me, "podcast", "Ep 1");
    LibraryRoutes.addCard(backend, "shop", "Bought Stories", "yoto", "stories", "One");
    for (String id : new String[] {"mine2", "mine1", "pod", "shop"}) LibraryRoutes.addToLibrary(backend, email, id, "myo-family");

    UploadToExistingPlaylistViewModel viewModel = org.koin.java.KoinJavaComponent.get(UploadToExistingPlaylistViewModel.class);
    viewModel.getAllPlaylists();
    com.torvovik.yoto.AppHostAccess.waitFor(() -> Boolean.TRUE.equals(viewModel.getLoading().getValue()));
    List<GeneralCard> offered = viewModel.getSortedCards();
    assertEquals(2, offered.size());
    assertEquals("Bath Time", offered.get(0).getTitle());
    assertEquals("Zoo Songs", offered.get(1).getTitle());

    AtomicReference<Card> chosen = new AtomicReference<>();
    int[] count = {-1};
    viewModel.getPlaylistDetails("mine2", (ok, chapters, card) -> { count[0] = chapters; chosen.set(card); return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> chosen.get() != null);
    assertEquals(2, count[0]);
    assertEquals("Zoo Songs", chosen.get().getTitle());
  }
}
