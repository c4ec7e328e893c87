package com.torvovik.yoto.v2setup;

import static com.torvovik.yoto.v2setup.SetupWalk.idle;
import static com.torvovik.yoto.v2setup.SetupWalk.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.library.MyLibraryFragment;
import com.torvovik.yoto.menu.Browser;
import com.torvovik.yoto.playersettings.PlayerSettingsTestSupport;
import com.torvovik.yoto.v2link.SafetyAdviceFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import standin.BackendServer;
import standin.StandInPlayer;

/**
 * From the start: a signed-in user starts the set-up from the Menu tab's "set up a new player",
 * picks the player, turns it on, enters the code it shows (a wrong one first), joins its hotspot,
 * picks the home network (a wrong password first) and the player comes online; each page readable.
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
    startSetup("Kitchen player");
    V2SelectWifiFragment wifi = toSelectWifi();

    // the right password: the player joins the network and the app sees it online
    type(wifi, "correct horse");
    click(wifi, R.id.select_wifi_confirm_button);
    step(() -> screen() instanceof V2ConnectToWifiSuccessFragment);
    SetupWalk.readable(shell);
    assertEquals("HomeNet", player.joinedSsid());
  }

  @Test
  public void wrongWifiPasswordOpensTheErrorPageOnce() throws Exception {
    NavController nav = startSetup("Hall player");
    List<Integer> visited = new ArrayList<>();
    nav.addOnDestinationChangedListener((c, d, a) -> visited.add(d.getId()));
    V2SelectWifiFragment wifi = toSelectWifi();

    type(wifi, "wrong");
    click(wifi, R.id.select_wifi_confirm_button);
    step(() -> visited.contains(R.id.connectToWifiErrorDestination));
    assertNull(player.joinedSsid());
    assertEquals(1, visited.stream().filter(id -> id == R.id.connectToWifiErrorDestination).count());
  }

  /**
   * After the Wi-Fi success the user links this phone; the player joins the user's family; the
   * safety advice follows (its link opens the conformity page) and accepting it ends on the library.
   */
  @Test
  public void linkingThePhonePutsThePlayerInTheFamily() throws Exception {
    startSetup("Den player");
    V2SelectWifiFragment wifi = toSelectWifi();
    type(wifi, "correct horse");
    click(wifi, R.id.select_wifi_confirm_button);
    step(() -> screen() instanceof V2ConnectToWifiSuccessFragment);
    click(screen(), R.id.successButton);
    step(() -> screen() instanceof V2PairMyPhoneFragment);
    SetupWalk.readable(shell);
    click(screen(), R.id.closePrimaryButton);
    step(() -> player.inFamilyOf("setup@example.com"));
    step(() -> screen() instanceof SafetyAdviceFragment);
    SetupWalk.readable(shell);
    Browser.INSTANCE.install();
    TextView text = screen().requireView().findViewById(R.id.safetyText);
    Spanned advice = (Spanned) text.getText();
    advice.getSpans(0, advice.length(), ClickableSpan.class)[0].onClick(text);
    assertEquals("https://company.example/legal/conformity", Shadows.shadowOf(shell).getNextStartedActivity().getDataString());
    click(screen(), R.id.acceptButton);
    step(() -> screen() instanceof MyLibraryFragment);
  }

  /**
   * Players tab, the player's settings, the status card's Wi-Fi button, the Wi-Fi dialog's "add a new
   * network": the player goes offline and the set-up runs again from turning it on; it joins the other network.
   */
  @Test
  public void playerJoinsAnotherNetworkFromPlayerSettings() throws Exception {
    startPlayer("Bedroom player");
    AppHostAccess.signIn(backend, "setup@example.com");
    player.setUpFor("setup@example.com");
    shell = AppHostAccess.launch();
    List<Integer> visited = new ArrayList<>();
    AppHostAccess.nav(shell).addOnDestinationChangedListener((c, d, a) -> visited.add(d.getId()));
    Fragment settings = PlayerSettingsTestSupport.openPlayer(shell, "Bedroom player");
    View status = settings.getChildFragmentManager().findFragmentByTag("status").requireView();
    step(() -> status.findViewById(R.id.edit_action_button).isShown());
    status.findViewById(R.id.edit_action_button).performClick();
    step(() -> settings.getChildFragmentManager().findFragmentByTag("wifi_dialog") != null);
    View dialog = ((DialogFragment) settings.getChildFragmentManager().findFragmentByTag("wifi_dialog")).requireView();
    step(() -> dialog.findViewById(R.id.wifi_dialog_add_new).isEnabled());
    SetupWalk.readable(dialog);
    dialog.findViewById(R.id.wifi_dialog_add_new).performClick();
    step(() -> screen() instanceof V2TurnOnYourYotoFragment);
    assertTrue(screen().getArguments().getBoolean("addNetwork"));
    V2SelectWifiFragment wifi = fromTurnOn();
    wifi.binding.spinner.setSelection(1);
    idle();
    type(wifi, "x");
    click(wifi, R.id.select_wifi_confirm_button);
    step(() -> visited.contains(R.id.connectToWifiSuccessDestination));
    assertEquals("Neighbour", player.joinedSsid());
  }

  /** The app started, signed in, and the set-up opened from the Menu tab's "set up a new player". */
  private NavController startSetup(String playerName) throws Exception {
    startPlayer(playerName);
    shell = SetupWalk.startSetup(backend, "setup@example.com");
    return AppHostAccess.nav(shell);
  }

  private void startPlayer(String playerName) throws Exception {
    backend = new BackendServer();
    backend.start();
    player = new StandInPlayer(backend, false, playerName).addNetwork("HomeNet", "correct horse").addNetwork("Neighbour", "x");
    player.start();
    player.useForApp();
  }

  private Activity shell;

  /** Start, get started, then on from turning the player on. */
  private V2SelectWifiFragment toSelectWifi() throws Exception {
    assertTrue(screen() instanceof V2StartSetupFragment);
    SetupWalk.toTurnOn(shell);
    return fromTurnOn();
  }

  /** Turn on, press and hold, the code (a wrong one first: its message shows), the hotspot: the Wi-Fi list. */
  private V2SelectWifiFragment fromTurnOn() throws Exception {
    SetupWalk.toCodePage(shell);
    String code = player.popCode;
    char last = code.charAt(5);
    SetupWalk.enterCode(shell, code.substring(0, 5) + (last == '0' ? '1' : '0'));
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals(shell.getString(R.string.setup_enter_code_invalid_title),
        ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_headline)).getText().toString());
    assertTrue(screen() instanceof V2EnterCodeFragment);
    SetupWalk.enterCode(shell, code);
    assertTrue(screen() instanceof V2PrepareDeviceFragment);
    return SetupWalk.toWifiList(shell);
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
}
