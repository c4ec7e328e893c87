package com.torvovik.yoto.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.AccountRoutes;
import standin.BackendServer;

/** The signed-in Players tab: players and family, log out, delete, verify, remove a member. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
  private static final String PARENT = "parent@example.com";
  private static final String KID = "kid@example.com";
  private final BackendServer backend = new BackendServer();
  private FragmentActivity shell;

  @Before
  public void signedInWithFamily() throws Exception {
    backend.start();
    AppHostAccess.signIn(backend, PARENT);
    AppHostAccess.signUp(backend.url(), KID, AppHostAccess.PASSWORD);
    AccountRoutes.addFamilyMember(backend, PARENT, KID);
    AccountRoutes.addPlayer(backend, PARENT, "player-1", "Kitchen player", true);
    shell = (FragmentActivity) AppHostAccess.launch();
    ((BottomNavigationView) shell.findViewById(R.id.navigationView)).setSelectedItemId(R.id.tab_players);
    // The player list must hold one row and the member list two (parent, then kid) before any test
    // runs, because every test picks rows by position.
    AppHostAccess.waitFor(() -> isAccountPage()
        && count(R.id.itemList) == 1 && count(R.id.secondList) == 2);
  }

  @After
  public void stop() {
    // Stopping the global Koin context lets the next test's launch start its own.
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  private boolean isAccountPage() {
    return AppHostAccess.screen(shell) instanceof AccountFragment;
  }

  private int count(int listId) {
    RecyclerView list = AppHostAccess.screen(shell).requireView().findViewById(listId);
    // An adapter that is not yet set counts as zero, so a wait keeps polling instead of throwing.
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
  }

  private RecyclerView.ViewHolder row(int listId, int position) {
    RecyclerView list = AppHostAccess.screen(shell).requireView().findViewById(listId);
    // Measuring and laying out at a fixed size makes the list bind its rows;
    // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    return list.findViewHolderForAdapterPosition(position);
  }

  /**
   * Presses the positive button of whichever dialog opened last, which must be an AlertDialog.
   */
  private static void confirm() {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  @Test
  public void listsPlayersAndFamilyMembers() {
    assertEquals("Kitchen player", text(row(R.id.itemList, 0), R.id.deviceNameText));
    assertEquals(PARENT, text(row(R.id.secondList, 0), R.id.memberEmailText));
    assertEquals(KID, text(row(R.id.secondList, 1), R.id.memberEmailText));
  }

  private static String text(RecyclerView.ViewHolder row, int id) {
    return ((TextView) row.itemView.findViewById(id)).getText().toString();
  }

  @Test
  public void verifiesEmailThenLogsOut() throws Exception {
    // the signed-in member's own row offers verification while the address is unverified
    row(R.id.secondList, 0).itemView.findViewById(R.id.cardActionButton).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.widePanelFirstButton).performClick();
    AppHostAccess.waitFor(() -> AccountRoutes.verificationRequested(backend, PARENT));

    AppHostAccess.screen(shell).requireView().findViewById(R.id.retryButton).performClick();
    confirm();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof LoggedOutFragment);
    // Logging out empties the stored access token but, unlike deleting, leaves the account on the
    // backend.
    assertEquals("", KoinJavaComponent.<UserService>get(UserService.class).getAccessToken());
    assertTrue(AccountRoutes.exists(backend, PARENT));
  }

  @Test
  public void deletesTheAccount() throws Exception {
    // Row 0 of the member list is the signed-in parent, so the delete acts on the parent's own
    // account.
    row(R.id.secondList, 0).itemView.findViewById(R.id.memberMoreButton).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.detailsSecondButton).performClick();
    confirm();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof LoggedOutFragment);
    assertFalse(AccountRoutes.exists(backend, PARENT));
  }

  @Test
  public void removesAFamilyMember() throws Exception {
    // Row 1 is the kid; after removal the backend's family holds only the parent, and the page's
    // list drops to one row.
    row(R.id.secondList, 1).itemView.findViewById(R.id.memberMoreButton).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.smallPanelFirstButton).performClick();
    confirm();
    AppHostAccess.waitFor(() -> AccountRoutes.familyEmails(backend, PARENT).equals(Arrays.asList(PARENT)));
    AppHostAccess.waitFor(() -> count(R.id.secondList) == 1);
  }
}
