/*
 * Robolectric test of the audio-adding flow from the create hub through the playlist chooser to
 * the uploading page, followed by two stream URL checks on AddAudioViewModel. It seeds two cards
 * owned by the signed-in user and adds them to the family library so the chooser has playlists,
 * opens the hub by deep link, taps Compose nodes by their text, and answers the file picker with a
 * result holding two audio files. The chosen files are read back from SelectedAudioProvider in
 * Koin; the stream checks call the view model directly with callbacks and poll until each callback
 * has run.
 */
package com.torvovik.yoto.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.media.AddAudioViewModel;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.create.ComposeNodes;
import com.torvovik.yoto.dalvevia.AudioUploadingFragment;
import com.torvovik.yoto.dalvevia.UploadToExistingPlaylistFragment;
import com.torvovik.yoto.datamodels.Stream;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import recording.SelectedAudioProvider;
import standin.BackendServer;
import standin.LibraryRoutes;

/**
 * The create hub's "Upload audio" opens add audio with its tiles; two audio files picked there become the selected
 * audio and lead through the playlist chooser, which lists the user's playlists, to the uploading page; a radio
 * stream URL is checked on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAudioTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void pickedFilesGoThroughTheChooserAndAStreamUrlIsChecked() throws Exception {
    backend.start();
    String me = AppHostAccess.signIn(backend, "adder@example.com");
    // The user id returned by signIn is the cards' owner, which lets them show up as the user's
    // own playlists.
    LibraryRoutes.addCard(backend, "own1", "Zebra Songs", me, "", "Stripes");
    LibraryRoutes.addCard(backend, "own2", "Apple Tales", me, "", "Orchard");
    for (String id : new String[] {"own1", "own2"}) LibraryRoutes.addToLibrary(backend, "adder@example.com", id, "myo-family");
    MyoTestSupport.imageLoader();
    Activity shell = AppHostAccess.launch();
    ComposeNodes.useCurrentKoin();
    // The hub is opened by its deep link rather than by a tab or button.
    AppHostAccess.nav(shell).navigate(android.net.Uri.parse("yoto://create"));
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof com.torvovik.yoto.create.CreateNavigationFragment);
    android.view.View hub = AppHostAccess.screen(shell).requireView();
    AppHostAccess.waitFor(() -> ComposeNodes.texts(hub).contains("Upload audio"));
    assertTrue(ComposeNodes.click(hub, "Upload audio"));
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof AddAudioFragment);
    android.view.View page = AppHostAccess.screen(shell).requireView();
    AppHostAccess.waitFor(() -> ComposeNodes.texts(page).containsAll(java.util.Arrays.asList("Recordings", "Audio file", "Radio stream")));

    // two files picked in the phone's picker; no playlist is chosen yet, so the chooser follows, listing the playlists
    assertTrue(ComposeNodes.click(page, "Audio file"));
    Intent picked = new Intent();
    // The first file goes in through newRawUri and the second as an extra item, so the result
    // carries a two-item multiple selection.
    ClipData clip = ClipData.newRawUri("audio", MyoTestSupport.audioFile("song-a.wav", 2));
    clip.addItem(new ClipData.Item(MyoTestSupport.audioFile("song-b.wav", 2)));
    picked.setClipData(clip);
    // Tapping "Audio file" must have started an activity for result; receiveResult answers that
    // same request with OK and the picked files.
    ShadowActivity.IntentForResult started = Shadows.shadowOf(shell).getNextStartedActivityForResult();
    Shadows.shadowOf(shell).receiveResult(started.intent, Activity.RESULT_OK, picked);
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof UploadToExistingPlaylistFragment);
    assertEquals(2, KoinJavaComponent.<SelectedAudioProvider>get(SelectedAudioProvider.class).getAudioFiles().size());
    RecyclerView playlists = AppHostAccess.screen(shell).requireView().findViewById(R.id.recyclerView);
    // The row at adapter position 1 is the playlist whose uploading page then shows "Zebra Songs".
    AppHostAccess.waitFor(() -> playlists.findViewHolderForAdapterPosition(1) != null);
    playlists.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rowButton).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof AudioUploadingFragment);
    android.view.View uploading = AppHostAccess.screen(shell).requireView();
    AppHostAccess.waitFor(() -> "Zebra Songs".contentEquals(((TextView) uploading.findViewById(R.id.titleText)).getText()));

    AddAudioViewModel viewModel = KoinJavaComponent.get(AddAudioViewModel.class);
    AtomicReference<Stream> stream = new AtomicReference<>();
    // The callback is a Kotlin function type, so it returns Unit; the stream is stored only when
    // the check succeeds, otherwise the wait times out.
    viewModel.validateStreamUrl("https://radio.example/live.aac", (ok, s) -> { if (ok) stream.set(s); return kotlin.Unit.INSTANCE; });
    AppHostAccess.waitFor(() -> stream.get() != null);
    // The stream the check returns for this URL must report the aac format.
    assertEquals("aac", stream.get().getFormat());

    // Stays null until the callback runs, so the wait can tell a callback that has not yet run
    // from one that ran.
    Boolean[] refused = {null};
    // Stores the negation, so true means the malformed URL was refused.
    viewModel.validateStreamUrl("not a url", (ok, s) -> { refused[0] = !ok; return kotlin.Unit.INSTANCE; });
    AppHostAccess.waitFor(() -> refused[0] != null);
    assertTrue(refused[0]);
  }
}
