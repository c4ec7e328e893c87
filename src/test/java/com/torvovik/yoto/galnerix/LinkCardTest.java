/*
 * Tests the three ways a signed-in user links a library card: through the only player, through one
 * picked from a list of players, or by writing a URL to an NFC tag held to the phone. Each test
 * starts a local BackendServer, turns NFC on in Robolectric's package manager and adapter, signs a
 * user in and seeds one owned card, and only then launches the activity. Players are registered on
 * the server and joined to the family by an HTTP call through the app's own Retrofit client.
 * Results are checked on the server through LinkRoutes. A fake INfcTag binder records the NDEF
 * message the app writes.
 */
package com.torvovik.yoto.galnerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.network2.ApiClientFactory;
import cards.local.CardLocalService;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import com.torvovik.yoto.library.SignedInLibrary;
import com.torvovik.yoto.player.PlayerFragment;
import com.torvovik.yoto.player.PlayerServiceHost;
import galnerix.PhoneLinkCardBottomSheet;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Retrofit;
import standin.BackendServer;
import standin.LibraryRoutes;
import standin.LinkRoutes;
import standin.SettingsRoutes;

/**
 * Signed in, a card's "link" (the full player screen's card options, opened by the card's
 * play button in the library) links a blank card through the one player, asks which player when there are
 * several, or writes the backend's link URL to the NFC tag held to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkCardTest {
  /**
   * Started in the set-up and stopped after each test; JUnit makes a new instance per method, so
   * no server outlives its test.
   */
  private final BackendServer backend = new BackendServer();
  /**
   * The launched activity; every test uses it to navigate and to find the current screen.
   */
  private Activity shell;

  @Before
  public void start() throws Exception {
    backend.start();
    backend.useForApp();
    // A phone with NFC switched on.
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    // The feature flag alone leaves the adapter off. Setting the adapter enabled as well means
    // code that checks either one sees NFC as usable.
    Shadows.shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    AppHostAccess.signIn(backend, "ann@example.org");
    LibraryRoutes.addCard(backend, "card-1", "Moon Stories", "yoto", "stories", "Full Moon");
    LibraryRoutes.addToLibrary(backend, "ann@example.org", "card-1", "physical");
    // Reports the network as up before launch, so the library does not start in its offline state.
    SignedInLibrary.INSTANCE.networkUp();
    // Launched last, after sign-in and seeding, so the first library load already sees the owned
    // card.
    shell = AppHostAccess.launch();
  }

  @After
  public void stop() {
    // Koin is stopped so the next test's launch can start a new global container; a container left
    // running would make that start fail.
    GlobalContext.INSTANCE.stopKoin();
    backend.stop();
  }

  @Test
  public void withOnePlayerTheCardIsLinkedThroughIt() throws Exception {
    // Only one player is joined, so the link button opens a dialog straight away rather than the
    // player list the second test reaches.
    addPlayer("player-1", "1111", "Kitchen");
    // The link action the player screen's "link" takes (the other tests go through that screen).
    Bundle card = new Bundle();
    card.putString("cardId", "card-1");
    card.putString("cardTitle", "Moon Stories");
    // Navigates straight to the link screen with the arguments the player screen passes, skipping
    // the player and options screens.
    AppHostAccess.nav(shell).navigate(R.id.action_player_to_activation, card);
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof LinkCardFragment);
    LinkCardFragment screen = (LinkCardFragment) AppHostAccess.screen(shell);
    View link = screen.requireView().findViewById(R.id.link_button);
    // Clicks only after the screen has enabled the button, as a user would have to.
    AppHostAccess.waitFor(link::isEnabled);

    link.performClick();
    // getLatestDialog returns the most recently shown dialog, here the one the link button has
    // just opened.
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.link_button).performClick();
    // Waiting on player-1's pending link on the server shows the link request arrived before the
    // confirm button is pressed.
    AppHostAccess.waitFor(() -> "card-1".equals(LinkRoutes.pendingLink(backend, "player-1")));
    dialog.findViewById(R.id.confirm_button).performClick();
    // Leaving the link screen after confirming is the test's pass condition.
    AppHostAccess.waitFor(() -> !(AppHostAccess.screen(shell) instanceof LinkCardFragment));
  }

  @Test
  public void withSeveralPlayersTheChosenOneLinksTheCard() throws Exception {
    addPlayer("player-1", "1111", "Kitchen");
    addPlayer("player-2", "2222", "Bedroom");
    // With two joined players, the link button leads to a player list instead of the one-player
    // dialog.
    LinkCardFragment screen = openLinkCard();
    AppHostAccess.waitFor(() -> screen.requireView().findViewById(R.id.link_button).isEnabled());

    screen.requireView().findViewById(R.id.link_button).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof LinkCardByPlayerFragment);
    RecyclerView players = AppHostAccess.screen(shell).requireView().findViewById(R.id.devices_recycler_view);
    // The list is measured and laid out by hand at 1080 by 1920 so its rows exist as child views
    // that can be searched and clicked.
    players.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    players.layout(0, 0, 1080, 1920);
    // The adapter count checks the data; the rows' views are searched separately below.
    assertEquals(2, players.getAdapter().getItemCount());
    View bedroom = null;
    // Each laid-out row is searched for a TextView reading Bedroom; a later match would replace an
    // earlier one, and the two names differ.
    for (int i = 0; i < players.getChildCount(); i++) {
      android.widget.TextView name = findText(players.getChildAt(i), "Bedroom");
      if (name != null) bedroom = name;
    }
    assertNotNull(bedroom);
    // Clicking the name view is expected to select that player and open the link dialog.
    bedroom.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.link_button).performClick();
    AppHostAccess.waitFor(() -> "card-1".equals(LinkRoutes.pendingLink(backend, "player-2")));
    // player-1 must have no pending link, which shows the request went only to the chosen player.
    assertEquals(null, LinkRoutes.pendingLink(backend, "player-1"));
  }

  @Test
  public void byPhoneTheCardsLinkUrlIsWrittenToThePresentedTag() throws Exception {
    // No player is added here, so linking by phone is the only route under test.
    LinkCardFragment screen = openLinkCard();
    View phone = screen.requireView().findViewById(R.id.link_using_phone);
    // The phone option must be visible, given NFC was turned on in the set-up.
    assertEquals(View.VISIBLE, phone.getVisibility());
    phone.performClick();
    // Waits until the bottom sheet exists and its view is created, so it is ready when the tag
    // arrives.
    AppHostAccess.waitFor(() -> sheet() != null && sheet().getView() != null);

    // The blank card held to the phone, as the system hands it to the shell's foreground dispatch.
    PresentedTag card = new PresentedTag();
    // ACTION_TAG_DISCOVERED with the Tag in EXTRA_TAG is the form in which NFC dispatch delivers a
    // tag. onNewIntent is called directly because Robolectric has no NFC service to send it.
    Intent discovered = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card.tag());
    InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(shell, discovered);

    // The backend issues the card's link URL for the tag's UID, and the sheet writes it to the tag.
    AppHostAccess.waitFor(() -> card.written != null);
    // The URL is read from the server's side. The URL is also the assertion message, so a failure
    // shows what was issued.
    String url = LinkRoutes.linkUrl(backend, "04A1B2C3D4E5F6");
    assertTrue(url, url.startsWith(backend.url() + "/link/") && url.endsWith("cardId=card-1"));
    // The first record of the written message must be a URI record holding exactly that URL.
    assertEquals(url, card.written.getRecords()[0].toUri().toString());
    // Let the write's outcome reach the sheet here rather than in the next test's set-up.
    AppHostAccess.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
    // The toast uses a custom view, so its text is read from its message_text view.
    android.widget.TextView message = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.message_text);
    assertEquals("Moon Stories is now on your card.", message.getText().toString());
  }

  /**
   * Finds the phone-link bottom sheet by the tag it is shown under; returns null until the sheet
   * has been added.
   */
  private Fragment sheet() {
    return ((FragmentActivity) shell).getSupportFragmentManager().findFragmentByTag("PhoneLinkCardBottomSheet");
  }

  /** The player screen's "link" for card-1 (Moon Stories): its card options, then "link". */
  private LinkCardFragment openLinkCard() throws Exception {
    // Opens the full player for the card titled Moon Stories through the test helper.
    PlayerFragment player = PlayerServiceHost.INSTANCE.openPlayer(shell, "Moon Stories");
    // The options name the card the phone plays once the screen has it, as a person sees it come up.
    CardLocalService cards = KoinJavaComponent.get(CardLocalService.class);
    AppHostAccess.waitFor(() -> cards.getCurrentCard().getValue() != null);
    // The card actions button opens the options dialog, and cardOptionLink in it moves on to the
    // link screen.
    PlayerServiceHost.INSTANCE.views(player).getCardActionsButton().performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.cardOptionLink).performClick();
    AppHostAccess.waitFor(() -> AppHostAccess.screen(shell) instanceof LinkCardFragment);
    return (LinkCardFragment) AppHostAccess.screen(shell);
  }

  /** A player that registered itself, added to the account's family with its code, and online. */
  private void addPlayer(String deviceId, String popCode, String name) throws Exception {
    // Registers the device on the server with its code and name, then marks it online; at this
    // point it belongs to no family.
    backend.addDevice(deviceId, popCode, name);
    SettingsRoutes.setOnline(backend, deviceId, true);
    // Uses the app's own Retrofit instance from Koin, so the join goes to the same base URL the
    // app uses and through the same call factory.
    Retrofit server = KoinJavaComponent.<ApiClientFactory>get(ApiClientFactory.class).getServerRetrofit();
    Request join = new Request.Builder().url(server.baseUrl().resolve("device-v2/popCode/family"))
        .post(RequestBody.create("{\"popCode\":\"" + popCode + "\",\"deviceId\":\"" + deviceId + "\"}", MediaType.get("application/json")))
        .build();
    // The response is closed by try-with-resources; any status other than 200 fails the test
    // during set-up.
    try (Response response = server.callFactory().newCall(join).execute()) {
      assertEquals(200, response.code());
    }
  }

  /**
   * Searches a view tree depth-first for a TextView whose text equals the given string and returns
   * the first match, or null. contentEquals compares the characters, so styled text such as a
   * Spanned also matches.
   */
  private static android.widget.TextView findText(View view, String text) {
    if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
      return (android.widget.TextView) view;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        android.widget.TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** A blank, writable NDEF card as the NFC service presents it: it keeps what is written to it. */
  static final class PresentedTag extends INfcTag.Stub {
    /**
     * Volatile so that a write made on another thread is seen by the test thread's polling wait.
     */
    volatile NdefMessage written;

    /**
     * Builds the Tag the app receives: a single NDEF technology with its extras bundle, and this
     * object as the service that the Tag's calls go to.
     */
    Tag tag() {
      Bundle ndef = new Bundle();
      // These keys are the ones android.nfc.tech.Ndef reads from the tech extras; 504 is the
      // maximum message size the tag reports.
      ndef.putInt("ndefmaxlength", 504);
      ndef.putInt("ndefcardstate", 2);
      ndef.putInt("ndeftype", 2);
      Tag tag = new Tag(new byte[] {4, -95, -78, -61, -44, -27, -10}, new int[] {TagTechnology.NDEF}, new Bundle[] {ndef}, 1, 0L, this);
      // Robolectric's Ndef.connect only marks the Ndef connected, not the tag; a real connect does both.
      tag.setConnectedTechnology(TagTechnology.NDEF);
      return tag;
    }

    /**
     * Connect and the other status calls return 0, which the NFC framework treats as success. The
     * checks report an NDEF tag that is present and writable, so the app's connect and write steps
     * go ahead.
     */
    @Override public int connect(int handle, int technology) { return 0; }
    @Override public int reconnect(int handle) { return 0; }
    @Override public int[] getTechList(int handle) { return new int[] {TagTechnology.NDEF}; }
    @Override public boolean isNdef(int handle) { return true; }
    @Override public boolean isPresent(int handle) { return true; }
    @Override public android.nfc.TransceiveResult transceive(int handle, byte[] data, boolean raw) { return null; }
    /**
     * Returns the last written message, or null before any write.
     */
    @Override public NdefMessage ndefRead(int handle) { return written; }
    /**
     * Keeps the message for the test's assertions and reports success.
     */
    @Override public int ndefWrite(int handle, NdefMessage message) { written = message; return 0; }
    @Override public int ndefMakeReadOnly(int handle) { return 0; }
    @Override public boolean ndefIsWritable(int handle) { return true; }
    @Override public int formatNdef(int handle, byte[] key) { return 0; }
    @Override public Tag rediscover(int handle) { return null; }
    @Override public int setTimeout(int technology, int timeout) { return 0; }
    @Override public int getTimeout(int technology) { return 0; }
    @Override public void resetTimeouts() {}
    @Override public boolean canMakeReadOnly(int ndefType) { return false; }
    @Override public int getMaxTransceiveLength(int technology) { return 253; }
    @Override public boolean getExtendedLengthApdusSupported() { return false; }
    @Override public boolean isTagUpToDate(long cookie) { return true; }
  }

}
