package com.torvovik.yoto.playersettings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.robolectric.shadows.ShadowSystemClock;
import standin.BackendServer;
import standin.StandInPlayer;

/** Area data set-up for the player settings tests: stand-in players in the signed-in account's family. */
public final class PlayerSettingsTestSupport {
  private PlayerSettingsTestSupport() {}

  /** The player joins the account's family, as at the end of its setup. */
  static void linkPlayer(BackendServer backend, String email, String deviceId, String popCode) throws Exception {
    call(backend, email, "POST", "/device-v2/popCode/family", "{\"deviceId\":\"" + deviceId + "\",\"popCode\":\"" + popCode + "\"}");
  }

  /** A first-generation player ("Old player") and a newer one ("New player"), both set up on the home network. */
  static StandInPlayer[] twoPlayers(BackendServer backend, String email) {
    StandInPlayer[] players = {new StandInPlayer(backend, true, "Old player"), new StandInPlayer(backend, false, "New player")};
    for (StandInPlayer player : players) {
      player.addNetwork("HomeNet", AppHostAccess.PASSWORD).setUpFor(email);
    }
    return players;
  }

  /** Players tab -> the row of the player with this name; returns the screen it opens. */
  public static Fragment openPlayer(Activity shell, String name) throws Exception {
    ((BottomNavigationView) shell.findViewById(R.id.navigationView)).setSelectedItemId(R.id.tab_players);
    View[] row = new View[1];
    AppHostAccess.waitFor(() -> (row[0] = row(AppHostAccess.screen(shell), name)) != null);
    Fragment players = AppHostAccess.screen(shell);
    // the app's tap throttle is process-wide (an earlier tap in this run may be recent): tap again a second later until it opens
    AppHostAccess.waitFor(() -> {
      if (AppHostAccess.screen(shell) != players) return true;
      row[0].findViewById(R.id.cardFooterLayout).performClick();
      ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
      return false;
    });
    return AppHostAccess.screen(shell);
  }

  private static View row(Fragment page, String name) {
    if (page.getView() == null || page.requireView().findViewById(R.id.itemList) == null) return null;
    RecyclerView list = page.requireView().findViewById(R.id.itemList);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.deviceNameText)).getText())) return list.getChildAt(i);
    }
    return null;
  }

  /** Puts config keys on the stand-in player (as the player itself or another phone would). */
  static void putConfig(BackendServer backend, String email, String deviceId, String configJson) throws Exception {
    call(backend, email, "PUT", "/device-v2/" + deviceId + "/config", "{\"config\":" + configJson + "}");
  }

  private static void call(BackendServer backend, String email, String method, String path, String json) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
    c.setRequestMethod(method);
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    c.setRequestProperty("Authorization", "Bearer " + backend.issueAccessToken(email));
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(200, c.getResponseCode());
  }
}
