package com.torvovik.yoto;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app the way a person starts it: Robolectric boots the Application named in the
 * manifest, the manifest's content providers are created, the launcher activity from the manifest
 * is started, and each activity it opens in turn; a screenshot of each is written next to -Dapp.screenshot (default target/app.png).
 * -Dapp.screen=<deep link> is handed to the launcher as its deeplinkurl extra.
 * Not a test (surefire skips the name); started by main() through JUnitCore:
 *   mvn -q test-compile exec:exec@run-app [-Dapp.screen=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
  /** Starts the launcher activity, then follows the activities it opens (at most `steps`). */
  static Activity launch(String deepLink, File screenshot, int steps) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AppHostAccess.startProviders();
    AppHostAccess.playerService();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in manifest");
    if (deepLink != null && !deepLink.isEmpty()) intent.putExtra("deeplinkurl", deepLink);
    Activity activity = null;
    for (int step = 0; intent != null && step < steps; step++) {
      Class<? extends Activity> cls =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      System.out.println("activity: " + cls.getName());
      activity = Robolectric.buildActivity(cls, intent).setup().get();
      ShadowLooper.idleMainLooper();
      if (screenshot != null) {
        String name = screenshot.getName().replaceFirst("\\.png$", "");
        File png = step == 0 && steps > 1 ? new File(screenshot.getParentFile(), name + "-start.png") : screenshot;
        Screenshots.write(activity.getWindow().getDecorView(), png);
        System.out.println("screenshot: " + png.getAbsolutePath());
      }
      intent = nextStarted(activity);
    }
    return activity;
  }

  /** The activity `from` starts, waiting up to 5 s for timers on other threads. */
  static Intent nextStarted(Activity from) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      ShadowLooper.idleMainLooper();
      Intent next = Shadows.shadowOf(from).getNextStartedActivity();
      if (next != null && next.getComponent() != null) return next;
      Thread.sleep(50);
    }
    return null;
  }

  @Test
  public void launch() throws Exception {
    // The app reaches the backend stand-in through its environment setting (app.env.*).
    standin.BackendServer backend = new standin.BackendServer();
    System.out.println("backend stand-in: " + backend.start());
    backend.useForApp();
    File png = new File(System.getProperty("app.screenshot", "target/app.png"));
    launch(System.getProperty("app.screen"), png, 2);
  }

  public static void main(String[] args) {
    Result r = JUnitCore.runClasses(AppHost.class);
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    System.out.println(r.wasSuccessful() ? "app ran" : "app failed");
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
