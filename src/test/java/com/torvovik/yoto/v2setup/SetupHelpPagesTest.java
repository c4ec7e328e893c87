package com.torvovik.yoto.v2setup;

import static com.torvovik.yoto.v2setup.SetupWalk.click;
import static com.torvovik.yoto.v2setup.SetupWalk.idle;
import static com.torvovik.yoto.v2setup.SetupWalk.step;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import java.net.InetAddress;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;
import standin.BackendServer;
import standin.StandInPlayer;

/** J45: each set-up help page opens from the set-up screen that offers it. */
@RunWith(RobolectricTestRunner.class)
public class SetupHelpPagesTest {
  private BackendServer backend;
  private StandInPlayer player;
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
    start();
    ((V2TurnOnYourYotoFragment) screen()).getBinding().secondaryButton.performClick();
    idle();
    assertTrue(screen() instanceof V2TroubleShootFragment);
    back();
    SetupWalk.toCodePage(shell);
    click(shell, R.id.save_button);
    V2CannotSeeCodeFragment cannotSeeCode = (V2CannotSeeCodeFragment) screen();
    cannotSeeCode.getBinding().actionButton.performClick();
    idle();
    assertTrue(screen() instanceof V2FindOutWhyFragment);
    back();
    ((V2CannotSeeCodeFragment) screen()).getBinding().primaryButton.performClick();
    idle();
    assertTrue(screen() instanceof V2ContactUsFragment);
  }

  /** Hotspot trouble (and retry), network not listed (and back), Wi-Fi error: contact us. */
  @Test
  public void helpAroundTheWifi() throws Exception {
    start();
    SetupWalk.toCodePage(shell);
    SetupWalk.enterCode(shell, player.popCode);
    click(shell, R.id.prepare_device_primary_button);
    V2TroubleConnectingFragment trouble = (V2TroubleConnectingFragment) screen();
    trouble.getBinding().cancelButton.performClick();
    idle();
    assertTrue(screen() instanceof V2PrepareDeviceFragment);

    Context app = RuntimeEnvironment.getApplication();
    WifiInfo info = ShadowWifiInfo.newInstance();
    Shadows.shadowOf(info).setInetAddress(InetAddress.getByName("192.168.4.2"));
    Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    click(shell, R.id.prepare_device_secondary_button);
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) {
      callback.onAvailable(ShadowNetwork.newInstance(7));
    }
    step(() -> screen() instanceof V2SelectWifiFragment);
    V2SelectWifiFragment wifi = (V2SelectWifiFragment) screen();
    step(() -> "HomeNet".equals(wifi.binding.spinner.getSelectedItem()));
    Spanned help = (Spanned) wifi.binding.skipText.getText();
    help.getSpans(0, help.length(), ClickableSpan.class)[0].onClick(wifi.binding.skipText);
    idle();
    V2CannotSeeWifiFragment cannotSeeWifi = (V2CannotSeeWifiFragment) screen();
    cannotSeeWifi.getBinding().primaryButton.performClick();
    idle();
    assertTrue(screen() instanceof V2SelectWifiFragment);

    V2SelectWifiFragment again = (V2SelectWifiFragment) screen();
    step(() -> "HomeNet".equals(again.binding.spinner.getSelectedItem()));
    again.binding.inputField.setText("wrong");
    click(shell, R.id.select_wifi_confirm_button);
    step(() -> screen() instanceof V2ConnectToWifiErrorFragment);
    ((V2ConnectToWifiErrorFragment) screen()).getBinding().backButton.performClick();
    idle();
    assertTrue(screen() instanceof V2ContactUsFragment);
  }

  /** Signed in, the set-up started from the account's "start setup", on to turning the player on. */
  private void start() throws Exception {
    backend = new BackendServer();
    backend.start();
    player = new StandInPlayer(backend, false, "Help player").addNetwork("HomeNet", AppHostAccess.PASSWORD);
    player.start();
    player.useForApp();
    shell = SetupWalk.startSetup(backend, "help@example.com");
    SetupWalk.toTurnOn(shell);
  }

  private void back() {
    ((ComponentActivity) shell).getOnBackPressedDispatcher().onBackPressed();
    idle();
  }

  private Fragment screen() {
    return SetupWalk.screen(shell);
  }
}
