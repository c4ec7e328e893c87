/*
 * Follows a password reset from the sign-in screen. Before each test an account is registered on
 * the BackendServer. The address typed on the login screen is carried into ForgotPasswordFragment,
 * and submitting it returns the app to LoginFragment. The test then requires a reset token stored
 * for that address and a visible message on the login screen.
 */
package com.torvovik.yoto.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;

/** From the sign-in screen, ask for a password reset; the service sends it and login says so. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {
  private final BackendServer backend = new BackendServer();

  @Before
  public void startBackend() throws Exception {
    backend.start();
    backend.useForApp();
    AppHostAccess.signUp(backend.url(), "parent@example.com", "right-pass-1");
  }

  @After
  public void stop() {
    // Stopping Koin's global context lets the next test's app start its dependency graph anew.
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void resetRequestReachesTheServiceAndReturnsToLogin() throws Exception {
    FragmentActivity shell = (FragmentActivity) AppHostAccess.launch();
    AppHostAccess.nav(shell).navigate(R.id.mainDestination);
    View login = AppHostAccess.screen(shell).requireView();
    ((EditText) login.findViewById(R.id.passwordField)).setText("parent@example.com");
    login.findViewById(R.id.registerButton).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof ForgotPasswordFragment);

    View forgot = AppHostAccess.screen(shell).requireView();
    // The address typed on the login screen must reach the reset screen unchanged, so the reset
    // goes to the registered account.
    assertEquals("parent@example.com", ((EditText) forgot.findViewById(R.id.inputField)).getText().toString());
    forgot.findViewById(R.id.loginButton).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof LoginFragment);
    // A non-null token shows the reset request actually reached the backend, not just that the
    // screen changed.
    assertNotNull(backend.passwordResetToken("parent@example.com"));
    assertEquals(View.VISIBLE, AppHostAccess.screen(shell).requireView().findViewById(R.id.messageText).getVisibility());
  }
}
