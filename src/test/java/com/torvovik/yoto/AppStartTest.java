/*
 * Checks two app starts through AppHost.launch, which runs the launcher and then follows the
 * activity it opens, for up to two steps. A first run with a deep link lands on the landing
 * destination, with the bottom tabs hidden and the environment preference set to Live. A run where
 * UserService already holds a user lands on the tabs destination, and selecting each bottom tab
 * then shows its screen. Both tests read the shell's NavController through the fragment at
 * nav_host_fragment.
 */
package com.torvovik.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.library.model.TextHolder;
import app.user.UserService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The launcher shows the splash, then opens the shell: the landing on a first run, else the library and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  /** Each test boots the Application again, and it starts Koin again. */
  @After
  public void stopKoin() {
    // Clears the global Koin context, so the Application booted for the next test starts Koin on
    // an empty context instead of one still holding this test's instances.
    GlobalContext.INSTANCE.stopKoin();
  }

  /**
   * The casts assume the activity is a FragmentActivity hosting a NavHostFragment at
   * nav_host_fragment; otherwise this throws instead of returning a controller.
   */
  private static NavController navController(Activity shown) {
    return ((NavHostFragment) ((FragmentActivity) shown).getSupportFragmentManager()
        .findFragmentById(R.id.nav_host_fragment)).getNavController();
  }

  @Test
  public void launcherReachesMainActivityWithLiveEnvironment() throws Exception {
    // Two steps are the launcher and the shell it opens; a null file means no screenshot is
    // written.
    Activity shown = AppHost.launch("https://link.example/navigate", null, 2);
    assertEquals(MainActivity.class, shown.getClass());
    // Expects the launcher to hand its deeplinkurl extra on to the intent that started the shell.
    assertEquals("https://link.example/navigate", shown.getIntent().getStringExtra("deeplinkurl"));
    View tabs = shown.findViewById(R.id.navigationView);
    assertNotNull(tabs);
    // First run: the landing shows full screen, without the tabs.
    assertEquals(R.id.landingDestination, navController(shown).getCurrentDestination().getId());
    assertEquals(View.GONE, tabs.getVisibility());
    // The launcher writes this preference into app_preferences before the shell opens; with no
    // environment chosen, the expected value is Live.
    String env = RuntimeEnvironment.getApplication()
        .getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("environment", null);
    assertEquals("Live", env);
  }

  @Test
  public void signedInStartOpensTheLibraryAndEachTabItsScreen() throws Exception {
    TextHolder user = new TextHolder();
    user.setText("user-1");
    ((UserService) GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(UserService.class), null, null))
        .setCredentialsHolder(user);
    Activity shown = AppHost.launch(null, null, 2);
    NavController nav = navController(shown);
    assertEquals(R.id.tabsDestination, nav.getCurrentDestination().getId());

    BottomNavigationView tabs = shown.findViewById(R.id.navigationView);
    // Pairs each tab item with the destination it should show, for example tab_players with
    // accountDestination; the library tab comes last, so the loop ends back on the tabs
    // destination.
    int[][] tabToScreen = {
        {R.id.tab_players, R.id.accountDestination}, {R.id.tab_news, R.id.newsDestination},
        {R.id.tab_store, R.id.storeDestination}, {R.id.tab_menu, R.id.menuDestination},
        {R.id.tab_library, R.id.tabsDestination}};
    for (int[] pair : tabToScreen) {
      tabs.setSelectedItemId(pair[0]);
      ShadowLooper.idleMainLooper();
      // a tab's destination is a screen or a nested graph whose start screen is shown
      androidx.navigation.NavDestination shownScreen = nav.getCurrentDestination();
      // If the current id equals the expected one, this compares the expected id with itself.
      // Otherwise it compares the expected id with the parent graph's id, so a tab leading to a
      // nested graph passes while that graph's start screen is shown.
      assertEquals(pair[1], shownScreen.getId() == pair[1] ? pair[1] : shownScreen.getParent().getId());
    }
  }
}
