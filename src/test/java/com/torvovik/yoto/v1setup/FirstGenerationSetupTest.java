package com.torvovik.yoto.v1setup;

import static com.torvovik.yoto.v2setup.SetupWalk.click;
import static com.torvovik.yoto.v2setup.SetupWalk.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.v2setup.SetupWalk;
import com.torvovik.yoto.v2setup.V2CannotSeeCodeFragment;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import standin.BackendServer;
import standin.StandInPlayer;

/**
 * From the app's start: the v2 set-up's "can't see a code" page finds no v2 player and
 * opens the first-generation set-up; the user joins the player's hotspot, picks the home network,
 * enters its password and then pairs with the PIN the player shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstGenerationSetupTest {
  private static final String EMAIL = "v1@example.com";
  private BackendServer backend;
  private StandInPlayer player;
  /** The set-up pages the test started, and those of them resumed now (a page a new one covers is paused). */
  private final Map<Activity, ActivityController<?>> started = new LinkedHashMap<>();
  private final Map<Activity, ActivityController<?>> resumed = new LinkedHashMap<>();

  @After
  public void tearDown() {
    // pausing stops the pages' polling timers
    for (ActivityController<?> controller : resumed.values()) controller.pause();
    GlobalContext.INSTANCE.stopKoin();
    if (player != null) player.stop();
    if (backend != null) backend.stop();
  }

  /**
   * A wrong password fails once the app's minute is up; back on the page, the right one joins.
   * The password page is instrumented so that its clock (System.currentTimeMillis) is the test's.
   */
  @Test
  @Config(instrumentedPackages = "com.torvovik.yoto.v1setup.ConnectToWiFiPasswordActivity")
  public void firstGenerationPlayerJoinsWifi() throws Exception {
    ConnectToWiFiPasswordActivity password = toPassword();
    connect(password, "wrong");
    View progress = password.findViewById(R.id.progressView);
    step(() -> progress.getVisibility() == View.VISIBLE);
    // the app gives up 60 s (its clock) after sending the credentials, at its next 3 s poll
    ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
    ConnectToWiFiFailedActivity failed = (ConnectToWiFiFailedActivity) next(password);
    assertNull(player.joinedSsid());

    failed.getOnBackPressedDispatcher().onBackPressed();
    resumed.remove(failed).pause();
    resumed.put(password, started.get(password).resume());
    connect(password, AppHostAccess.PASSWORD);
    assertTrue(next(password) instanceof ConnectToWiFiSuccessActivity);
    assertEquals("HomeNet", player.joinedSsid());
  }

  /** After Wi-Fi the user pairs with the PIN the player shows; the player joins the family. */
  @Test
  public void firstGenerationPlayerPairsWithPin() throws Exception {
    ConnectToWiFiPasswordActivity password = toPassword();
    connect(password, AppHostAccess.PASSWORD);
    Activity success = next(password);
    press(success, R.string.v1_continue);
    Activity start = next(success);
    press(start, R.string.v1_pair);
    Activity enter = next(start);
    step(() -> player.shownPin() != null);
    assertFalse(player.inFamilyOf(EMAIL));
    ((EditText) enter.findViewById(R.id.code_input)).setText(player.shownPin());
    press(enter, R.string.v1_pair);
    assertTrue(next(enter) instanceof PairSuccessActivity);
    assertTrue(player.inFamilyOf(EMAIL));
  }

  /** Types the password on the v1 password page and taps Connect. */
  private static void connect(Activity password, String passphrase) {
    ((EditText) password.findViewById(R.id.passwordField)).setText(passphrase);
    press(password, R.string.v1_connect);
  }

  /** The set-up from the account's "start setup" to the code page, "can't see a code", then v1. */
  private ConnectToWiFiPasswordActivity toPassword() throws Exception {
    backend = new BackendServer();
    backend.start();
    player = new StandInPlayer(backend, true, "Old player").addNetwork("HomeNet", AppHostAccess.PASSWORD);
    player.start();
    player.useForApp();
    Activity shell = SetupWalk.startSetup(backend, EMAIL);
    SetupWalk.toTurnOn(shell);
    SetupWalk.toCodePage(shell);
    click(shell, R.id.save_button);
    ((V2CannotSeeCodeFragment) SetupWalk.screen(shell)).getBinding().secondaryButton.performClick();

    Activity startYoto = next(shell);
    assertTrue(startYoto instanceof StartYotoActivity);
    press(startYoto, R.string.v1_continue);
    // the hotspot page opens the network list once the player answers on its hotspot
    Activity hotspot = next(startYoto);
    assertTrue(hotspot instanceof ConnectToWiFi1Activity);
    Activity select = next(hotspot);
    ListView list = select.findViewById(R.id.wifi_list);
    step(() -> list.getAdapter().getCount() == 1 && "HomeNet".equals(list.getAdapter().getItem(0)));
    list.performItemClick(list.getChildAt(0), 0, 0);
    return (ConnectToWiFiPasswordActivity) next(select);
  }

  /** Taps the page's button that reads the given text. */
  private static void press(Activity page, int text) {
    ArrayList<View> found = new ArrayList<>();
    page.getWindow().getDecorView().findViewsWithText(found, page.getString(text), View.FIND_VIEWS_WITH_TEXT);
    found.removeIf(view -> !(view instanceof Button));
    assertEquals(1, found.size());
    found.get(0).performClick();
  }

  /**
   * Waits for the page to start the next one, then, as the system does, pauses the page and starts
   * the new one.
   */
  private Activity next(Activity from) throws Exception {
    Intent[] intent = new Intent[1];
    step(() -> (intent[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
    ActivityController<?> covered = resumed.remove(from);
    if (covered != null) covered.pause();
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent[0].getComponent().getClassName());
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent[0])
        .create().start().postCreate(null).resume();
    // The password page's pulse repeats for ever; Robolectric plays a view animation frame by frame
    // each time the looper idles, so the test ends it before the page is shown.
    View pulse = controller.get().findViewById(R.id.pulseView);
    if (pulse != null) pulse.clearAnimation();
    controller.visible().topActivityResumed(true);
    started.put(controller.get(), controller);
    resumed.put(controller.get(), controller);
    return controller.get();
  }
}
