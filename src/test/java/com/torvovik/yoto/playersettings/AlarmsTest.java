package com.torvovik.yoto.playersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.playersettings.card_alarms.AlarmsFragment;
import com.torvovik.yoto.playersettings.card_alarms.EditAlarmFragment;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import standin.BackendServer;
import standin.LibraryRoutes;

/** The alarms page lists the player's alarms, switches one off on the player, edits one, and stops at 10 alarms. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
  private static final String EMAIL = "ann@example.org";
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    backend.stop();
    GlobalContext.INSTANCE.stopKoin();
  }

  /** Signs in with a stand-in player holding these alarms and opens its alarms page from the settings' alarms card. */
  private Activity openAlarms(String alarmsJson) throws Exception {
    // The device is added before sign-in and linked after it, and its config is written last, so
    // the settings screen finds a linked player with alarms when it opens.
    backend.start();
    backend.addDevice("player-1", "POP1", "Kitchen player");
    Activity shell = AppHostAccess.launch();
    AppHostAccess.signIn(backend, EMAIL);
    PlayerSettingsTestSupport.linkPlayer(backend, EMAIL, "player-1", "POP1");
    PlayerSettingsTestSupport.putConfig(backend, EMAIL, "player-1", "{\"alarms\":" + alarmsJson + "}");
    Bundle args = new Bundle();
    args.putString("deviceId", "player-1");
    // The settings graph gets the player through its deviceId argument.
    AppHostAccess.nav(shell).navigate(R.id.playersettings_navigation, args);
    // the settings screen's alarms card opens the alarms page
    Fragment card = AppHostAccess.screen(shell).getChildFragmentManager().findFragmentByTag("alarms");
    // The card's title text is filled only once its data has loaded, so the tap waits for a
    // non-empty title.
    AppHostAccess.waitFor(() -> card.requireView().findViewById(R.id.small_title_text) != null
        && ((android.widget.TextView) card.requireView().findViewById(R.id.small_title_text)).getText().length() > 0);
    card.requireView().findViewById(R.id.small_card_container).performClick();
    // The tap opens the alarms page at once, so this is checked without waiting.
    assertTrue(AppHostAccess.screen(shell) instanceof AlarmsFragment);
    return shell;
  }

  /**
   * Fetches the raw config JSON as the signed-in account, and the tests match substrings of it.
   */
  private String config() throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/device-v2/player-1/config").openConnection();
    c.setRequestProperty("Authorization", "Bearer " + backend.issueAccessToken(EMAIL));
    try (InputStream in = c.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void switchingAnAlarmOffReachesThePlayer() throws Exception {
    // One alarm whose last field is 1, which the page shows as a checked switch.
    Activity shell = openAlarms("[\"0111110,0700,card-1,,,8,1\"]");
    Fragment alarms = AppHostAccess.screen(shell);
    RecyclerView list = alarms.requireView().findViewById(R.id.detailRecyclerView);
    AppHostAccess.waitFor(() -> list.getChildCount() == 1);

    SwitchCompat toggle = list.getChildAt(0).findViewById(R.id.switch_toggle);
    assertTrue(toggle.isChecked());
    // the header, the add button, then the list; in a row the time over the days, the switch at the end
    View header = alarms.requireView().findViewById(R.id.alarmsPageHeader);
    View add = alarms.requireView().findViewById(R.id.detailImageButton);
    // Checks the vertical order of header, add button and list by their laid-out edges.
    assertTrue(header.getBottom() <= add.getTop() && add.getBottom() <= list.getTop());
    View time = list.getChildAt(0).findViewById(R.id.switch_subtitle);
    View days = list.getChildAt(0).findViewById(R.id.switch_title);
    assertTrue(time.getHeight() > 0 && time.getBottom() <= days.getTop() && days.getHeight() > 0);
    assertTrue(time.getRight() <= toggle.getLeft() && days.getRight() <= toggle.getLeft());
    toggle.performClick();
    AppHostAccess.waitFor(() -> {
      try {
        // Switching off changes only the entry's last field, from 1 to 0; everything else stays as
        // given.
        return config().contains("\"alarms\":[\"0111110,0700,card-1,,,8,0\"]");
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
  }

  @Test
  public void addingAnEleventhAlarmIsRefused() throws Exception {
    StringBuilder ten = new StringBuilder("[");
    // Builds ten entries, each with a different time: i = 0 gives "1000000,0000,…" and i = 9 gives
    // "1000000,0900,…", with a comma before every entry after the first.
    for (int i = 0; i < 10; i++) ten.append(i == 0 ? "" : ",").append("\"1000000,0" + i + "00,card-1,,,8,1\"");
    Activity shell = openAlarms(ten.append("]").toString());
    Fragment alarms = AppHostAccess.screen(shell);
    RecyclerView list = alarms.requireView().findViewById(R.id.detailRecyclerView);
    // Waits on the adapter's count rather than on laid-out rows, so all ten alarms are known to be
    // loaded.
    AppHostAccess.waitFor(() -> list.getAdapter().getItemCount() == 10);

    alarms.requireView().findViewById(R.id.detailImageButton).performClick();
    AppHostAccess.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // The refusal shows a dialog and leaves navigation on the alarms page instead of opening the
    // editor.
    assertEquals(R.id.alarms_fragment, AppHostAccess.nav(shell).getCurrentDestination().getId());
  }

  @Test
  public void editingAnAlarmSavesItOnThePlayer() throws Exception {
    LibraryRoutes.addCard(backend, "card-2", "Birdsong", "yoto", "music", "Birds");
    // card-2 in a card list named "alarms" is expected to be the single sound row in the editor.
    LibraryRoutes.addCardList(backend, "alarms", "Alarms", "Sounds", "card-2");
    Activity shell = openAlarms("[\"0111110,0700,card-1,,,8,1\"]");
    RecyclerView list = AppHostAccess.screen(shell).requireView().findViewById(R.id.detailRecyclerView);
    AppHostAccess.waitFor(() -> list.getChildCount() == 1);
    list.getChildAt(0).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof EditAlarmFragment);

    // the editor: another sound card, Sunday as well, one step louder, then save
    View editor = AppHostAccess.screen(shell).requireView();
    RecyclerView sounds = editor.findViewById(R.id.settingsRecyclerView);
    AppHostAccess.waitFor(() -> sounds.getChildCount() == 1);
    sounds.getChildAt(0).findViewById(R.id.radio_button).performClick();
    editor.findViewById(R.id.settingsCheckBoxSeventh).performClick();
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    editor.findViewById(R.id.increaseButton).performClick();
    editor.findViewById(R.id.settingsButtonFourth).performClick();
    AppHostAccess.waitFor(() -> {
      try {
        // Expected result: the day field goes from 0111110 to 0111111 (the seventh checkbox),
        // card-1 becomes card-2, 8 becomes 9 after one increase, and the last field stays 1.
        return config().contains("\"alarms\":[\"0111111,0700,card-2,,,9,1\"]");
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    // Saving also returns to the alarms page.
    AppHostAccess.waitFor(() -> AppHostAccess.nav(shell).getCurrentDestination().getId() == R.id.alarms_fragment);
  }
}
