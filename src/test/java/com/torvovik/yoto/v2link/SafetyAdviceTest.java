package com.torvovik.yoto.v2link;

import static com.torvovik.yoto.v2setup.SetupWalk.click;
import static com.torvovik.yoto.v2setup.SetupWalk.step;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.torvovik.yoto.R;
import com.torvovik.yoto.library.MyLibraryFragment;
import com.torvovik.yoto.menu.Browser;
import com.torvovik.yoto.v2setup.SetupWalk;
import com.torvovik.yoto.v2setup.V2ConnectToWifiSuccessFragment;
import com.torvovik.yoto.v2setup.V2PairMyPhoneFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import standin.BackendServer;
import standin.SetupRoutes;
import standin.StandInPlayer;

/**
 * J46 from the app's start: a player online already but in no family is set up and the phone
 * linked; the safety advice follows, its link opens the conformity page, accepting goes on to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyAdviceTest {
  private BackendServer backend;
  private StandInPlayer player;
  private Activity shell;

  @After
  public void tearDown() {
    GlobalContext.INSTANCE.stopKoin();
    if (player != null) player.stop();
    if (backend != null) backend.stop();
  }

  @Test
  public void userAcceptsTheSafetyAdviceAfterLinkingThePhone() throws Exception {
    backend = new BackendServer();
    backend.start();
    player = new StandInPlayer(backend, true, "New player");
    player.start();
    player.useForApp();
    SetupRoutes.onlineInNoFamily(backend, player.deviceId);
    Browser.INSTANCE.install();
    shell = SetupWalk.startSetup(backend, "safety@example.com");
    SetupWalk.toTurnOn(shell);
    SetupWalk.toCodePage(shell);
    SetupWalk.enterCode(shell, player.popCode);
    step(() -> screen() instanceof V2ConnectToWifiSuccessFragment);
    click(shell, R.id.successButton);
    step(() -> screen() instanceof V2PairMyPhoneFragment);
    click(shell, R.id.closePrimaryButton);
    step(() -> screen() instanceof SafetyAdviceFragment);
    SetupWalk.readable(shell);

    TextView text = screen().requireView().findViewById(R.id.safetyText);
    Spanned advice = (Spanned) text.getText();
    advice.getSpans(0, advice.length(), ClickableSpan.class)[0].onClick(text);
    Intent opened = Shadows.shadowOf(shell).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("https://company.example/legal/conformity", opened.getDataString());

    click(shell, R.id.acceptButton);
    step(() -> screen() instanceof MyLibraryFragment);
  }

  private Fragment screen() {
    return SetupWalk.screen(shell);
  }
}
