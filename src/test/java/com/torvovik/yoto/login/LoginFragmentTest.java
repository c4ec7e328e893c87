package com.torvovik.yoto.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import app.preferences.PreferenceKeys;
import app.user.UserService;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.library.MyLibraryFragment;
import com.torvovik.yoto.library.SignedInLibrary;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.AccountRoutes;
import standin.BackendServer;
import standin.LibraryRoutes;

/** Sign in from the landing against the sign-in service; a wrong password shows the app's error. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
  private final BackendServer backend = new BackendServer();

  @Before
  public void startBackend() throws Exception {
    backend.start();
    backend.useForApp();
    AppHostAccess.signUp(backend.url(), "parent@example.com", "right-pass-1");
    LibraryRoutes.addCard(backend, "moon1", "Moon Stories", "yoto", "stories", "Full Moon");
    LibraryRoutes.addToLibrary(backend, "parent@example.com", "moon1", "physical");
    // the account has answered the news sign-up before, so it is not asked again
    AccountRoutes.setPreference(backend, "parent@example.com", "marketingEmail", false);
    AccountRoutes.setPreference(backend, "parent@example.com", "productEmail", true);
  }

  @After
  public void stop() {
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void wrongPasswordShowsErrorThenRightOneSignsIn() throws Exception {
    SignedInLibrary.INSTANCE.networkUp();
    FragmentActivity shell = (FragmentActivity) AppHostAccess.launch();
    View login = logInFromLanding(shell);
    ((EditText) login.findViewById(R.id.passwordField)).setText("parent@example.com");
    EditText password = login.findViewById(R.id.registerEmailField);
    TextView subtitle = login.findViewById(R.id.subtitleText);

    password.setText("wrong-pass-1");
    login.findViewById(R.id.submitButton).performClick();
    String incorrect = shell.getString(R.string.login_incorrect_credentials);
    AppHostAccess.waitFor(() -> incorrect.contentEquals(subtitle.getText()));

    password.setText("right-pass-1");
    login.findViewById(R.id.submitButton).performClick();
    // the landing's sign-in ends on the library (no news sign-up to answer), tabs shown, with the account's card
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof MyLibraryFragment);
    MyLibraryFragment library = (MyLibraryFragment) AppHostAccess.screen(shell);
    assertTrue(shows(library.requireView(), shell.getString(R.string.tab_owned)));
    AppHostAccess.waitFor(() -> library.getCardsHelper().getItemCount() == 1);
    assertEquals(View.VISIBLE, shell.findViewById(R.id.navigationView).getVisibility());
    UserService users = KoinJavaComponent.get(UserService.class);
    assertFalse(users.getAccessToken().isEmpty());
    assertEquals(2, backend.requests.stream().filter(r -> "/oauth/token".equals(r.get("path"))).count());
    assertTrue(signedInFlags());
  }

  /**
   * From the app's start: accept the landing's terms, then its "log in". The landing throttles the tap
   * on the app-wide clock of its last throttled action, so the clock moves on only as far as it needs.
   */
  static View logInFromLanding(FragmentActivity shell) throws InterruptedException {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHostAccess.waitFor(() -> {
      shell.findViewById(R.id.loginButton).performClick();
      if (AppHostAccess.screen(shell) instanceof LoginFragment) return true;
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      return false;
    });
    return AppHostAccess.screen(shell).requireView();
  }

  /** The signed-in flag the library's review check reads from the app's settings. */
  public static boolean signedInFlags() {
    SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0);
    return settings.getBoolean(PreferenceKeys.isLoggedIn.getKey(), false);
  }

  /** Whether the page shows this text in a view on screen. */
  public static boolean shows(View v, String text) {
    if (!v.isShown()) return false;
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
    }
    return false;
  }
}
