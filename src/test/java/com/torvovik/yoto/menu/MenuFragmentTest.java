/*
 * Launches the app, switches to the Menu tab and clicks three of its action views in turn. After
 * each click it waits for the expected screen or destination, then presses back. Every step polls
 * because tab switches and navigation settle asynchronously. Each back press must land on
 * MenuFragment again before the next view is looked up, because the lookup goes through whichever
 * screen is current.
 */
package com.torvovik.yoto.menu;


import android.app.Activity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

/** The Menu tab's page: help opens the help page, starting and resuming set-up open the set-up flow. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void menuOpensHelpAndSetup() throws Exception {
    Activity shell = AppHostAccess.launch();
    ((BottomNavigationView) shell.findViewById(R.id.navigationView)).setSelectedItemId(R.id.tab_menu);
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof MenuFragment);

    AppHostAccess.screen(shell).requireView().findViewById(R.id.secondaryAction).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof GetHelpFragment);
    shell.onBackPressed();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof MenuFragment);

    AppHostAccess.screen(shell).requireView().findViewById(R.id.quaternaryAction).performClick();
    // The set-up flow is recognised by its navigation destination id rather than by a fragment
    // class.
    AppHostAccess.waitFor(() -> AppHostAccess.nav(shell).getCurrentDestination().getId() == R.id.startSetupDestination);
    shell.onBackPressed();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof MenuFragment);

    AppHostAccess.screen(shell).requireView().findViewById(R.id.tertiaryAction).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.nav(shell).getCurrentDestination().getId() == R.id.turnOnDestination);
  }
}
