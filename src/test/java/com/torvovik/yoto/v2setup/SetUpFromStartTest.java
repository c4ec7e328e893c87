package com.torvovik.yoto.v2setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import app.ui.dialogs.PlayerListener;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import standin.BackendServer;
import standin.StandInPlayer;

/**
 * J41 from the start: a signed-in user starts the set-up from the account's "start setup", picks
 * the player, turns it on, enters the code it shows (a wrong one first), joins its hotspot, picks
 * the home network (a wrong password first) and the player comes online.
 */
@RunWith(RobolectricTestRunner.class)
public class SetUpFromStartTest {
  private BackendServer backend;
  private StandInPlayer player;

  @After
  public void tearDown() {
    GlobalContext.INSTANCE.stopKoin();
    if (player != null) player.stop();
    if (backend != null) backend.stop();
  }

  @Test
  public void newPlayerGoesOnlineFromStartSetup() throws Exception {
    NavController nav = startSetup("Kitchen player");
    List<Integer> visited = new ArrayList<>();
    nav.addOnDestinationChangedListener((c, d, a) -> visited.add(d.getId()));
    V2SelectWifiFragment wifi = toSelectWifi(nav);

    // the right password: the player joins the network and the app sees it online
    type(wifi, "correct horse");
    click(wifi, R.id.select_wifi_confirm_button);
    step(() -> visited.contains(R.id.connectToWifiSuccessDestination));
    assertEquals("HomeNet", player.joinedSsid());
  }

  @Test
  public void wrongWifiPasswordOpensTheErrorPageOnce() throws Exception {
    NavController nav = startSetup("Hall player");
    List<Integer> visited = new ArrayList<>();
    nav.addOnDestinationChangedListener((c, d, a) -> visited.add(d.getId()));
    V2SelectWifiFragment wifi = toSelectWifi(nav);

    type(wifi, "wrong");
    click(wifi, R.id.select_wifi_confirm_button);
    step(() -> visited.contains(R.id.connectToWifiErrorDestination));
    assertNull(player.joinedSsid());
    assertEquals(1, visited.stream().filter(id -> id == R.id.connectToWifiErrorDestination).count());
  }

  /** J43: after the Wi-Fi success the user links this phone; the player joins the user's family. */
  @Test
  public void linkingThePhonePutsThePlayerInTheFamily() throws Exception {
    NavController nav = startSetup("Den player");
    V2SelectWifiFragment wifi = toSelectWifi(nav);
    type(wifi, "correct horse");
    click(wifi, R.id.select_wifi_confirm_button);
    step(() -> screen() instanceof V2ConnectToWifiSuccessFragment);
    click(screen(), R.id.successButton);
    step(() -> screen() instanceof V2PairMyPhoneFragment);
    click(screen(), R.id.closePrimaryButton);
    step(() -> player.inFamilyOf("setup@example.com"));
  }

  /** J42: the player settings' Wi-Fi retry runs the flow again from turning the player on. */
  @Test
  public void playerJoinsAnotherNetworkFromPlayerSettings() throws Exception {
    startApp("Bedroom player");
    NavController nav = AppHostAccess.nav(shell);
    List<Integer> visited = new ArrayList<>();
    nav.addOnDestinationChangedListener((c, d, a) -> visited.add(d.getId()));
    KoinJavaComponent.<PlayerListener>get(PlayerListener.class).onTrackSelected(app.library.model.HardwareVersion.V2);
    idle();
    assertTrue(screen() instanceof V2TurnOnYourYotoFragment);
    assertTrue(screen().getArguments().getBoolean("addNetwork"));
    V2SelectWifiFragment wifi = fromTurnOn();
    wifi.binding.spinner.setSelection(1);
    idle();
    type(wifi, "x");
    click(wifi, R.id.select_wifi_confirm_button);
    step(() -> visited.contains(R.id.connectToWifiSuccessDestination));
    assertEquals("Neighbour", player.joinedSsid());
  }

