/*
 * Runs the creator from the create hub against a local BackendServer. MediaStoreStandIn is
 * installed, and an output stream is registered for the first audio URI, before the app starts.
 * After sign-in, the hub's creator entry opens CreatorFragment. There the theme, voice and prompt
 * are chosen and submitted; the story the screen shows must equal CreatorRoutes.story for that
 * input. Recording must then save exactly one entry in RecordingRepository, named with the bed_
 * prefix, whose bytes equal CreatorRoutes.speak for the story.
 */
package com.torvovik.yoto.create;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentUris;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.creator.CreatorFragment;
import com.torvovik.yoto.voice.MediaStoreStandIn;
import createnavigation.NavigationDestination;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import navhelper.NavHelperKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import recording.Recording;
import recording.RecordingRepository;
import standin.BackendServer;
import standin.CreatorRoutes;

/** From the create hub, the creator writes a dinosaur story on the backend, has Josh read it, and saves the audio to the recordings. */
@RunWith(RobolectricTestRunner.class)
public class CreatorTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void writesReadsAndSavesAStory() throws Exception {
    MediaStoreStandIn.install();
    // Robolectric on this JDK cannot close a provider's file descriptor (java.io is not opened to it),
    // so the first recording's audio is written to a stream registered with the content resolver.
    ByteArrayOutputStream written = new ByteArrayOutputStream();
    // Id 1 is the URI the first saved recording is expected to get, and the test asserts that at
    // the end; the stream collects whatever audio is written there.
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
        .registerOutputStream(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1), written);
    backend.start();
    backend.useForApp();
    // Everything that must exist when the process starts, namely the media store, the output
    // stream and the server address, is set before this launch.
    Activity shell = AppHostAccess.launch();
    ComposeNodes.useCurrentKoin();
    AppHostAccess.signIn(backend, "creator@example.com");
    AppHostAccess.nav(shell).navigate(android.net.Uri.parse("yoto://create"));
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof CreateNavigationFragment);
    // The hub's "Open the creator" goes to NavigationDestination.CREATE.
    NavHelperKt.navigateTo(NavHostFragment.findNavController(AppHostAccess.screen(shell)), NavigationDestination.CREATE, null);
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof CreatorFragment);
    View creator = AppHostAccess.screen(shell).requireView();

    creator.findViewById(R.id.theme_dinosaur).performClick();
    creator.findViewById(R.id.voice_josh).performClick();
    ((TextView) creator.findViewById(R.id.story_input)).setText("a dragon who lost his hat");
    creator.findViewById(R.id.submit_button).performClick();
    TextView story = creator.findViewById(R.id.story_text);
    // The story arrives on another thread, so the main looper is run until the text view is shown.
    AppHostAccess.waitFor(() -> story.getVisibility() == View.VISIBLE);
    // CreatorRoutes.story derives the expected text from the theme and the prompt, tying the
    // screen to what the server answered.
    assertEquals(CreatorRoutes.story("dinosaur", "a dragon who lost his hat"), story.getText().toString());

    creator.findViewById(R.id.record_button).performClick();
    RecordingRepository recordings = KoinJavaComponent.get(RecordingRepository.class);
    List<Recording> saved = new ArrayList<>();
    // Each round clears the list before asking again, so repeated rounds do not pile up entries;
    // the wait ends only at exactly one recording.
    AppHostAccess.waitFor(() -> {
      saved.clear();
      recordings.listRecordings(list -> { saved.addAll(list); return kotlin.Unit.INSTANCE; });
      return saved.size() == 1;
    });
    assertTrue(saved.get(0).getName().startsWith("bed_"));
    // The saved URI must be the one whose stream was registered, or the byte check below would
    // compare against an empty stream.
    assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1), saved.get(0).getUri());
    // Expects the audio written to equal what the server produces for the shown story in the voice
    // the test picked.
    assertArrayEquals(CreatorRoutes.speak(story.getText().toString(), "josh"), written.toByteArray());
  }
}
