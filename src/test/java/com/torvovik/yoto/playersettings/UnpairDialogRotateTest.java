package com.torvovik.yoto.playersettings;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;

/** The phone turns while a player's unpair confirmation is up: the screen comes back without it. */
@RunWith(RobolectricTestRunner.class)
public class UnpairDialogRotateTest {
  private static final String EMAIL = "ann@example.org";
  private final BackendServer backend = new BackendServer();

  @After
  public void stop() {
    backend.stop();
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void turningThePhoneWithTheUnpairDialogUpRestoresTheScreen() throws Exception {
    backend.start();
    AppHostAccess.signIn(backend, EMAIL);
    PlayerSettingsTestSupport.twoPlayers(backend, EMAIL);
    Activity shell = AppHostAccess.launch();
    Fragment settings = PlayerSettingsTestSupport.openPlayer(shell, "New player");
    AppHostAccess.waitFor(() -> settings.requireView().findViewById(R.id.reloadButton) != null);
    settings.requireView().findViewById(R.id.reloadButton).performClick();
    AppHostAccess.waitFor(() -> settings.getChildFragmentManager().findFragmentByTag("unpair_player_dialog") != null);

    // the activity is made again from its saved state, as after a rotation
    Bundle state = new Bundle();
    InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(shell, state);
    Activity again = Robolectric.buildActivity(shell.getClass(), shell.getIntent()).setup(state).get();
    Fragment restored = AppHostAccess.screen(again);
    assertTrue(restored instanceof PlayerSettingsFragment);
    AppHostAccess.waitFor(() -> true);
    assertNull(restored.getChildFragmentManager().findFragmentByTag("unpair_player_dialog"));
  }
}
