package com.torvovik.yoto.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.user.UserService;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import standin.BackendServer;

/** J03: sign in against the sign-in service; a wrong password shows the app's error. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
  private final BackendServer backend = new BackendServer();

  @Before
  public void startBackend() throws Exception {
    backend.start();
    backend.useForApp();
    AppHostAccess.signUp(backend.url(), "parent@example.com", "right-pass-1");
  }

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void wrongPasswordShowsErrorThenRightOneSignsIn() throws Exception {
    FragmentActivity shell = (FragmentActivity) AppHostAccess.launch();
    AppHostAccess.nav(shell).navigate(R.id.mainDestination);
    View login = AppHostAccess.screen(shell).requireView();
    ((EditText) login.findViewById(R.id.passwordField)).setText("parent@example.com");
    EditText password = login.findViewById(R.id.registerEmailField);
    TextView subtitle = login.findViewById(R.id.subtitleText);

    password.setText("wrong-pass-1");
    login.findViewById(R.id.submitButton).performClick();
    String incorrect = shell.getString(R.string.login_incorrect_credentials);
    AppHostAccess.waitFor(() -> incorrect.contentEquals(subtitle.getText()));

    password.setText("right-pass-1");
    login.findViewById(R.id.submitButton).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.nav(shell).getCurrentDestination().getId() == R.id.subscribeToNewsDestination);
    UserService users = KoinJavaComponent.get(UserService.class);
    assertFalse(users.getAccessToken().isEmpty());
    assertEquals(2, backend.requests.stream().filter(r -> "/oauth/token".equals(r.get("path"))).count());
  }
}
