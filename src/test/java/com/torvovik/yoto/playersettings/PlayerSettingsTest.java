/*
 * Robolectric tests for the newer player's native settings screen, each checking an action's
 * effect by reading the local server's state back over HTTP. Setup signs in, creates the two
 * players, seeds the newer one's config with a day brightness of 40, launches the app and opens
 * that player's row, which must yield a PlayerSettingsFragment; teardown stops the server and
 * Koin. Tests reach the cards as child fragments by tag and poll with AppHostAccess.waitFor until
 * the config, the command list or the family's device list shows the change. Two tests rebuild the
 * activity from saved state to check what survives a rotation.
 */
package com.torvovik.yoto.playersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import app.unpair.UnpairDialogFragment;
import app.wifi.WifiDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.playersettings.card_troubleshooting.QRCodeFragment;
import com.torvovik.yoto.playersettings.card_troubleshooting.TroubleshootButtonFragment;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;
import standin.SettingsRoutes;
import standin.StandInPlayer;

/**
 * From the Players tab, with a first-generation and a newer
 * player in the family: the newer one's row opens the native settings screen with its config, and the
 * status card (rename), day and night cards, Wi-Fi dialog, unpair and the troubleshooting card act on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSettingsTest {
  private static final String EMAIL = "ann@example.org";
  private final BackendServer backend = new BackendServer();
  private Activity shell;
  private Fragment settings;
  private String playerId;

  @Before
  public void openSettings() throws Exception {
    backend.start();
    AppHostAccess.signIn(backend, EMAIL);
    // Index 1 is "New player", the newer model that gets the native settings screen.
    StandInPlayer player = PlayerSettingsTestSupport.twoPlayers(backend, EMAIL)[1];
    playerId = player.deviceId;
    // Seeded before launch so the day card's first load shows 40, the value the brightness test
    // starts from.
    PlayerSettingsTestSupport.putConfig(backend, EMAIL, playerId, "{\"dayDisplayBrightness\":\"40\"}");
    shell = AppHostAccess.launch();
    settings = PlayerSettingsTestSupport.openPlayer(shell, "New player");
    assertTrue(settings instanceof PlayerSettingsFragment);
  }

  @After
  public void stop() {
    backend.stop();
    GlobalContext.INSTANCE.stopKoin();
  }

  private String config() throws Exception {
    // Reads the player's config as the account, with a freshly issued bearer token;
    // HttpURLConnection's getInputStream throws for an error status, so a failed read surfaces as
    // an exception rather than an empty body.
    HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/device-v2/" + playerId + "/config").openConnection();
    c.setRequestProperty("Authorization", "Bearer " + backend.issueAccessToken(EMAIL));
    try (InputStream in = c.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void dayCardShowsThePlayersBrightnessAndStepsItUp() throws Exception {
    Fragment day = settings.getChildFragmentManager().findFragmentByTag("day_mode");
    TextView value = day.requireView().findViewById(R.id.stepperValueText);
    // Waits for the seeded 40 to arrive before stepping, so the step starts from a known value.
    AppHostAccess.waitFor(() -> "40".contentEquals(value.getText()));

    // The stepper's end button raises the value by one: 40 becomes 41 in the stored config.
    day.requireView().findViewById(R.id.stepperEndButton).performClick();
    AppHostAccess.waitFor(() -> configHas("\"dayDisplayBrightness\":\"41\""));
    // The stand-in stores the step before the app shows its reply.
    AppHostAccess.waitFor(() -> "41".contentEquals(value.getText()));
  }

  /** Picks the light colour with this name on the day or night card, as a person opens the light section and taps it. */
  private void pickLight(String card, String colour) throws Exception {
    View view = settings.getChildFragmentManager().findFragmentByTag(card).requireView();
    // the card shows the player's light once its config is in
    AppHostAccess.waitFor(() -> ((TextView) view.findViewById(R.id.cardSubtitleText)).length() > 0);
    // Tapping the card's image button opens its light section, whose swatch list is then read.
    view.findViewById(R.id.cardImageButton).performClick();
    RecyclerView swatches = view.findViewById(R.id.content);
    // The list is expected to hold exactly seven swatches; the loop below reads that many
    // children.
    AppHostAccess.waitFor(() -> swatches.getChildCount() == 7);
    for (int i = 0; i < 7; i++) {
      // Clicks every swatch whose label matches; if none matches, nothing is clicked and the
      // caller's wait for the new colour times out.
      if (colour.contentEquals(((TextView) swatches.getChildAt(i).findViewById(R.id.simpleText)).getText())) swatches.getChildAt(i).performClick();
    }
  }

  @Test
  public void dayAndNightPicksChangeOnlyTheirOwnLight() throws Exception {
    pickLight("day_mode", "Pink");
    // After Pink on the day card, the day colour must change while the night colour keeps its
    // earlier value; the second half repeats this the other way round.
    AppHostAccess.waitFor(() -> configHas("\"ambientColour\":\"#f72a69\""));
    assertTrue(configHas("\"nightAmbientColour\":\"#ff3900\""));

    pickLight("night_mode", "Green");
    AppHostAccess.waitFor(() -> configHas("\"nightAmbientColour\":\"#9eff00\""));
    assertTrue(configHas("\"ambientColour\":\"#f72a69\""));
  }

  /**
   * Turns config's checked exceptions into an unchecked one, so callers need not handle them and a
   * failed request ends the test with its cause. The match is a plain substring, so the JSON must
   * appear with exactly this quoting and no spaces.
   */
  private boolean configHas(String json) {
    try {
      return config().contains(json);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  @Test
  public void wifiDialogTakesThePlayerOffline() throws Exception {
    Fragment status = settings.getChildFragmentManager().findFragmentByTag("status");
    // The Wi-Fi button is shown once the status card has the player's network, so the texts below
    // are read only after that.
    AppHostAccess.waitFor(() -> status.requireView().findViewById(R.id.edit_action_button).isShown());
    // the status card shows the network the player is on and its signal, and labels its Wi-Fi button
    assertEquals("HomeNet", ((TextView) status.requireView().findViewById(R.id.edit_title_text)).getText().toString());
    assertEquals("Strong signal", ((TextView) status.requireView().findViewById(R.id.edit_suffix_text)).getText().toString());
    assertEquals("Wi-Fi", ((TextView) status.requireView().findViewById(R.id.edit_action_button)).getText().toString());
    Fragment wifi = openWifiDialog(settings);
    assertTrue(wifi instanceof WifiDialogFragment);
    wifi.requireView().findViewById(R.id.wifi_dialog_go_offline).performClick();
    // Polls the commands the server recorded for this player until the offline command appears.
    AppHostAccess.waitFor(() -> SettingsRoutes.commands(backend, playerId).contains("https://offline"));
  }

  @Test
  public void unpairRemovesThePlayerFromTheFamily() throws Exception {
    // On this screen reloadButton opens the unpair confirmation, found below by its dialog tag.
    AppHostAccess.waitFor(() -> settings.requireView().findViewById(R.id.reloadButton) != null);
    settings.requireView().findViewById(R.id.reloadButton).performClick();
    AppHostAccess.waitFor(() -> settings.getChildFragmentManager().findFragmentByTag("unpair_player_dialog") != null);
    UnpairDialogFragment dialog = (UnpairDialogFragment) settings.getChildFragmentManager().findFragmentByTag("unpair_player_dialog");
    // getDialog stays null until the DialogFragment has built its dialog, so it is awaited before
    // its button is used.
    AppHostAccess.waitFor(() -> dialog.getDialog() != null);
    ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // The device list is a raw body and the check is a substring match on the player's id, polled
    // until it is gone.
    AppHostAccess.waitFor(() -> !familyDevices().contains(playerId));
  }

  /** The phone turns while the unpair confirmation is up: the screen comes back without it. */
  @Test
  public void turningThePhoneWithTheUnpairDialogUpRestoresTheScreen() throws Exception {
    AppHostAccess.waitFor(() -> settings.requireView().findViewById(R.id.reloadButton) != null);
    settings.requireView().findViewById(R.id.reloadButton).performClick();
    AppHostAccess.waitFor(() -> settings.getChildFragmentManager().findFragmentByTag("unpair_player_dialog") != null);
    // Only the rebuilt screen is checked: it must come back without the unpair dialog fragment.
    assertNull(turnThePhone().getChildFragmentManager().findFragmentByTag("unpair_player_dialog"));
  }

  /** With the Wi-Fi dialog up the screen comes back, and its Wi-Fi dialog still takes the player offline. */
  @Test
  public void turningThePhoneWithTheWifiDialogUpKeepsItWorking() throws Exception {
    openWifiDialog(settings);
    // Opens the dialog again on the restored screen and taps go offline there, which must still
    // reach the server as a command.
    openWifiDialog(turnThePhone()).requireView().findViewById(R.id.wifi_dialog_go_offline).performClick();
    AppHostAccess.waitFor(() -> SettingsRoutes.commands(backend, playerId).contains("https://offline"));
  }

  /** Taps the status card's Wi-Fi button on this settings screen and returns the dialog once its choices are enabled. */
  private Fragment openWifiDialog(Fragment screen) throws Exception {
    Fragment status = screen.getChildFragmentManager().findFragmentByTag("status");
    // On a restored screen the status card may not have its view yet, so the null check comes
    // before the button lookup.
    AppHostAccess.waitFor(() -> status.getView() != null && status.requireView().findViewById(R.id.edit_action_button).isShown());
    status.requireView().findViewById(R.id.edit_action_button).performClick();
    AppHostAccess.waitFor(() -> {
      Fragment wifi = screen.getChildFragmentManager().findFragmentByTag("wifi_dialog");
      // Waits for the go-offline control to be enabled, not just present, so the tap that follows
      // is not ignored.
      return wifi != null && wifi.getView() != null && wifi.requireView().findViewById(R.id.wifi_dialog_go_offline).isEnabled();
    });
    return screen.getChildFragmentManager().findFragmentByTag("wifi_dialog");
  }

  /** Makes the activity again from its saved state, as after a rotation, and returns its restored screen. */
  private Fragment turnThePhone() throws Exception {
    Bundle state = new Bundle();
    // Saves the activity's state through the instrumentation, as the system does before a
    // rotation.
    InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(shell, state);
    // A new activity of the same class and intent is set up from that state, giving the restored
    // fragments.
    Activity again = Robolectric.buildActivity(shell.getClass(), shell.getIntent()).setup(state).get();
    Fragment restored = AppHostAccess.screen(again);
    // The rebuild must restore the settings screen itself, or the callers' lookups by tag would be
    // made on another screen.
    assertTrue(restored instanceof PlayerSettingsFragment);
    AppHostAccess.waitFor(() -> true);
    return restored;
  }

  private String familyDevices() {
    try {
      // Lists the account's devices with a freshly issued token; errors become an
      // IllegalStateException, as in configHas.
      HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/device-v2/devices/mine").openConnection();
      c.setRequestProperty("Authorization", "Bearer " + backend.issueAccessToken(EMAIL));
      try (InputStream in = c.getInputStream()) {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  @Test
  public void statusCardRenamesThePlayer() throws Exception {
    Fragment status = settings.getChildFragmentManager().findFragmentByTag("status");
    EditText name = status.requireView().findViewById(R.id.edit_input_field);
    // Waits until the field shows the loaded name, so the edit replaces it instead of racing the
    // first load.
    AppHostAccess.waitFor(() -> "New player".contentEquals(name.getText()));

    name.setText("Bedroom player");
    // The done action submits the new name, so the config is written without the field losing
    // focus.
    name.onEditorAction(EditorInfo.IME_ACTION_DONE);
    AppHostAccess.waitFor(() -> configHas("\"name\":\"Bedroom player\""));
  }

  @Test
  public void troubleshootingCardOpensThePlayersButtonTest() throws Exception {
    Fragment card = settings.getChildFragmentManager().findFragmentByTag("troubleshoot");
    AppHostAccess.waitFor(() -> card.getView() != null);
    card.requireView().findViewById(R.id.rootLayout).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof TroubleshootButtonFragment);

    // The retry button on the button test screen moves on to the QR code screen and sends the
    // button test to the player.
    AppHostAccess.screen(shell).requireView().findViewById(R.id.progress_retry_button).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof QRCodeFragment);
    // Checked without a wait, so the command must be on the server by the time the QR code screen
    // is up.
    assertTrue(SettingsRoutes.commands(backend, playerId).contains("button-test"));
  }
}
