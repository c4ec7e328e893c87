package com.torvovik.yoto.v2link;

import static com.torvovik.yoto.v2setup.SetupWalk.click;
import static com.torvovik.yoto.v2setup.SetupWalk.idle;
import static com.torvovik.yoto.v2setup.SetupWalk.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.databinding4.BaseItemBinding;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.v2setup.SetupWalk;
import com.torvovik.yoto.v2setup.V2ConnectToWifiSuccessFragment;
import com.torvovik.yoto.v2setup.V2PairMyPhoneFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.AccountRoutes;
import standin.BackendServer;
import standin.SetupRoutes;
import standin.StandInPlayer;

/**
 * From the app's start: a player already set up in another family; the user enters
 * its code and links the phone, joins the player's family (leaving their own), then opts in to news.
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

  /** The user joins the player's family from the link step. */
  @Test
  public void userJoinsThePlayersFamily() throws Exception {
    toJoinFamily();
    assertTrue(!SetupRoutes.sameFamily(backend, ME, OWNER));
    joinFamily();
    step(() -> SetupRoutes.sameFamily(backend, ME, OWNER));
  }

  /** After joining, the news sign-up saves both choices on the account and goes on to the app. */
  @Test
  public void userOptsInToNews() throws Exception {
    toJoinFamily();
    joinFamily();
    step(() -> screen() instanceof V2SubscribeToNewsFragment);
    V2SubscribeToNewsFragment news = (V2SubscribeToNewsFragment) screen();
    step(() -> bindingOf(news).checkBox.isShown());
    SetupWalk.readable(shell);
    bindingOf(news).checkBox.performClick();
    bindingOf(news).secondCheckBox.performClick();
    bindingOf(news).actionButton.performClick();
    step(() -> Boolean.TRUE.equals(AccountRoutes.preference(backend, ME, "productEmail")));
    assertEquals(Boolean.TRUE, AccountRoutes.preference(backend, ME, "marketingEmail"));
    step(() -> !(screen() instanceof V2SubscribeToNewsFragment));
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
    shell = SetupWalk.startSetup(backend, ME);
    SetupWalk.toTurnOn(shell);
    SetupWalk.toCodePage(shell);
    SetupWalk.enterCode(shell, player.popCode);
    step(() -> screen() instanceof V2ConnectToWifiSuccessFragment);
    click(shell, R.id.successButton);
    step(() -> screen() instanceof V2PairMyPhoneFragment);
    click(shell, R.id.closePrimaryButton);
    step(() -> screen() instanceof V2JoinFamilyAccountFragment);
    SetupWalk.readable(shell);
  }

  /** Leave my family and join (the user has a family), and confirm. */
  private void joinFamily() {
    V2JoinFamilyAccountFragment.getBinding((V2JoinFamilyAccountFragment) screen()).primaryButton.performClick();
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  private static BaseItemBinding bindingOf(V2SubscribeToNewsFragment news) {
    return DataBindingUtil.getBinding(news.requireView());
  }

  private Fragment screen() {
    return SetupWalk.screen(shell);
  }
}
