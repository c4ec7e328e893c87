package com.torvovik.yoto;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.library.model.TextHolder;
import app.user.UserService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.sessions.SessionLifecycleService;
import androidx.media.MediaBrowserServiceCompat;
import com.torvovik.yoto.player.YotoPlayerService;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The one way tests start the app and sign in: the launcher, then the shell it opens (as AppHost
 * does), and an account on the backend stand-in that the app's own UserService holds.
 */
public final class AppHostAccess {
  public static final String PASSWORD = "correct horse";

  private AppHostAccess() {}

  /** Starts the launcher activity and returns the shell it opens. */
  private static Application boundApp;
  private static YotoPlayerService playerService;

  /**
   * The app's media service, bound for the app's media browsers (the shell's mini player, a car) as the
   * system does on a device; Robolectric binds only a service it is handed. One per app run.
   */
  public static YotoPlayerService playerService() {
    Application app = RuntimeEnvironment.getApplication();
    if (boundApp != app) {
      Intent bind = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE);
      playerService = Robolectric.buildService(YotoPlayerService.class, bind).create().get();
      Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
          new ComponentName(app, YotoPlayerService.class), playerService.onBind(bind));
      boundApp = app;
    }
    return playerService;
  }

  private static Application providedApp;

  /**
   * The manifest's content providers (Firebase's start-up among them), created as the system does when the app's
   * process starts; Robolectric creates none. A Firebase app left by an earlier run (statics outlive Robolectric's
   * app) goes first, as a new process has none. Once per app run.
   */
  static void startProviders() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    if (providedApp == app) return;
    providedApp = app;
    for (FirebaseApp old : FirebaseApp.getApps(app)) old.delete();
    // A process starts with the system's handler for uncaught exceptions, which Crashlytics hands each crash on to;
    // without one it ends the whole VM. Here the crash is printed and the test goes on to fail by what it shows.
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
      Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
    // Robolectric hands a service it was not given a null binder, on which Firebase's sessions client fails on a
    // background thread: that service is one it cannot bind, and the client goes on without it.
    Shadows.shadowOf(app).declareComponentUnbindable(new ComponentName(app, SessionLifecycleService.class));
    for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
      Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
    }
  }

  public static Activity launch() throws Exception {
    return launch(null);
  }

  /** Starts the launcher with a link (its deeplinkurl extra), as a link the user taps opens the app. */
  public static Activity launch(String link) throws Exception {
    newProcess();
    return AppHost.launch(link, null, 2);
  }

  /**
   * Each start is a new process, as on a phone. Robolectric starts each test's clock afresh but keeps
   * the app's statics: the app-wide tap throttle's last tap time goes back to its start value.
   */
  private static void newProcess() throws ReflectiveOperationException {
    java.lang.reflect.Field last = app.ui.dialogs.Throttle.class.getDeclaredField("lastActionTime");
    last.setAccessible(true);
    last.setLong(null, 0L);
  }

  public static NavController nav(Activity shell) {
    return ((NavHostFragment) ((FragmentActivity) shell).getSupportFragmentManager()
        .findFragmentById(R.id.nav_host_fragment)).getNavController();
  }

  /** The screen the shell shows now. */
  public static Fragment screen(Activity shell) {
    ShadowLooper.idleMainLooper();
    return ((FragmentActivity) shell).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
        .getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** Runs the main looper until the condition holds (calls to the stand-in run on other threads). */
  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 1200; i++) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) return;
      Thread.sleep(25);
    }
    throw new AssertionError("condition not reached");
  }

  /** Creates an account on the stand-in the way the sign-in service's sign-up does. */
  public static void signUp(String baseUrl, String email, String password) throws IOException {
    HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "/dbconnections/signup").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
    }
    if (c.getResponseCode() != 200) throw new IllegalStateException("sign-up failed: " + c.getResponseCode());
  }

  /**
   * Points the app at the started stand-in, signs an account up and signs the app's UserService
   * in with its token. Returns the account's user id.
   */
  public static String signIn(standin.BackendServer backend, String email) throws IOException {
    backend.useForApp();
    signUp(backend.url(), email, PASSWORD);
    String userId = standin.LibraryRoutes.userId(backend, email);
    Application app = RuntimeEnvironment.getApplication();
    TextHolder user = new TextHolder();
    user.setText(userId);
    KoinJavaComponent.<UserService>get(UserService.class).saveUser(user, backend.issueAccessToken(email), null, app);
    return userId;
  }
}