  /** The app started, signed in, and the set-up opened as the account tab's "start setup" does. */
  private NavController startSetup(String playerName) throws Exception {
    startApp(playerName);
    KoinJavaComponent.<PlayerListener>get(PlayerListener.class).setMuted(false);
    idle();
    return AppHostAccess.nav(shell);
  }

  private void startApp(String playerName) throws Exception {
    backend = new BackendServer();
    backend.start();
    player = new StandInPlayer(backend, false, playerName).addNetwork("HomeNet", "correct horse").addNetwork("Neighbour", "x");
    player.start();
    player.useForApp();
    AppHostAccess.signIn(backend, "setup@example.com");
    shell = AppHostAccess.launch();
  }

  private Activity shell;

  /** Start, get started, then on from turning the player on. */
  private V2SelectWifiFragment toSelectWifi(NavController nav) throws Exception {
    assertTrue(screen() instanceof V2StartSetupFragment);
    click(screen(), R.id.list_second_layout);
    assertTrue(screen() instanceof V2SetupGetStartedFragment);
    click(screen(), R.id.get_started_close_button);
    return fromTurnOn();
  }

  /** Turn on, press and hold, the code, the hotspot: the Wi-Fi list. */
  private V2SelectWifiFragment fromTurnOn() throws Exception {
    assertTrue(screen() instanceof V2TurnOnYourYotoFragment);
    click(screen(), R.id.itemSetupPrimaryButton);
    assertTrue(screen() instanceof V2PressAndHoldFragment);
    click(screen(), R.id.pressAndHoldSetupNetwork);
    V2EnterCodeFragment enterCode = (V2EnterCodeFragment) screen();

    // a code with a wrong check character gives the app's error toast and stays
    String code = player.popCode;
    char last = code.charAt(5);
    enterCode(enterCode, code.substring(0, 5) + (last == '0' ? '1' : '0'));
    assertEquals(1, ShadowToast.shownToastCount());
    assertTrue(screen() instanceof V2EnterCodeFragment);
    enterCode(enterCode, code);
    assertTrue(screen() instanceof V2PrepareDeviceFragment);

    // joining the player's hotspot: the phone gets the hotspot's address
    Context app = RuntimeEnvironment.getApplication();
    WifiInfo info = ShadowWifiInfo.newInstance();
    Shadows.shadowOf(info).setInetAddress(InetAddress.getByName("192.168.4.2"));
    Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    click(screen(), R.id.prepare_device_secondary_button);
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) {
      callback.onAvailable(ShadowNetwork.newInstance(7));
    }
    step(() -> screen() instanceof V2SelectWifiFragment);
    V2SelectWifiFragment wifi = (V2SelectWifiFragment) screen();
    step(() -> "HomeNet".equals(wifi.binding.spinner.getSelectedItem()));
    return wifi;
  }

  private void enterCode(V2EnterCodeFragment screen, String code) {
    EditText[] boxes = {screen.binding.popcode1, screen.binding.popcode2, screen.binding.popcode3,
        screen.binding.popcode4, screen.binding.popcode5, screen.binding.popcode6};
    for (int i = 0; i < 6; i++) boxes[i].setText(code.substring(i, i + 1));
    click(screen, R.id.close_button);
  }

  private void type(V2SelectWifiFragment wifi, String password) {
    wifi.binding.inputField.setText(password);
    idle();
  }

  private Fragment screen() {
    return AppHostAccess.screen(shell);
  }

  private static void click(Fragment screen, int id) {
    screen.requireView().findViewById(id).performClick();
    idle();
  }

  /** Lets the app's frames and delayed steps run. */
  private static void idle() {
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
  }

  /** Waits for the calls to the stand-ins, letting the app's clock run meanwhile. */
  private static void step(BooleanSupplier condition) throws InterruptedException {
    AppHostAccess.waitFor(() -> {
      ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
      return condition.getAsBoolean();
    });
  }
}
