package com.torvovik.yoto.v2setup;

import com.torvovik.yoto.AppHostAccess;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.pairing.EnterCodeViewModel;
import app.pairing.NetworkService;
import app.pairing.PopCodeCheckService;
import app.pairing.SelectWifiViewModel;
import app.preferences.PreferenceStore;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import setup.SetupApiService;
import standin.BackendServer;
import standin.StandInPlayer;

/** J42: a player already on Wi-Fi goes through the flow again and joins another network. */
@RunWith(RobolectricTestRunner.class)
public class AddNetworkTest {
  private BackendServer backend;
  private StandInPlayer player;

  @After
  public void tearDown() {
    GlobalContext.INSTANCE.stopKoin();
    if (player != null) player.stop();
    if (backend != null) backend.stop();
  }

  @Test
  public void setUpPlayerJoinsAnotherNetwork() throws Exception {
    backend = new BackendServer();
    backend.start();
    backend.useForApp();
    player = new StandInPlayer(backend, false, "Bedroom player").addNetwork("HomeNet", "home pass").addNetwork("Office", "office pass");
    player.start();
    player.useForApp();
    AppHostAccess.signIn(backend, "second@example.com");

    Application app = RuntimeEnvironment.getApplication();
    PreferenceStore preferences = KoinJavaComponent.get(PreferenceStore.class);
    Logger2 logger = KoinJavaComponent.get(Logger2.class);
    AnalyticsTracker analytics = KoinJavaComponent.get(AnalyticsTracker.class);
    EnterCodeViewModel enterCode = new EnterCodeViewModel(preferences, new PopCodeCheckService(), analytics, logger);
    NetworkService networkService = new NetworkService(app, logger);

    String[] networks = {"HomeNet", "Office"};
    String[] passwords = {"home pass", "office pass"};
    for (int i = 0; i < 2; i++) {
      String code = player.popCode;
      enterCode.getDigit1().setValue(code.substring(0, 1));
      enterCode.getDigit2().setValue(code.substring(1, 2));
      enterCode.getDigit3().setValue(code.substring(2, 3));
      enterCode.getDigit4().setValue(code.substring(3, 4));
      enterCode.getDigit5().setValue(code.substring(4, 5));
      enterCode.getDigit6().setValue(code.substring(5, 6));
      enterCode.submitCode();
      assertEquals(Boolean.TRUE, enterCode.getOnlineRequired().getValue());

      SelectWifiViewModel selectWifi = new SelectWifiViewModel(app, KoinJavaComponent.get(SetupApiService.class),
          preferences, logger, analytics, networkService);
      selectWifi.load();
      AppHostAccess.waitFor(() -> selectWifi.getSsidList().getValue() != null);
      selectWifi.onSsidSelected(selectWifi.getSsidList().getValue().indexOf(networks[i]));
      selectWifi.setPassword(passwords[i]);
      selectWifi.provision();
      AppHostAccess.waitFor(() -> Boolean.TRUE.equals(selectWifi.getProvisioningError().getValue()));
      assertEquals(networks[i], player.joinedSsid());
      selectWifi.getDeviceStatusFromServer();
      AppHostAccess.waitFor(() -> Boolean.TRUE.equals(selectWifi.getDeviceStatusReady().getValue()));
      selectWifi.cancelTimer();
    }
  }
}
