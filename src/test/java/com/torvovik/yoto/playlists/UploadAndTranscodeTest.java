package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.library.model.IntPair;
import com.torvovik.yoto.datamodels.Card;
import dalvevia.DalveViaService;
import dalvevia.UploadState;
import dalvevia.UploadStatus;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import recording.Mp3File;
import standin.BackendServer;
import standin.MyoRoutes;

/** J35: two picked files are uploaded, transcoded on the stand-in and saved as the chapters of a new playlist card. */
@RunWith(RobolectricTestRunner.class)
public class UploadAndTranscodeTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void twoFilesBecomeTheChaptersOfANewPlaylist() throws Exception {
    MyoTestSupport.startApp(backend);
    MyoTestSupport.signIn(backend, "maker@example.com");
    DalveViaService service = MyoTestSupport.koin(DalveViaService.class);
    service.createPlaylist("Bedtime", "Two songs", new IntPair(android.R.color.black, android.R.color.white));
    service.uploadAudioFile(new Mp3File(MyoTestSupport.audioFile("first.wav", 3), "first.wav"));
    service.uploadAudioFile(new Mp3File(MyoTestSupport.audioFile("second.wav", 5), "second.wav"));
    MyoTestSupport.waitFor(() -> service.getUploadStates().values().stream()
        .allMatch(s -> ((UploadState) s).getStatus() == UploadStatus.Completed || ((UploadState) s).getStatus().name().startsWith("Failed")), 20000);
    for (Object state : service.getUploadStates().values()) assertEquals(UploadStatus.Completed, ((UploadState) state).getStatus());

    AtomicReference<Card> saved = new AtomicReference<>();
    service.finalizeCard((ok, card) -> { if (ok) saved.set(card); return kotlin.Unit.INSTANCE; });
    MyoTestSupport.waitFor(() -> saved.get() != null, 10000);

    Map<String, Object> stored = MyoRoutes.card(backend, saved.get().getCardId());
    assertEquals("Bedtime", stored.get("title"));
    List<?> chapters = (List<?>) ((Map<?, ?>) stored.get("content")).get("chapters");
    assertEquals(2, chapters.size());
    assertEquals("first.wav", ((Map<?, ?>) chapters.get(0)).get("title"));
    assertEquals(5.0, ((Number) ((Map<?, ?>) chapters.get(1)).get("duration")).doubleValue(), 0.0);
    assertTrue(String.valueOf(((Map<?, ?>) ((List<?>) ((Map<?, ?>) chapters.get(1)).get("tracks")).get(0)).get("trackUrl")).startsWith("yoto:#"));
  }
}
