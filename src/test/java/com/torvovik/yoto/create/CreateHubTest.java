package com.torvovik.yoto.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.voice.RecordingParentFragment;
import com.torvovik.yoto.voice.VoiceTestSupport;
import navigation.NavigationViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;

/**
 * The create hub opens from the app's graph; "add a folder" marks the library changed, "record audio" opens the
 * recorder (under its intro, for a new user), which starts recording at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateHubTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void hubEntriesLeadWhereTheCodeSays() throws Exception {
    backend.start();
    // The app is pointed at the server before launch, so the started app reaches it; signIn points
    // it there again.
    backend.useForApp();
    Activity shell = AppHostAccess.launch();
    // Runs after launch, so Compose's Koin default reads the Koin the new Application started.
    ComposeNodes.useCurrentKoin();
    AppHostAccess.signIn(backend, "hub@example.com");
    AppHostAccess.nav(shell).navigate(android.net.Uri.parse("yoto://create"));
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof CreateNavigationFragment);
    android.view.View hub = AppHostAccess.screen(shell).requireView();
    // Waits until the hub has composed its entries; click returns false when no node shows the
    // text.
    AppHostAccess.waitFor(() -> ComposeNodes.texts(hub).contains("Record audio"));

    NavigationViewModel navigation = KoinJavaComponent.get(NavigationViewModel.class);
    assertTrue(ComposeNodes.click(hub, "Add a folder"));
    assertEquals(Boolean.TRUE, navigation.getUpdateStatus().getValue());
    assertTrue(AppHostAccess.screen(shell) instanceof CreateNavigationFragment);

    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        .grantPermissions(android.Manifest.permission.RECORD_AUDIO, "android.permission.READ_MEDIA_AUDIO");
    assertTrue(ComposeNodes.click(hub, "Record audio"));
    RecordingParentFragment voice = VoiceTestSupport.closeIntro(shell);
    AppHostAccess.waitFor(() -> voice.getChildFragmentManager().findFragmentById(R.id.content_frame) instanceof app.recorder.RecorderFragment);
  }
}
