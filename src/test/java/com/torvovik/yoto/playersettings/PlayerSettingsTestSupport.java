package com.torvovik.yoto.playersettings;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import standin.BackendServer;

/** Area data set-up for the player settings tests: a stand-in player in the signed-in account's family. */
final class PlayerSettingsTestSupport {
  private PlayerSettingsTestSupport() {}

  /** The player joins the account's family, as at the end of its setup. */
  static void linkPlayer(BackendServer backend, String email, String deviceId, String popCode) throws Exception {
    call(backend, email, "POST", "/device-v2/popCode/family", "{\"deviceId\":\"" + deviceId + "\",\"popCode\":\"" + popCode + "\"}");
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
