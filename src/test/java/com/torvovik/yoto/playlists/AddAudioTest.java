package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import app.media.AddAudioViewModel;
import com.torvovik.yoto.datamodels.Stream;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;

/** J32: two audio files picked in add audio become the selected audio; a radio stream URL is checked on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddAudioTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void pickedFilesAreSelectedAndAStreamUrlIsChecked() throws Exception {
    backend.start();
    backend.useForApp();
    com.torvovik.yoto.AppHostAccess.launch();
    com.torvovik.yoto.AppHostAccess.signIn(backend, "adder@example.com");
    AddAudioViewModel viewModel = org.koin.java.KoinJavaComponent.get(AddAudioViewModel.class);

    Intent picked = new Intent();
    ClipData clip = ClipData.newRawUri("audio", MyoTestSupport.audioFile("song-a.wav", 2));
    clip.addItem(new ClipData.Item(MyoTestSupport.audioFile("song-b.wav", 2)));
    picked.setClipData(clip);
    boolean[] loaded = {false};
    viewModel.onAudioFilesPicked(new ActivityResult(Activity.RESULT_OK, picked), () -> { loaded[0] = true; return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> loaded[0]);
    assertEquals(2, viewModel.getSelectedAudioProvider().getAudioFiles().size());

    AtomicReference<Stream> stream = new AtomicReference<>();
    viewModel.validateStreamUrl("https://radio.example/live.aac", (ok, s) -> { if (ok) stream.set(s); return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> stream.get() != null);
    assertEquals("aac", stream.get().getFormat());

    Boolean[] refused = {null};
    viewModel.validateStreamUrl("not a url", (ok, s) -> { refused[0] = !ok; return kotlin.Unit.INSTANCE; });
    com.torvovik.yoto.AppHostAccess.waitFor(() -> refused[0] != null);
    assertTrue(refused[0]);
    assertFalse(loaded[0] && viewModel.getSelectedAudioProvider().getAudioFiles().isEmpty());
  }
}
