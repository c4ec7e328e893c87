package com.torvovik.yoto.playersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.unpair.UnpairDialogFragment;
import app.wifi.WifiDialogFragment;
import androidx.fragment.app.Fragment;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;
import standin.SettingsRoutes;

/** J50 (v2 players), J51, J53, J55 and J56: the native settings screen shows the stand-in player's config, and the status card (rename), day card, Wi-Fi dialog and unpair change it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSettingsTest {
  private static final String EMAIL = "ann@example.org";
  private final BackendServer backend = new BackendServer();
  private Activity shell;
  private Fragment settings;

  @Before
  public void openSettings() throws Exception {
    backend.start();
    backend.addDevice("player-1", "POP1", "Kitchen player");
    SettingsRoutes.setOnline(backend, "player-1", true);
    shell = AppHostAccess.launch();
    AppHostAccess.signIn(backend, EMAIL);
    PlayerSettingsTestSupport.linkPlayer(backend, EMAIL, "player-1", "POP1");
    PlayerSettingsTestSupport.putConfig(backend, EMAIL, "player-1", "{\"dayDisplayBrightness\":\"40\"}");
    // the device row's arguments
    Bundle args = new Bundle();
    args.putString("deviceId", "player-1");
    AppHostAccess.nav(shell).navigate(R.id.playersettings_navigation, args);
    settings = AppHostAccess.screen(shell);
    assertTrue(settings instanceof PlayerSettingsFragment);
  }

  @After
  public void stop() {
    backend.stop();
    GlobalContext.INSTANCE.stopKoin();
  }

  private String config() throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/device-v2/player-1/config").openConnection();
    c.setRequestProperty("Authorization", "Bearer " + backend.issueAccessToken(EMAIL));
    try (InputStream in = c.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void dayCardShowsThePlayersBrightnessAndStepsItUp() throws Exception {
    Fragment day = settings.getChildFragmentManager().findFragmentByTag("day_mode");
    TextView value = day.requireView().findViewById(R.id.stepperValueText);
    AppHostAccess.waitFor(() -> "40".contentEquals(value.getText()));

    day.requireView().findViewById(R.id.stepperEndButton).performClick();
    AppHostAccess.waitFor(() -> {
      try {
        return config().contains("\"dayDisplayBrightness\":\"41\"");
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    // The stand-in stores the step before the app shows its reply.
    AppHostAccess.waitFor(() -> "41".contentEquals(value.getText()));
  }

  @Test
  public void wifiDialogTakesThePlayerOffline() throws Exception {
    Fragment status = settings.getChildFragmentManager().findFragmentByTag("status");
    AppHostAccess.waitFor(() -> status.requireView().findViewById(R.id.edit_action_button).isShown());
    status.requireView().findViewById(R.id.edit_action_button).performClick();
    AppHostAccess.waitFor(() -> settings.getChildFragmentManager().findFragmentByTag("wifi_dialog") != null);
    DialogFragment wifi = (DialogFragment) settings.getChildFragmentManager().findFragmentByTag("wifi_dialog");
    assertTrue(wifi instanceof WifiDialogFragment);

    AppHostAccess.waitFor(() -> wifi.getView() != null && wifi.requireView().findViewById(R.id.wifi_dialog_go_offline).isEnabled());
    wifi.requireView().findViewById(R.id.wifi_dialog_go_offline).performClick();
    AppHostAccess.waitFor(() -> SettingsRoutes.commands(backend, "player-1").contains("https://offline"));
  }

  @Test
  public void unpairRemovesThePlayerFromTheFamily() throws Exception {
    AppHostAccess.waitFor(() -> settings.requireView().findViewById(R.id.reloadButton) != null);
    settings.requireView().findViewById(R.id.reloadButton).performClick();
    AppHostAccess.waitFor(() -> settings.getChildFragmentManager().findFragmentByTag("unpair_player_dialog") != null);
    UnpairDialogFragment dialog = (UnpairDialogFragment) settings.getChildFragmentManager().findFragmentByTag("unpair_player_dialog");
    AppHostAccess.waitFor(() -> dialog.getDialog() != null);
    ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    AppHostAccess.waitFor(() -> !familyDevices().contains("player-1"));
  }

  private String familyDevices() {
    try {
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
    AppHostAccess.waitFor(() -> "Kitchen player".contentEquals(name.getText()));

    name.setText("Bedroom player");
    name.onEditorAction(EditorInfo.IME_ACTION_DONE);
    AppHostAccess.waitFor(() -> {
      try {
        return config().contains("\"name\":\"Bedroom player\"");
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
  }
}
