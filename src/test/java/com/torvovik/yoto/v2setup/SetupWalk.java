package com.torvovik.yoto.v2setup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvovik.yoto.AppHostAccess;
import com.torvovik.yoto.R;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;
import standin.BackendServer;

/**
 * The set-up walk the set-up tests share: from the Menu tab's "set up a new player" to the player's
 * code page and on to its Wi-Fi list, checking on each page that a person can read it.
 */
public final class SetupWalk {
  private SetupWalk() {}

  /** Signs email in on the started stand-in, starts the app and taps the Menu tab's "set up a new player". */
  public static Activity startSetup(BackendServer backend, String email) throws Exception {
    AppHostAccess.signIn(backend, email);
    Activity shell = AppHostAccess.launch();
    ((BottomNavigationView) shell.findViewById(R.id.navigationView)).setSelectedItemId(R.id.tab_menu);
    idle();
    shell.findViewById(R.id.quaternaryAction).performClick();
    idle();
    return shell;
  }

  /** From the set-up's start, through "get started" for the 2nd generation player, to turning the player on. */
  public static void toTurnOn(Activity shell) {
    readable(shell);
    click(shell, R.id.list_second_layout);
    readable(shell);
    click(shell, R.id.get_started_close_button);
    assertTrue(screen(shell) instanceof V2TurnOnYourYotoFragment);
    readable(shell);
  }

  /** From turning the player on, through press and hold, to the page for the code the player shows. */
  public static V2EnterCodeFragment toCodePage(Activity shell) {
    click(shell, R.id.itemSetupPrimaryButton);
    readable(shell);
    click(shell, R.id.pressAndHoldSetupNetwork);
    readable(shell);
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

  /**
   * From the hotspot page: connect, the phone joins the player's hotspot (it gets the hotspot's
   * address), and the Wi-Fi list opens on the player's first network, HomeNet.
   */
  public static V2SelectWifiFragment toWifiList(Activity shell) throws Exception {
    readable(shell);
    Context app = RuntimeEnvironment.getApplication();
    WifiInfo info = ShadowWifiInfo.newInstance();
    Shadows.shadowOf(info).setInetAddress(InetAddress.getByName("192.168.4.2"));
    Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    click(shell, R.id.prepare_device_secondary_button);
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) {
      callback.onAvailable(ShadowNetwork.newInstance(7));
    }
    step(() -> screen(shell) instanceof V2SelectWifiFragment);
    V2SelectWifiFragment wifi = (V2SelectWifiFragment) screen(shell);
    step(() -> "HomeNet".equals(wifi.binding.spinner.getSelectedItem()));
    readable(shell);
    return wifi;
  }

  /**
   * A person can read the screen: each text, button, check box and picture it shows has a size, each text
   * (or field's hint) says something, and none lies over another.
   */
  public static void readable(Activity shell) {
    readable(screen(shell).requireView());
  }

  /** The same for a page or dialog view. */
  public static void readable(View page) {
    List<View> shown = new ArrayList<>();
    collect(page, shown);
    List<Rect> places = new ArrayList<>();
    for (View view : shown) {
      String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
      assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
      if (view instanceof TextView && !(view instanceof CompoundButton)) { // a check box's words are its label's
        TextView text = (TextView) view;
        assertTrue(name + " says nothing", text.getText().length() > 0 || text.getHint() != null);
      }
      int[] at = new int[2];
      view.getLocationOnScreen(at);
      Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
      for (Rect other : places) assertFalse(name + " lies over another view", Rect.intersects(place, other));
      places.add(place);
    }
  }

  private static void collect(View view, List<View> shown) {
    if (!view.isShown()) return;
    if (view instanceof TextView || view instanceof ImageView) shown.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), shown);
    }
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
