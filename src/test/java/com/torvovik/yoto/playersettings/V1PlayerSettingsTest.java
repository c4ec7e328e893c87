package com.torvovik.yoto.playersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import app.library.model.HardwareVersion;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import standin.BackendServer;

/** J50 (v1 players): the device row opens the player's settings web page with the account's token. */
@RunWith(RobolectricTestRunner.class)
public class V1PlayerSettingsTest {
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    backend.stop();
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void v1PlayerOpensItsSettingsPage() throws Exception {
    backend.start();
    Activity shell = AppHostAccess.launch();
    String userId = AppHostAccess.signIn(backend, "ann@example.org");
    // the arguments the Players tab's device row passes for a v1 player (OpenDeviceUrlAction)
    Bundle args = new Bundle();
    args.putString("deviceId", "v1-player");
    args.putSerializable("playerType", HardwareVersion.V1);
    args.putString("url", backend.url() + "/player/v1-player/settings");
    AppHostAccess.nav(shell).navigate(R.id.v1_player_settings_navigation, args);

    Fragment screen = AppHostAccess.screen(shell);
    assertTrue(screen instanceof V1PlayerSettingsFragment);
    WebView page = screen.requireView().findViewById(R.id.web_view);
    assertEquals(backend.url() + "/player/v1-player/settings#access_token=" + userId,
        Shadows.shadowOf(page).getLastLoadedUrl());
    assertTrue(page.getSettings().getJavaScriptEnabled());
  }
}
