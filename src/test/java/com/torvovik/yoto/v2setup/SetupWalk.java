package com.torvovik.yoto.v2setup;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import app.ui.dialogs.PlayerListener;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowLooper;
import standin.BackendServer;

/** The set-up walk the set-up tests share: from the account's "start setup" to the player's code page. */
public final class SetupWalk {
  private SetupWalk() {}

  /** Signs email in on the started stand-in, starts the app and opens the set-up as the account tab's "start setup". */
  public static Activity startSetup(BackendServer backend, String email) throws Exception {
    AppHostAccess.signIn(backend, email);
    Activity shell = AppHostAccess.launch();
    KoinJavaComponent.<PlayerListener>get(PlayerListener.class).setMuted(false);
    idle();
    return shell;
  }

  /** From the set-up's start, through "get started", to turning the player on. */
  public static void toTurnOn(Activity shell) {
    click(shell, R.id.list_second_layout);
    click(shell, R.id.get_started_close_button);
    assertTrue(screen(shell) instanceof V2TurnOnYourYotoFragment);
  }

  /** From turning the player on, through press and hold, to the page for the code the player shows. */
  public static V2EnterCodeFragment toCodePage(Activity shell) {
    click(shell, R.id.itemSetupPrimaryButton);
    click(shell, R.id.pressAndHoldSetupNetwork);
    return (V2EnterCodeFragment) screen(shell);
  }

  /** Types the six characters into the code page and confirms them. */
  public static void enterCode(Activity shell, String code) {
    V2EnterCodeFragment page = (V2EnterCodeFragment) screen(shell);
    EditText[] boxes = {page.binding.popcode1, page.binding.popcode2, page.binding.popcode3,
        page.binding.popcode4, page.binding.popcode5, page.binding.popcode6};
    for (int i = 0; i < 6; i++) boxes[i].setText(code.substring(i, i + 1));
    click(shell, R.id.close_button);
  }

  public static Fragment screen(Activity shell) {
    return AppHostAccess.screen(shell);
  }

  public static void click(Activity shell, int id) {
    screen(shell).requireView().findViewById(id).performClick();
    idle();
  }

  /** Lets the app's frames and delayed steps run. */
  public static void idle() {
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
  }

  /** Waits for the calls to the stand-ins, letting the app's clock run meanwhile. */
  public static void step(BooleanSupplier condition) throws InterruptedException {
    AppHostAccess.waitFor(() -> {
      ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
      return condition.getAsBoolean();
    });
  }
}
