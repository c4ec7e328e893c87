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

/** J32: the create hub's "Upload audio" opens add audio with its tiles; two audio files picked there become the selected audio; a radio stream URL is checked on the stand-in. */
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
    Activity shell = com.torvovik.yoto.AppHostAccess.launch();
    com.torvovik.yoto.create.ComposeNodes.useCurrentKoin();
    com.torvovik.yoto.AppHostAccess.signIn(backend, "adder@example.com");
    com.torvovik.yoto.AppHostAccess.nav(shell).navigate(android.net.Uri.parse("yoto://create"));
    com.torvovik.yoto.AppHostAccess.waitFor(() -> com.torvovik.yoto.AppHostAccess.screen(shell) instanceof com.torvovik.yoto.create.CreateNavigationFragment);
    android.view.View hub = com.torvovik.yoto.AppHostAccess.screen(shell).requireView();
    com.torvovik.yoto.AppHostAccess.waitFor(() -> com.torvovik.yoto.create.ComposeNodes.texts(hub).contains("Upload audio"));
    assertTrue(com.torvovik.yoto.create.ComposeNodes.click(hub, "Upload audio"));
    com.torvovik.yoto.AppHostAccess.waitFor(() -> com.torvovik.yoto.AppHostAccess.screen(shell) instanceof AddAudioFragment);
    android.view.View page = com.torvovik.yoto.AppHostAccess.screen(shell).requireView();
    com.torvovik.yoto.AppHostAccess.waitFor(() -> com.torvovik.yoto.create.ComposeNodes.texts(page).containsAll(java.util.Arrays.asList("Recordings", "Audio file", "Radio stream")));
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
