package com.torvovik.yoto.v2link;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import app.ui.dialogs.PlayerListener;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.v2setup.V2ConnectToWifiSuccessFragment;
import com.torvovik.yoto.v2setup.V2EnterCodeFragment;
import com.torvovik.yoto.v2setup.V2PairMyPhoneFragment;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.BackendServer;
import standin.SetupRoutes;
import standin.StandInPlayer;

/**
 * J44 from the app's start: a player already set up in another family; the user enters
 * its code and links the phone, and joins the player's family (leaving their own).
 */
@RunWith(RobolectricTestRunner.class)
public class JoinFamilyTest {
  private static final String OWNER = "owner@example.com";
  private static final String ME = "joiner@example.com";
  private BackendServer backend;
  private StandInPlayer player;
  private Activity shell;

  @After
  public void tearDown() {
    GlobalContext.INSTANCE.stopKoin();
    if (player != null) player.stop();
    if (backend != null) backend.stop();
  }

  /** J44: the user joins the player's family from the link step. */
  @Test
  public void userJoinsThePlayersFamily() throws Exception {
    toJoinFamily();
    assertTrue(!SetupRoutes.sameFamily(backend, ME, OWNER));
    V2JoinFamilyAccountFragment join = (V2JoinFamilyAccountFragment) screen();
    V2JoinFamilyAccountFragment.getBinding(join).secondaryButton.performClick();
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    step(() -> SetupRoutes.sameFamily(backend, ME, OWNER));
  }

  /** Signed in, the set-up started, the player's code entered, the phone linked. */
  private void toJoinFamily() throws Exception {
    backend = new BackendServer();
    backend.start();
    // a player whose code says it is online already (the code's "B" path): no hotspot step
    player = new StandInPlayer(backend, true, "Family player");
    player.start();
    player.useForApp();
    AppHostAccess.signUp(backend.url(), OWNER, AppHostAccess.PASSWORD);
    SetupRoutes.setUpFor(backend, OWNER, player.deviceId);
    AppHostAccess.signIn(backend, ME);
    shell = AppHostAccess.launch();
    KoinJavaComponent.<PlayerListener>get(PlayerListener.class).setMuted(false);
    idle();

    click(R.id.list_second_layout);
    click(R.id.get_started_close_button);
    click(R.id.itemSetupPrimaryButton);
    click(R.id.pressAndHoldSetupNetwork);
    V2EnterCodeFragment enterCode = (V2EnterCodeFragment) screen();
    EditText[] boxes = {enterCode.binding.popcode1, enterCode.binding.popcode2, enterCode.binding.popcode3,
        enterCode.binding.popcode4, enterCode.binding.popcode5, enterCode.binding.popcode6};
    for (int i = 0; i < 6; i++) boxes[i].setText(player.popCode.substring(i, i + 1));
    click(R.id.close_button);
    step(() -> screen() instanceof V2ConnectToWifiSuccessFragment);
    click(R.id.successButton);
    step(() -> screen() instanceof V2PairMyPhoneFragment);
    click(R.id.closePrimaryButton);
    step(() -> screen() instanceof V2JoinFamilyAccountFragment);
  }

  private Fragment screen() {
    return AppHostAccess.screen(shell);
  }

  private void click(int id) {
    screen().requireView().findViewById(id).performClick();
    idle();
  }

  private static void idle() {
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
  }

  private static void step(BooleanSupplier condition) throws InterruptedException {
    AppHostAccess.waitFor(() -> {
      ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
      return condition.getAsBoolean();
    });
  }
}
