/*
 * Walks a new account from sign-up to sign-out and a second attempt. The landing leads to login,
 * and the typed address carries into SignUpFragment, where saving creates the account. The news
 * screen's two boxes are ticked, and the test waits until the backend holds both preferences, then
 * for the empty library with the navigation bar shown. Finally it logs out from the Players tab,
 * starts sign-up again with the same address and waits for the already-exists message.
 */
package com.torvovik.yoto.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import app.databinding4.BaseItemBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.library.MyLibraryFragment;
import com.torvovik.yoto.players.AccountFragment;
import com.torvovik.yoto.players.LoggedOutFragment;
import com.torvovik.yoto.v2link.V2SubscribeToNewsFragment;
import com.torvovik.yoto.v2setup.SetupWalk;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.AccountRoutes;
import standin.BackendServer;

/** Create an account from the sign-in screen; it is signed in at once, answers the news sign-up, and its address cannot sign up again. */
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
    // Reuses LoginFragmentTest's landing flow, which accepts the terms dialog and repeats the
    // log-in tap until LoginFragment shows.
    View login = LoginFragmentTest.logInFromLanding(shell);
    ((EditText) login.findViewById(R.id.passwordField)).setText("new@example.com");
    login.findViewById(R.id.cancelButton).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof SignUpFragment);

    View signUp = AppHostAccess.screen(shell).requireView();
    assertEquals("new@example.com", ((EditText) signUp.findViewById(R.id.settingsEmailField)).getText().toString());
    ((EditText) signUp.findViewById(R.id.bioField)).setText("secret-pass-7");
    signUp.findViewById(R.id.saveButton).performClick();
    // the new account is asked for its news choices; both ticked, they reach the account
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof V2SubscribeToNewsFragment
        && AppHostAccess.screen(shell).requireView().isShown());
    // The news screen is a data-binding layout, so its binding is taken from the root view to
    // reach both check boxes and the action button.
    BaseItemBinding news = DataBindingUtil.getBinding(AppHostAccess.screen(shell).requireView());
    SetupWalk.readable(shell);
    news.checkBox.performClick();
    news.secondCheckBox.performClick();
    news.actionButton.performClick();
    // The backend is polled until productEmail reads TRUE; marketingEmail is then checked once,
    // since both boxes were ticked.
    AppHostAccess.waitFor(() -> Boolean.TRUE.equals(AccountRoutes.preference(backend, "new@example.com", "productEmail")));
    assertEquals(Boolean.TRUE, AccountRoutes.preference(backend, "new@example.com", "marketingEmail"));
    // then it ends on its (empty) library, tabs shown
    String empty = shell.getString(R.string.library_empty_title);
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof MyLibraryFragment
        && LoginFragmentTest.shows(AppHostAccess.screen(shell).requireView(), empty));
    assertEquals(View.VISIBLE, shell.findViewById(R.id.navigationView).getVisibility());
    // Exactly one request to /dbconnections/signup must appear in the backend's log for this whole
    // flow.
    assertEquals(1, backend.requests.stream().filter(r -> "/dbconnections/signup".equals(r.get("path"))).count());
    // signedInFlags reads isLoggedIn from app_preferences; it must be true here and false after
    // the logout below.
    assertTrue(LoginFragmentTest.signedInFlags());

    // logged out from the Players tab, the same address cannot sign up twice
    ((BottomNavigationView) shell.findViewById(R.id.navigationView)).setSelectedItemId(R.id.tab_players);
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof AccountFragment);
    // On the account screen, retryButton opens a confirmation dialog; its positive button logs
    // out.
    AppHostAccess.screen(shell).requireView().findViewById(R.id.retryButton).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof LoggedOutFragment);
    assertFalse(LoginFragmentTest.signedInFlags());
    // From the logged-out screen, firstButton leads back to sign-up, where the same address and
    // password are typed again.
    AppHostAccess.screen(shell).requireView().findViewById(R.id.firstButton).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof SignUpFragment);
    View second = AppHostAccess.screen(shell).requireView();
    ((EditText) second.findViewById(R.id.settingsEmailField)).setText("new@example.com");
    ((EditText) second.findViewById(R.id.bioField)).setText("secret-pass-7");
    second.findViewById(R.id.saveButton).performClick();
    TextView error = second.findViewById(R.id.versionText);
    String exists = shell.getString(R.string.sign_up_already_exists);
    // The error text is polled because it appears only after the backend answers the second
    // sign-up.
    AppHostAccess.waitFor(() -> exists.contentEquals(error.getText()));
  }
}
