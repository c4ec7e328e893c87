/*
 * Robolectric tests that sign into a local BackendServer with two players in the family, launch
 * the app, and drive its screens by clicks and navigation. Setup starts the server before signing
 * in and keeps the second player's device id; teardown stops both the server and Koin, so the
 * global container is cleared between tests. The downloads tests seed three cards in different
 * download states on that player, reach the downloads screen through the Players tab and the
 * status card, and read titles, progress and a count from its three lists. The health test
 * navigates straight to its destination with an error code argument.
 */
package com.torvovik.yoto.playersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.create.ComposeNodes;
import com.torvovik.yoto.library.SignedInLibrary;
import com.torvovik.yoto.playersettings.card_status.downloads.DownloadsFragment;
import com.torvovik.yoto.playersettings.playerhealth.PlayerHealthFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;
import standin.SettingsRoutes;

/** The cards on the player and their search, from the Players tab's device row and the status card, and player health, reached by its destination only. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsAndHealthTest {
  private static final String EMAIL = "ann@example.org";
  /**
   * An instance field, so with JUnit's one instance per test each test gets its own server.
   */
  private final BackendServer backend = new BackendServer();
  private FragmentActivity shell;
  private String playerId;

  @Before
  public void signInWithAPlayer() throws Exception {
    backend.start();
    AppHostAccess.signIn(backend, EMAIL);
    // Index 1 is the newer player ("New player") in the order twoPlayers builds them; its id is
    // where the downloads are seeded.
    playerId = PlayerSettingsTestSupport.twoPlayers(backend, EMAIL)[1].deviceId;
    SignedInLibrary.INSTANCE.networkUp();
    // Launched only after sign-in and the players exist, so the app starts already signed in with
    // both players in the family.
    shell = (FragmentActivity) AppHostAccess.launch();
  }

  @After
  public void stop() {
    backend.stop();
    GlobalContext.INSTANCE.stopKoin();
  }

  /**
   * Measures and lays the list out in a fixed 1080 by 2000 box so it creates child views for its
   * items and getChildCount and getChildAt can see them; callers run it again on each poll so
   * newly bound data shows up.
   */
  private static RecyclerView list(Fragment page, int id) {
    RecyclerView list = page.requireView().findViewById(id);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    return list;
  }

  /** Players tab -> the player's row -> its settings -> the status card's downloads row. */
  private Fragment openDownloads() throws Exception {
    // Seeded before the screen opens so its first load sees all three: downloaded goes to the
    // first list, downloading (2 of 5 tracks) to the second and not-downloaded to the third, as
    // the test's assertions read them.
    SettingsRoutes.addDownload(backend, playerId, "card-1", "Bedtime Stories", "downloaded");
    SettingsRoutes.addDownload(backend, playerId, "card-2", "Ocean Sounds", "not-downloaded");
    SettingsRoutes.addDownload(backend, playerId, "card-3", "Animal Songs", "downloading", 2, 5);
    // The status card is a child fragment of the settings screen, found by its tag.
    Fragment status = PlayerSettingsTestSupport.openPlayer(shell, "New player").getChildFragmentManager().findFragmentByTag("status");
    // The card's view is created after the settings screen, so it is awaited before its downloads
    // row is clicked.
    AppHostAccess.waitFor(() -> status.getView() != null);
    status.requireView().findViewById(R.id.edit_row_layout).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof DownloadsFragment);
    Fragment downloads = AppHostAccess.screen(shell);
    // One row in the first list, the single downloaded card, signals that the downloads have
    // loaded.
    AppHostAccess.waitFor(() -> list(downloads, R.id.mainRecyclerViewFirst).getChildCount() == 1);
    return downloads;
  }

  @Test
  public void downloadsRowListsTheCardsOnThePlayer() throws Exception {
    Fragment downloads = openDownloads();
    TextView title = list(downloads, R.id.mainRecyclerViewFirst).getChildAt(0).findViewById(R.id.card_title);
    assertEquals("Bedtime Stories", title.getText().toString());
    TextView queued = list(downloads, R.id.mainRecyclerViewThird).getChildAt(0).findViewById(R.id.card_title);
    assertEquals("Ocean Sounds", queued.getText().toString());
    View loading = list(downloads, R.id.mainRecyclerViewSecond).getChildAt(0);
    assertEquals("2 of 5 tracks", ((TextView) loading.findViewById(R.id.card_subtitle)).getText().toString());
    // One of the three seeded cards is in the downloaded state, giving "1 of 3".
    assertEquals("1 of 3 cards downloaded", ((TextView) downloads.requireView().findViewById(R.id.mainTextFourth)).getText().toString());
  }

  @Test
  public void searchKeepsOnlyTheMatchingCards() throws Exception {
    Fragment downloads = openDownloads();
    // Tapping the search container reveals the search layout, which is awaited before typing.
    downloads.requireView().findViewById(R.id.search_container).performClick();
    AppHostAccess.waitFor(() -> downloads.requireView().findViewById(R.id.search_layout).isShown());
    ((EditText) downloads.requireView().findViewById(R.id.search_input)).setText("ocean");
    // The first section, holding "Bedtime Stories", hides once the filter is applied, as that
    // title has no match; lowercase "ocean" still keeps "Ocean Sounds".
    AppHostAccess.waitFor(() -> !downloads.requireView().findViewById(R.id.mainLayoutFirst).isShown());
    TextView queued = list(downloads, R.id.mainRecyclerViewThird).getChildAt(0).findViewById(R.id.card_title);
    assertEquals("Ocean Sounds", queued.getText().toString());
  }

  @Test
  public void playerHealthShowsTheErrorCodeItWasOpenedWith() throws Exception {
    // no screen navigates to the page: it is reached by its destination in the settings graph
    Bundle settings = new Bundle();
    settings.putString("deviceId", "player-1");
    // The settings graph is entered first with a device id, and the health destination is
    // navigated to on top of it.
    AppHostAccess.nav(shell).navigate(R.id.playersettings_navigation, settings);
    Bundle args = new Bundle();
    args.putString("errorCode", "WSUN");
    AppHostAccess.nav(shell).navigate(R.id.playerHealthDestination, args);
    Fragment health = AppHostAccess.screen(shell);
    assertTrue(health instanceof PlayerHealthFragment);
    assertEquals("Player health", ((TextView) health.requireView().findViewById(R.id.toolbarTitle)).getText().toString());
    // The error code is drawn with Compose rather than a TextView, so it is read through
    // ComposeNodes.texts and polled for.
    AppHostAccess.waitFor(() -> ComposeNodes.texts(health.requireView()).contains("Error code: WSUN"));
  }
}
