package com.torvovik.yoto.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.torvovik.yoto.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Runs the account jobs from the app's start: the launcher, then the shell it opens. */
final class AccountAppRun {
  private AccountAppRun() {}

  /** Starts the launcher activity and returns the shell it opens (on its first screen, the landing). */
  static FragmentActivity start() throws InterruptedException {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity splash = Robolectric.buildActivity(com.torvovik.yoto.SplashActivity.class, intent).setup().get();
    Intent[] next = new Intent[1];
    waitFor(() -> (next[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null);
    return (FragmentActivity) Robolectric.buildActivity(com.torvovik.yoto.MainActivity.class, next[0]).setup().get();
  }

  static NavController nav(FragmentActivity shell) {
    return ((NavHostFragment) shell.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
  }

  /** The screen the shell shows now. */
  static Fragment screen(FragmentActivity shell) {
    ShadowLooper.idleMainLooper();
    return shell.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
        .getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** Runs the main looper until the condition holds (calls to the stand-in run on other threads). */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) return;
      Thread.sleep(25);
    }
    throw new AssertionError("condition not reached");
  }

  /** Creates an account on the stand-in the way the sign-in service's sign-up does. */
  static void existingAccount(String baseUrl, String email, String password) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "/dbconnections/signup").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
    }
    if (c.getResponseCode() != 200) throw new IllegalStateException("sign-up failed: " + c.getResponseCode());
  }
}
