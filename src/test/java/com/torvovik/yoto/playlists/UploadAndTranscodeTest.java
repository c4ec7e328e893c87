package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.uploads.UploadToExistingPlaylistViewModel;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.datamodels.Card;
import com.torvovik.yoto.dalvevia.AudioUploadingFragment;
import com.torvovik.yoto.voice.RecordingParentFragment;
import dalvevia.DalveViaService;
import dalvevia.UploadState;
import dalvevia.UploadStatus;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import navigation.MainNavigator;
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
 * J35 from the start: with a playlist of the user's open (its page hands the card to the upload
 * service), two recordings are added from the voice screen, uploaded and transcoded on the
 * stand-in and saved into it; a playlist near the 100-track limit refuses them.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadAndTranscodeTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  /** Starts signed in with this playlist open and two recordings selected on the voice screen; returns that screen. */
  private View voiceWithPlaylist(Activity shell, String email, String... chapterTitles) throws Exception {
    AppHostAccess.signIn(backend, email);
    String cardId = MyoRoutes.seedPlaylist(backend, email, "Zoo Songs", chapterTitles);
    AtomicReference<Card> loaded = new AtomicReference<>();
    KoinJavaComponent.<UploadToExistingPlaylistViewModel>get(UploadToExistingPlaylistViewModel.class)
        .getPlaylistDetails(cardId, (ok, n, card) -> { loaded.set(card); return kotlin.Unit.INSTANCE; });
    AppHostAccess.waitFor(() -> loaded.get() != null);
    KoinJavaComponent.<DalveViaService>get(DalveViaService.class).setCard(loaded.get());

    MyoTestSupport.recordings(2, 4);
    MyoTestSupport.imageLoader();
    KoinJavaComponent.<MainNavigator>get(MainNavigator.class).onRepeat();
    View voice = AppHostAccess.screen(shell).requireView();
    RecyclerView list = voice.findViewById(R.id.list);
    AppHostAccess.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    ((CompoundButton) voice.findViewById(R.id.favorite_toggle)).setChecked(true);
    for (int i = 0; i < 2; i++) {
      int row = i;
      AppHostAccess.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null
          && list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box) != null);
      ((CompoundButton) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box)).setChecked(true);
    }
    AppHostAccess.waitFor(() -> voice.findViewById(R.id.close_button).isEnabled());
    return voice;
  }

  @Test
  public void recordingsAreUploadedIntoAnOpenPlaylist() throws Exception {
    backend.start();
    backend.useForApp();
    Activity shell = AppHostAccess.launch();
    voiceWithPlaylist(shell, "maker@example.com", "Lion").findViewById(R.id.close_button).performClick();

    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof AudioUploadingFragment);
    View uploading = AppHostAccess.screen(shell).requireView();
    assertEquals("Zoo Songs", ((TextView) uploading.findViewById(R.id.titleText)).getText().toString());
    DalveViaService uploads = KoinJavaComponent.get(DalveViaService.class);
    AppHostAccess.waitFor(() -> uploads.getUploadStates().size() == 2 && uploads.getUploadStates().values().stream()
        .allMatch(s -> ((UploadState) s).getStatus() == UploadStatus.Completed));
    uploading.findViewById(R.id.secondButton).performClick();

    String cardId = MyoRoutes.cardsOf(backend, "maker@example.com").get(0);
    AppHostAccess.waitFor(() -> chapters(cardId).size() == 3);
    assertEquals("Lion", ((Map<?, ?>) chapters(cardId).get(0)).get("title"));
    assertEquals(4.0, ((Number) ((Map<?, ?>) chapters(cardId).get(1)).get("duration")).doubleValue(), 0.0);
    assertTrue(String.valueOf(((Map<?, ?>) ((List<?>) ((Map<?, ?>) chapters(cardId).get(2)).get("tracks")).get(0)).get("trackUrl")).startsWith("yoto:#"));
  }

  @Test
  public void aPlaylistWith99TracksRefusesTwoMore() throws Exception {
    backend.start();
    backend.useForApp();
    Activity shell = AppHostAccess.launch();
    String[] titles = new String[99];
    for (int i = 0; i < titles.length; i++) titles[i] = "Track " + (i + 1);
    voiceWithPlaylist(shell, "full@example.com", titles).findViewById(R.id.close_button).performClick();
    AppHostAccess.waitFor(() -> ShadowDialog.getLatestDialog() != null);

    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("1"));
    assertTrue(AppHostAccess.screen(shell) instanceof RecordingParentFragment);
    assertEquals(99, chapters(MyoRoutes.cardsOf(backend, "full@example.com").get(0)).size());
  }

  private List<?> chapters(String cardId) {
    return (List<?>) ((Map<?, ?>) MyoRoutes.card(backend, cardId).get("content")).get("chapters");
  }
}
