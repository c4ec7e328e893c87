package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.media.SelectTrackIconViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;
import standin.MyoRoutes;

/** J37: the public icons are listed; an own icon is uploaded (once), listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class TrackIconTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void publicIconsAndOwnIconUploadAndDelete() throws Exception {
    backend.start();
    backend.useForApp();
    com.torvovik.yoto.AppHostAccess.launch();
    String email = "iconic@example.com";
    com.torvovik.yoto.AppHostAccess.signIn(backend, email);
    MyoRoutes.addPublicIcon(backend, new byte[] {1, 2, 3});
    MyoRoutes.addPublicIcon(backend, new byte[] {4, 5, 6});
    SelectTrackIconViewModel icons = org.koin.java.KoinJavaComponent.get(SelectTrackIconViewModel.class);

    boolean[] done = {false};
    icons.getYotoDisplayIcons(ok -> { done[0] = true; return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> done[0]);
    assertEquals(2, icons.getYotoDisplayIcons().size());

    byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 7, 7, 7};
    Boolean[][] uploaded = {null};
    icons.uploadIcon(picture, (ok, already) -> { uploaded[0] = new Boolean[] {ok, already}; return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> uploaded[0] != null);
    assertTrue(uploaded[0][0]);
    uploaded[0] = null;
    icons.uploadIcon(picture, (ok, already) -> { uploaded[0] = new Boolean[] {ok, already}; return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> uploaded[0] != null);
    assertEquals(Boolean.TRUE, uploaded[0][1]);

    done[0] = false;
    icons.getMyDisplayIcons(ok -> { done[0] = true; return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> done[0]);
    assertEquals(1, icons.getMyDisplayIcons().size());

    Boolean[] deleted = {null};
    icons.deleteIcon(icons.getMyDisplayIcons().get(0).getDisplayIconId(), ok -> { deleted[0] = ok; return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> deleted[0] != null);
    assertTrue(deleted[0]);
    assertEquals(0, MyoRoutes.iconsOf(backend, email).size());
  }
}
