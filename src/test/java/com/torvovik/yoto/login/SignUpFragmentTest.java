package com.torvovik.yoto.login;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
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

/** J05: create an account from the sign-in screen; the service then accepts it for sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest {
  private final BackendServer backend = new BackendServer();

  @Before
  public void startBackend() throws Exception {
    backend.start();
    backend.useForApp();
  }

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void newAccountIsCreatedAndSignedIn() throws Exception {
    FragmentActivity shell = (FragmentActivity) AppHostAccess.launch();
    AppHostAccess.nav(shell).navigate(R.id.mainDestination);
    View login = AppHostAccess.screen(shell).requireView();
    ((EditText) login.findViewById(R.id.passwordField)).setText("new@example.com");
    login.findViewById(R.id.cancelButton).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof SignUpFragment);

    View signUp = AppHostAccess.screen(shell).requireView();
    assertEquals("new@example.com", ((EditText) signUp.findViewById(R.id.settingsEmailField)).getText().toString());
    ((EditText) signUp.findViewById(R.id.bioField)).setText("secret-pass-7");
    signUp.findViewById(R.id.saveButton).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.nav(shell).getCurrentDestination().getId() == R.id.subscribeToNewsDestination);
    assertEquals(1, backend.requests.stream().filter(r -> "/dbconnections/signup".equals(r.get("path"))).count());

    // The same address cannot sign up twice.
    AppHostAccess.nav(shell).navigate(R.id.loginDestination);
    View again = AppHostAccess.screen(shell).requireView();
    ((EditText) again.findViewById(R.id.passwordField)).setText("new@example.com");
    again.findViewById(R.id.cancelButton).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof SignUpFragment);
    View second = AppHostAccess.screen(shell).requireView();
    ((EditText) second.findViewById(R.id.bioField)).setText("secret-pass-7");
    second.findViewById(R.id.saveButton).performClick();
    TextView error = second.findViewById(R.id.versionText);
    String exists = shell.getString(R.string.sign_up_already_exists);
    AppHostAccess.waitFor(() -> exists.contentEquals(error.getText()));
  }
}
