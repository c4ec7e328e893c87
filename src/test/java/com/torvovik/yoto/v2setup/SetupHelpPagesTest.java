/*
 * Opens each set-up help page from the set-up page that links to it, and checks that the expected
 * page appears and can be read. Both tests share the start helper, which signs a user in, opens
 * the set-up from the Menu tab and goes on to the turn-on page. They then move forwards with
 * SetupWalk's clicks and return with back(), which goes through the activity's back dispatcher.
 * The casts of screen() to a page's class also check which page is showing, because a different
 * page throws ClassCastException.
 */
package com.torvovik.yoto.v2setup;

import static com.torvovik.yoto.v2setup.SetupWalk.click;
import static com.torvovik.yoto.v2setup.SetupWalk.idle;
import static com.torvovik.yoto.v2setup.SetupWalk.step;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;
import standin.StandInPlayer;

/** Each set-up help page opens from the set-up screen that offers it. */
@RunWith(RobolectricTestRunner.class)
public class SetupHelpPagesTest {
  private BackendServer backend;
  private StandInPlayer player;
  /**
   * Set by start and used by every click, back and screen call.
   */
  private Activity shell;

  @After
  public void tearDown() {
    GlobalContext.INSTANCE.stopKoin();
    if (player != null) player.stop();
    if (backend != null) backend.stop();
  }

  /** Turn-on help (troubleshoot); no code: find out why, contact us. */
  @Test
  public void helpBeforeTheCode() throws Exception {
    // Leaves the user on the turn-on page, which offers the troubleshooting help.
    start();
    ((V2TurnOnYourYotoFragment) screen()).getBinding().secondaryButton.performClick();
    idle();
    assertTrue(screen() instanceof V2TroubleShootFragment);
    SetupWalk.readable(shell);
    // Returns to the turn-on page, because toCodePage starts from there.
    back();
    SetupWalk.toCodePage(shell);
    // On the code page, this button opens the page for a player that shows no code.
    click(shell, R.id.save_button);
    V2CannotSeeCodeFragment cannotSeeCode = (V2CannotSeeCodeFragment) screen();
    SetupWalk.readable(shell);
    cannotSeeCode.getBinding().actionButton.performClick();
    idle();
    assertTrue(screen() instanceof V2FindOutWhyFragment);
    SetupWalk.readable(shell);
    // Goes back from find-out-why to the cannot-see-code page, which offers contact us.
    back();
    ((V2CannotSeeCodeFragment) screen()).getBinding().primaryButton.performClick();
    idle();
    assertTrue(screen() instanceof V2ContactUsFragment);
    SetupWalk.readable(shell);
  }

  /** Hotspot trouble (and retry), network not listed (and back), Wi-Fi error: contact us. */
  @Test
  public void helpAroundTheWifi() throws Exception {
    start();
    SetupWalk.toCodePage(shell);
    // The right code leads to the prepare-device page.
    SetupWalk.enterCode(shell, player.popCode);
    // This button opens the hotspot trouble page, and cancel on that page returns to
    // prepare-device.
    click(shell, R.id.prepare_device_primary_button);
    V2TroubleConnectingFragment trouble = (V2TroubleConnectingFragment) screen();
    SetupWalk.readable(shell);
    trouble.getBinding().cancelButton.performClick();
    idle();
    assertTrue(screen() instanceof V2PrepareDeviceFragment);

    V2SelectWifiFragment wifi = SetupWalk.toWifiList(shell);
    Spanned help = (Spanned) wifi.binding.skipText.getText();
    // The first clickable span in the skip text is the "network not listed" link.
    help.getSpans(0, help.length(), ClickableSpan.class)[0].onClick(wifi.binding.skipText);
    idle();
    V2CannotSeeWifiFragment cannotSeeWifi = (V2CannotSeeWifiFragment) screen();
    SetupWalk.readable(shell);
    cannotSeeWifi.getBinding().primaryButton.performClick();
    idle();
    assertTrue(screen() instanceof V2SelectWifiFragment);

    // The page is read again from the screen, and step waits until its spinner has HomeNet
    // selected before the test types a password.
    V2SelectWifiFragment again = (V2SelectWifiFragment) screen();
    step(() -> "HomeNet".equals(again.binding.spinner.getSelectedItem()));
    again.binding.inputField.setText("wrong");
    click(shell, R.id.select_wifi_confirm_button);
    step(() -> screen() instanceof V2ConnectToWifiErrorFragment);
    SetupWalk.readable(shell);
    ((V2ConnectToWifiErrorFragment) screen()).getBinding().backButton.performClick();
    idle();
    assertTrue(screen() instanceof V2ContactUsFragment);
  }

  /** Signed in, the set-up started from the account's "start setup", on to turning the player on. */
  private void start() throws Exception {
    backend = new BackendServer();
    backend.start();
    // The player offers one network, HomeNet, with AppHostAccess.PASSWORD; the tests only ever
    // type "wrong" into the password field.
    player = new StandInPlayer(backend, false, "Help player").addNetwork("HomeNet", AppHostAccess.PASSWORD);
    player.start();
    player.useForApp();
    shell = SetupWalk.startSetup(backend, "help@example.com");
    SetupWalk.toTurnOn(shell);
  }

  /**
   * Presses back through the activity's dispatcher, then idles so the navigation finishes before
   * the next screen() call.
   */
  private void back() {
    ((ComponentActivity) shell).getOnBackPressedDispatcher().onBackPressed();
    idle();
  }

  /**
   * Reads the page currently shown in the activity's navigation host.
   */
  private Fragment screen() {
    return SetupWalk.screen(shell);
  }
}
