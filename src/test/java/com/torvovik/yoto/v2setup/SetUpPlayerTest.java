package com.torvovik.yoto.v2setup;

import com.torvovik.yoto.AppHostAccess;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.pairing.EnterCodeViewModel;
import app.pairing.NetworkService;
import app.pairing.PopCodeCheckService;
import app.pairing.PrepareDeviceViewModel;
import app.pairing.SelectWifiViewModel;
import app.preferences.PreferenceStore;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import setup.SetupApiService;
import standin.BackendServer;
import standin.StandInPlayer;

/**
 * A signed-in user enters the code a new player shows (a wrong one first), the player's
 * hotspot lists its networks, a wrong Wi-Fi password gives the error once, the right one puts the
 * player online and the app sees it online.
 */
@RunWith(RobolectricTestRunner.class)
public class SetUpPlayerTest {
  private BackendServer backend;
  private StandInPlayer player;

  /**
   * Stops the global Koin container so the next test starts with a fresh one; the null checks
   * cover a test that fails before the player or backend was made.
   */
  @After
  public void tearDown() {
    GlobalContext.INSTANCE.stopKoin();
    if (player != null) player.stop();
    if (backend != null) backend.stop();
  }

  @Test
  public void newPlayerGoesOnlineOnHomeWifi() throws Exception {
    backend = new BackendServer();
    backend.start();
    backend.useForApp();
    player = new StandInPlayer(backend, false, "Kitchen player").addNetwork("HomeNet", "correct horse").addNetwork("Neighbour", "x");
    player.start();
    player.useForApp();
    AppHostAccess.signIn(backend, "setup@example.com");

    Application app = RuntimeEnvironment.getApplication();
    // These come from the global Koin container that tearDown stops; the view models below share
    // them, so the code stored by the code check is what the prepare step reads.
    PreferenceStore preferences = KoinJavaComponent.get(PreferenceStore.class);
    Logger2 logger = KoinJavaComponent.get(Logger2.class);
    AnalyticsTracker analytics = KoinJavaComponent.get(AnalyticsTracker.class);

    // Enter code: a wrong check character fails, the player's code passes and needs Wi-Fi.
    EnterCodeViewModel enterCode = new EnterCodeViewModel(preferences, new PopCodeCheckService(), analytics, logger);
    String code = player.popCode;
    // Changes only the sixth character so the code is wrong in exactly one place: 'Z' becomes 'Y'
    // and any other character moves up by one, so '3' becomes '4'.
    char wrongLast = code.charAt(5) == 'Z' ? 'Y' : (char) (code.charAt(5) + 1);
    // A '9' moved up by one gives ':', which is swapped for 'A'; so a last character of '9' is
    // typed as 'A'.
    type(enterCode, code.substring(0, 5) + (wrongLast == ':' ? 'A' : wrongLast));
    enterCode.submitCode();
    assertEquals(Boolean.TRUE, enterCode.getLuhnFailed().getValue());
    // Typed in lower case; the assertion shows the player's code still passes and asks for Wi-Fi.
    type(enterCode, code.toLowerCase());
    enterCode.submitCode();
    assertEquals(Boolean.TRUE, enterCode.getOnlineRequired().getValue());

    // Prepare device: the hotspot name comes from the stored code.
    NetworkService networkService = new NetworkService(app, logger);
    PrepareDeviceViewModel prepare = new PrepareDeviceViewModel(analytics, logger, preferences, networkService);
    // The expected prefix is "Yoto_" followed by the code's first three characters.
    assertEquals("Yoto_" + code.substring(0, 3), prepare.getPrefix());

    // Select Wi-Fi: the player's scan, then provisioning with a wrong and the right password.
    SelectWifiViewModel selectWifi = new SelectWifiViewModel(app, KoinJavaComponent.get(SetupApiService.class),
        preferences, logger, analytics, networkService);
    selectWifi.load();
    // The list is filled asynchronously from the player's scan, so the test waits until it is
    // non-null before reading it.
    AppHostAccess.waitFor(() -> selectWifi.getSsidList().getValue() != null);
    assertEquals(Arrays.asList("HomeNet", "Neighbour"), selectWifi.getSsidList().getValue());
    // The first network in the scan order is preselected.
    assertEquals("HomeNet", selectWifi.getSelectedSsid().getValue());

    selectWifi.setPassword("wrong");
    selectWifi.provision();
    AppHostAccess.waitFor(() -> Boolean.TRUE.equals(selectWifi.getAuthError().getValue()));
    assertEquals("AUTH", selectWifi.getErrorCode());
    assertEquals(null, player.joinedSsid());

    // Resets the flag by hand so the check further down can tell that the second provisioning did
    // not set it again.
    selectWifi.getAuthError().setValue(false);
    selectWifi.setPassword("correct horse");
    selectWifi.provision();
    // The wait ends when getProvisioningError turns TRUE; the auth flag must stay false and the
    // player must have joined HomeNet.
    AppHostAccess.waitFor(() -> Boolean.TRUE.equals(selectWifi.getProvisioningError().getValue()));
    assertEquals(Boolean.FALSE, selectWifi.getAuthError().getValue());
    assertEquals("HomeNet", player.joinedSsid());

    // Asks the server for the player's status; getDeviceStatusReady turning TRUE marks the
    // answer's arrival, and getDeviceOnline holds its result.
    selectWifi.getDeviceStatusFromServer();
    AppHostAccess.waitFor(() -> Boolean.TRUE.equals(selectWifi.getDeviceStatusReady().getValue()));
    assertEquals(Boolean.TRUE, selectWifi.getDeviceOnline().getValue());
    // Cancels the view model's timer at the end of the test.
    selectWifi.cancelTimer();
  }

  /**
   * Puts one character into each of the six digit fields; a code shorter than six characters
   * throws from substring.
   */
  private static void type(EnterCodeViewModel vm, String code) {
    vm.getDigit1().setValue(code.substring(0, 1));
    vm.getDigit2().setValue(code.substring(1, 2));
    vm.getDigit3().setValue(code.substring(2, 3));
    vm.getDigit4().setValue(code.substring(3, 4));
    vm.getDigit5().setValue(code.substring(4, 5));
    vm.getDigit6().setValue(code.substring(5, 6));
  }
}
