/*
 * Robolectric test that opens Beta Labs for a linked player and checks the URL its WebView loads.
 * Setup adds a device to the local server, launches the app, signs in, links the device to the
 * account's family with its pop code, enters the settings graph with the device id and marks it as
 * the active player; teardown stops the server and Koin. The test navigates to the Beta Labs
 * destination and compares the last loaded URL with the player's beta page, with the current
 * access token in its fragment.
 */
package com.torvovik.yoto.playersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import app.player.ActivePlayer;
import app.user.UserService;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import standin.BackendServer;

/** Beta Labs, reached by its destination, signed in with a stand-in player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPagesTest {
  private static final String EMAIL = "ann@example.org";
  private final BackendServer backend = new BackendServer();
  private Activity shell;

  @Before
  public void signInWithAPlayer() throws Exception {
    backend.start();
    // The device id and pop code here must match those passed to linkPlayer below, or linking the
    // device to the family fails.
    backend.addDevice("player-1", "POP1", "Kitchen player");
    shell = AppHostAccess.launch();
    AppHostAccess.signIn(backend, EMAIL);
    PlayerSettingsTestSupport.linkPlayer(backend, EMAIL, "player-1", "POP1");
    // the settings open on the device row's arguments; the settings screen makes it the active player
    Bundle args = new Bundle();
    args.putString("deviceId", "player-1");
    AppHostAccess.nav(shell).navigate(R.id.playersettings_navigation, args);
    ActivePlayer.setDeviceType("player-1");
  }

  @After
  public void stop() {
    backend.stop();
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void betaLabsOpensThePlayersBetaPageWithTheToken() throws Exception {
    Bundle args = new Bundle();
    args.putString("deviceId", "player-1");
    AppHostAccess.nav(shell).navigate(R.id.betaLabsDestination, args);
    Fragment page = AppHostAccess.screen(shell);
    assertTrue(page instanceof BetaLabsFragment);
    WebView web = page.requireView().findViewById(R.id.webView);
    // The expected token is read from the app's own UserService in Koin, so the check follows
    // whatever access token sign-in stored.
    String token = KoinJavaComponent.<UserService>get(UserService.class).getAccessToken();
    assertEquals("https://mobile.torvovik.com/yoto/player-1/beta#access_token=" + token,
        Shadows.shadowOf(web).getLastLoadedUrl());
  }
}
