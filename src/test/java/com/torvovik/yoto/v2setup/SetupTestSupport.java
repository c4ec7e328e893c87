package com.torvovik.yoto.v2setup;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the setup tests: an account on the backend stand-in, waiting on the main looper. */
public final class SetupTestSupport {
  private SetupTestSupport() {}

  /** Signs an account up on the backend stand-in, as the app's sign-up does. */
  public static void signUp(String backendUrl, String email, String password) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backendUrl + "/dbconnections/signup").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
    }
    if (c.getResponseCode() != 200) throw new IllegalStateException("sign-up failed: " + c.getResponseCode());
  }

  /** Runs the main looper until the condition holds (work on other threads posts back to it). */
  public static boolean await(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
    long end = System.currentTimeMillis() + timeoutMillis;
    while (System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) return true;
      Thread.sleep(20);
    }
    ShadowLooper.idleMainLooper();
    return condition.getAsBoolean();
  }
}
