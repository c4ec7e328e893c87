package com.torvovik.yoto.players;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.login.LoginFragment;
import com.torvovik.yoto.login.LoginFragmentTest;
import com.torvovik.yoto.login.SignUpFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import standin.AccountRoutes;
import standin.BackendServer;

/** The signed-out Players page: sign up, log in (back to the Players page, signed in) and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class LoggedOutFragmentTest {
  private final BackendServer backend = new BackendServer();

  @Before
  public void startBackend() throws Exception {
    backend.start();
    // Called before the account is created and before the app is launched.
    backend.useForApp();
    AppHostAccess.signUp(backend.url(), "parent@example.com", "right-pass-1");
    AccountRoutes.addPlayer(backend, "parent@example.com", "player-1", "Kitchen player", true);
    AccountRoutes.setPreference(backend, "parent@example.com", "marketingEmail", true); // news sign-up answered
    AccountRoutes.setPreference(backend, "parent@example.com", "productEmail", false);
  }

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void signedOutPageLeadsToSignUpLoginAndPrivacy() throws Exception {
    // No sign-in happens here, so the tab shows the signed-out page.
    FragmentActivity shell = (FragmentActivity) AppHostAccess.launch();
    BottomNavigationView tabs = shell.findViewById(R.id.navigationView);
    tabs.setSelectedItemId(R.id.tab_players);
    // the account page hands over to the signed-out page when no one is signed in
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof LoggedOutFragment);
    View page = AppHostAccess.screen(shell).requireView();
    // Handing over to the signed-out page keeps the Players tab selected.
    assertEquals(R.id.tab_players, tabs.getSelectedItemId());

    page.findViewById(R.id.thirdButton).performClick();
    // The privacy button starts an activity rather than a screen in the shell; the test reads the
    // started intent's data.
    Intent privacy = Shadows.shadowOf(shell).getNextStartedActivity();
    assertEquals("https://cardaudio.example/legal/privacy-policy", privacy.getDataString());

    page.findViewById(R.id.firstButton).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof SignUpFragment);

    // Back from sign-up lands on login, not on the signed-out page, so a second back is needed to
    // return there.
    shell.getOnBackPressedDispatcher().onBackPressed();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof LoginFragment);
    shell.getOnBackPressedDispatcher().onBackPressed();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof LoggedOutFragment);
    AppHostAccess.screen(shell).requireView().findViewById(R.id.secondButton).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof LoginFragment);
    View login = AppHostAccess.screen(shell).requireView();
    ((EditText) login.findViewById(R.id.passwordField)).setText("parent@example.com");
    ((EditText) login.findViewById(R.id.registerEmailField)).setText("right-pass-1");
    login.findViewById(R.id.submitButton).performClick();
    // back on the Players page, tabs shown, with the account's player
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof AccountFragment
        && LoginFragmentTest.shows(AppHostAccess.screen(shell).requireView(), "Kitchen player"));
    // After login the bottom tabs are shown again and the Players tab is still the selected one.
    assertEquals(View.VISIBLE, tabs.getVisibility());
    assertEquals(R.id.tab_players, tabs.getSelectedItemId());
  }
}
