package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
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
import navigation.MainNavigator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;
import standin.MyoRoutes;

/**
 * J34 and J35 from the start: two recordings, "add to playlist" on the voice screen, "create new" on
 * the playlist chooser, a new playlist named on the create screen, its uploads transcoded on the stand-in on the uploading page, saved.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePlaylistTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void recordingsBecomeANewPlaylistOnTheStandIn() throws Exception {
    backend.start();
    backend.useForApp();
    Activity shell = AppHostAccess.launch();
    AppHostAccess.signIn(backend, "creator@example.com");
    MyoTestSupport.recordings(3, 5);
    MyoTestSupport.imageLoader();
    KoinJavaComponent.<MainNavigator>get(MainNavigator.class).onRepeat();
    android.view.View voice = AppHostAccess.screen(shell).requireView();
    RecyclerView list = voice.findViewById(R.id.list);
    AppHostAccess.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    ((CompoundButton) voice.findViewById(R.id.favorite_toggle)).setChecked(true);   // select recordings
    for (int i = 0; i < 2; i++) {
      int row = i;
      AppHostAccess.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null
          && list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box) != null);
      ((CompoundButton) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box)).setChecked(true);
    }
    AppHostAccess.waitFor(() -> voice.findViewById(R.id.close_button).isEnabled());
    voice.findViewById(R.id.close_button).performClick();                            // add to playlist
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof com.torvovik.yoto.dalvevia.UploadToExistingPlaylistFragment);
    AppHostAccess.screen(shell).requireView().findViewById(R.id.actionButton).performClick();  // create new
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof CreatePlaylistFragment);
    android.view.View create = AppHostAccess.screen(shell).requireView();
    ((EditText) create.findViewById(R.id.playlistTitle)).setText("Car Songs");
    ((EditText) create.findViewById(R.id.playlistDescription)).setText("For long drives");
    create.findViewById(R.id.shuffleArtworkButton).performClick();
    create.findViewById(R.id.createPlaylistButton).performClick();

    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof AudioUploadingFragment);
    android.view.View uploading = AppHostAccess.screen(shell).requireView();
    DalveViaService uploads = KoinJavaComponent.get(DalveViaService.class);
    AppHostAccess.waitFor(() -> uploads.getUploadStates().size() == 2 && uploads.getUploadStates().values().stream()
        .allMatch(s -> ((UploadState) s).getStatus() == UploadStatus.Completed));
    AppHostAccess.waitFor(() -> uploading.findViewById(R.id.secondButton).isEnabled());
    uploading.findViewById(R.id.secondButton).performClick();
    AppHostAccess.waitFor(() -> MyoRoutes.cardsOf(backend, "creator@example.com").size() == 1);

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
}
