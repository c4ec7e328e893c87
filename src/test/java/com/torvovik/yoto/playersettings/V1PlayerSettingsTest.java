/*
 * Robolectric test that the first-generation player's row opens V1PlayerSettingsFragment, whose
 * WebView loads that player's config page with JavaScript enabled. The server is started inside
 * the test rather than in a setup method, while teardown still stops it and Koin. The loaded URL
 * is checked by prefix, with the device id in its path, and by suffix, with the value returned by
 * signIn as the access token.
 */
package com.torvovik.yoto.playersettings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import standin.BackendServer;
import standin.StandInPlayer;

/** First-generation players: their row on the Players tab opens the player's settings web page with the account's token. */
@RunWith(RobolectricTestRunner.class)
public class V1PlayerSettingsTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    backend.stop();
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void firstGenerationPlayerOpensItsSettingsPage() throws Exception {
    backend.start();
    String userId = AppHostAccess.signIn(backend, "ann@example.org");
    // Index 0 is "Old player", the first-generation model that opens the web settings page.
    StandInPlayer old = PlayerSettingsTestSupport.twoPlayers(backend, "ann@example.org")[0];
    Activity shell = AppHostAccess.launch();

    Fragment screen = PlayerSettingsTestSupport.openPlayer(shell, "Old player");
    assertTrue(screen instanceof V1PlayerSettingsFragment);
    WebView page = screen.requireView().findViewById(R.id.web_view);
    String url = Shadows.shadowOf(page).getLastLoadedUrl();
    // The URL is passed as the failure message, so a mismatch shows what was actually loaded.
    assertTrue(url, url.startsWith("https://mobile.audioplayer.example/api/" + old.deviceId + "/config?"));
    assertTrue(url, url.endsWith("#access_token=" + userId));
    assertTrue(page.getSettings().getJavaScriptEnabled());
  }
}
