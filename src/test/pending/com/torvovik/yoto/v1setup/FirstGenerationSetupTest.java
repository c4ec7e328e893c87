package com.torvovik.yoto.v1setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import app.library.model.TextHolder;
import app.user.UserService;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.BackendServer;
import standin.StandInPlayer;

/**
 * J48 + J49: a first-generation player is put on Wi-Fi over its own hotspot (a wrong password
 * first), then paired with the PIN it shows (a wrong PIN first); it ends up in the user's family.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstGenerationSetupTest {
  private BackendServer backend;
  private StandInPlayer player;

  @After
  public void tearDown() {
    GlobalContext.INSTANCE.stopKoin();
    if (player != null) player.stop();
    if (backend != null) backend.stop();
  }

  @Test
  public void playerJoinsWifiAndPairsWithPin() throws Exception {
    // Frames wait for the clock, so the pages' endless animations do not keep the looper busy.
    org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    backend = new BackendServer();
    backend.start();
    backend.useForApp();
    player = new StandInPlayer(backend, true, "Living room player").addNetwork("HomeNet", "home pass").addNetwork("Other", "x");
    player.start();
    player.useForApp();
    // Until the service module that holds it joins the app: the player API client.
    org.koin.core.module.Module services = org.koin.dsl.ModuleDSLKt.module(false, module -> {
      single(module, app.device2.DeviceApiClient.class, scope -> new app.device2.DeviceApiClient(
          KoinJavaComponent.get(app.analytics.Logger2.class), KoinJavaComponent.get(UserService.class), RuntimeEnvironment.getApplication()));
      return kotlin.Unit.INSTANCE;
    });
    GlobalContext.INSTANCE.loadKoinModules(java.util.Arrays.asList(services), false);
    com.torvovik.yoto.v2setup.SetupTestSupport.signUp(backend.url(), "v1@example.com", "Password1");
    String token = backend.issueAccessToken("v1@example.com");
    TextHolder user = new TextHolder();
    user.setText(player.userIdOf("v1@example.com"));
    KoinJavaComponent.<UserService>get(UserService.class).saveUser(user, token, null, RuntimeEnvironment.getApplication());

    // J48: turn on, join the hotspot, pick the network, a wrong then the right password.
    Activity start = Robolectric.buildActivity(StartYotoActivity.class).create().start().postCreate(null).resume().get();
    ((StartYotoActivity) start).continuePressed(null);
    Activity connect = next(start);
    assertEquals(ConnectToWiFi1Activity.class, connect.getClass());
    Activity select = next(connect);
    assertEquals(SelectWiFiActivity.class, select.getClass());
    ListView list = select.findViewById(setup.R.id.wifi_list);
    boolean listed = await(() -> list.getAdapter().getCount() == 2 && "HomeNet".equals(list.getAdapter().getItem(0)));
    org.json.JSONArray direct = KoinJavaComponent.<app.device2.DeviceApiClient>get(app.device2.DeviceApiClient.class).fetchWifiSsids();
    assertTrue("direct " + direct + " loading " + ((SelectWiFiActivity) select).loadingShown + " got " + ((SelectWiFiActivity) select).gotNetworks + " networks: " + list.getAdapter().getCount() + " " + (list.getAdapter().getCount() > 0 ? list.getAdapter().getItem(0) : ""), listed);
    list.performItemClick(null, 0, 0);

    Activity password = next(select);
    assertEquals(ConnectToWiFiPasswordActivity.class, password.getClass());
    setTimeout(password, 3000);
    ((EditText) password.findViewById(setup.Ids.passwordField)).setText("wrong");
    ((ConnectToWiFiPasswordActivity) password).done(null);
    Activity failed = next(password, 15000);
    assertEquals(ConnectToWiFiFailedActivity.class, failed.getClass());

    Activity retry = Robolectric.buildActivity(ConnectToWiFiPasswordActivity.class, password.getIntent()).create().start().postCreate(null).resume().get();
    ((EditText) retry.findViewById(setup.Ids.passwordField)).setText("home pass");
    ((ConnectToWiFiPasswordActivity) retry).done(null);
    Activity success = next(retry, 15000);
    assertEquals(ConnectToWiFiSuccessActivity.class, success.getClass());
    assertEquals("HomeNet", player.joinedSsid());

    // J49: pair with the PIN the player shows.
    ((ConnectToWiFiSuccessActivity) success).continuePressed(null);
    Activity startPair = next(success);
    assertEquals(StartPairActivity.class, startPair.getClass());
    ((StartPairActivity) startPair).pair(null);
    Activity enterCode = next(startPair);
    assertEquals(PairEnterCodeActivity.class, enterCode.getClass());
    assertTrue(await(() -> player.shownPin() != null));
    String pin = player.shownPin();
    EditText pinField = enterCode.findViewById(setup.R.id.code_input);
    pinField.setText(pin.equals("0000") ? "1111" : "0000");
    ((PairEnterCodeActivity) enterCode).pair(null);
    assertTrue(await(() -> "Incorrect PIN - please try again.".equals(ShadowToast.getTextOfLatestToast())));
    pinField.setText(pin);
    ((PairEnterCodeActivity) enterCode).pair(null);
    Activity paired = next(enterCode, 10000);
    assertEquals(PairSuccessActivity.class, paired.getClass());
    assertTrue(player.inFamilyOf("v1@example.com"));
  }

  private static <T> void single(org.koin.core.module.Module module, Class<T> type, java.util.function.Function<org.koin.core.scope.Scope, T> create) {
    org.koin.core.definition.BeanDefinition<T> definition = new org.koin.core.definition.BeanDefinition<>(
        org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null,
        (scope, parameters) -> create.apply(scope), org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
    module.indexPrimaryType(new org.koin.core.instance.SingleInstanceFactory<>(definition));
  }

  private static void setTimeout(Activity activity, long millis) throws Exception {
    java.lang.reflect.Field f = ConnectToWiFiPasswordActivity.class.getDeclaredField("timeoutMillis");
    f.setAccessible(true);
    f.setLong(activity, millis);
  }

  private static boolean await(BooleanSupplier condition) throws InterruptedException {
    return com.torvovik.yoto.v2setup.SetupTestSupport.await(condition, 15000);
  }

  private static Activity next(Activity from) throws Exception {
    return next(from, 15000);
  }

  /**
   * Builds the activity `from` starts next, waiting for work on other threads. Activities are resumed
   * but not drawn: the password page's endless pulse animation would keep the looper busy.
   */
  private static Activity next(Activity from, long timeoutMillis) throws Exception {
    long end = System.currentTimeMillis() + timeoutMillis;
    Intent intent = null;
    while (intent == null && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper();
      intent = Shadows.shadowOf(from).getNextStartedActivity();
      if (intent == null) Thread.sleep(20);
    }
    assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
    return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
        .create().start().postCreate(null).resume().get();
  }
}
