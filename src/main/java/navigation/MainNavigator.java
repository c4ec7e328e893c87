/*
 * Routes player-style events to screens. Each event either forwards to the attached
 * PlayerSubListener or moves the attached NavController, mostly to library tabs chosen by a
 * "tabId" argument. Until attach runs, every event does nothing. detach clears only the
 * controller, so forwarding events keep working after it while navigation events stop. Most moves
 * go through ViewUtils.navigateSafely, which skips actions the current destination lacks; a few
 * call navigate() directly.
 */
package navigation;

import androidx.navigation.NavController;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.torvovik.yoto.R;


import app.library.model.CardCategory;
import app.library.model.HardwareVersion;
import app.library.model.NavigationTarget;
import app.library.model.StartupTab;

import app.ui.dialogs.PlayerListener;
import app.ui.dialogs.PlayerSubListener;

public final class MainNavigator implements PlayerListener {
   /**
    * Receives forwarded events; it is set by attach and nothing here clears it.
    */
   private PlayerSubListener callback;
   /**
    * Null before attach and after detach; each navigation event reads it once into a local and
    * does nothing when that local is null.
    */
   private NavController navController;

   @Override
   public void onBuffering() {
      Bundle bundle = new Bundle();
      // The library tab is chosen by the category key: onError and onSeekBack use created,
      // onFullscreen podcasts, onNext sleep, onShuffle discover and onVolumeUp owned.
      bundle.putString("tabId", CardCategory.radio.getKey());
      NavController nav = this.navController;

      if (nav != null) {
         // If the current destination has no action_main_to_library, navigateSafely drops the
         // event without any error.
         ViewUtils.navigateSafely(nav, R.id.action_main_to_library, bundle);
      }

   }

   @Override
   public void onCollapse() {
      NavController nav = this.navController;

      if (nav != null) {
         ViewUtils.navigateSafely(nav, R.id.action_main_to_account, (Bundle)null);
      }

   }

   /**
    * Can be called again to swap both the controller and the listener; the last call wins.
    */
   public final void attach(NavController navController, PlayerSubListener callback) {
      Intrinsics.checkNotNullParameter(navController, "navController");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.callback = callback;
      this.navController = navController;
   }

   @Override
   public void onComplete() {
      NavController nav = this.navController;

      if (nav != null) {
         // Null args: unlike the tab events, no tabId is sent.
         ViewUtils.navigateSafely(nav, R.id.action_main_to_library, (Bundle)null);
      }



   }

   public final void detach() {
      this.navController = null;
   }

   @Override
   public void onDismiss() {
      PlayerSubListener listener = this.callback;

      if (listener != null) {
         // Events are forwarded under different names: onDismiss becomes onNext, onPause becomes
         // onReady, onProgressChanged becomes onIndexChanged and setMuted becomes onMuteChanged.
         listener.onNext();
      }

   }

   @Override
   public void onError() {
      Bundle bundle = new Bundle();
      bundle.putString("tabId", CardCategory.created.getKey());
      NavController nav = this.navController;

      if (nav != null) {
         // Same target and tab as the first step of onSeekBack, without the recorder step.
         ViewUtils.navigateSafely(nav, R.id.action_main_to_library, bundle);
      }

   }

   @Override
   public void onExpand() {
      NavController nav = this.navController;

      if (nav != null) {
         ViewUtils.navigateSafely(nav, R.id.action_main_to_news ,(Bundle)null);
      }

   }

   @Override
   public void onFullscreen() {
      Bundle bundle = new Bundle();
      bundle.putString("tabId", CardCategory.podcasts.getKey());
      NavController nav = this.navController;

      if (nav != null) {
         ViewUtils.navigateSafely(nav, R.id.action_main_to_library, bundle);
      }

   }

   @Override
   public void onNext() {
      Bundle bundle = new Bundle();
      bundle.putString("tabId", CardCategory.sleep.getKey());
      NavController nav = this.navController;

      if (nav != null) {
         ViewUtils.navigateSafely(nav, R.id.action_main_to_library, bundle);
      }

   }

   @Override
   public void onPause() {
      PlayerSubListener listener = this.callback;

      if (listener != null) {
         listener.onReady();
      }

   }

   @Override
   public void onPlay() {
      NavController nav = this.navController;

      if (nav != null) {
         // navigate() is called directly, without navigateSafely's checks.
         nav.navigate(R.id.library_navigation);
      }
   }

   @Override
   public void onPrevious() {
      NavController nav = this.navController;
      if (nav != null) {
         ViewUtils.navigateSafely(nav, R.id.action_main_to_store, (Bundle)null);
      }

   }

   @Override
   public void onProgressChanged(int position) {
      PlayerSubListener listener = this.callback;

      if (listener != null) {
         listener.onIndexChanged(position);
      }

   }

   @Override
   public void onRepeat() {
      NavController nav = this.navController;

      if (nav != null) {

         // Like onPlay, this goes straight to navigate() with a graph id.
         nav.navigate(R.id.voice_navigation);
      }

   }

   @Override
   public void onReset() {
      NavController nav = this.navController;
      if (nav != null) {
         // navigate() runs first, so navigateSafely then checks the action against the state navigate() leaves.
         nav.navigate(R.id.setup_navigation);
      }
      if (nav != null) {
         // Mask 2 makes navigateWithDefaults$default drop its args, so this is navigateSafely with
         // no arguments.
         ViewUtils.navigateWithDefaults$default(nav, R.id.action_startfragment_to_turnonfragment,  null, 2, null);
      }

   }

   @Override
   public void onResume() {
      PlayerSubListener listener = this.callback;

      if (listener != null) {
         listener.onResume();
      }

   }

   @Override
   public void onRetry() {
      Bundle bundle = new Bundle();
      // The key is the string form of NavigationTarget.NavigationScreen rather than "tabId";
      // StartNavigator.onItemSelected calls onRetry for Voice.
      bundle.putString(NavigationTarget.NavigationScreen.toString(), StartupTab.Voice.toString());
      NavController nav = this.navController;

      if (nav != null) {
         nav.navigate(R.id.action_uploadToExistingPlaylist_to_createNewPlaylist, bundle);
      }
   }

   @Override
   public void onSaveState(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      PlayerSubListener listener = this.callback;

      // Without an attached listener, the bundle is left untouched.
      if (listener != null) {
         listener.onSaveState(bundle);
      }

   }

   @Override
   public void onSeekBack() {
      Bundle bundle = new Bundle();
      bundle.putString("tabId", CardCategory.created.getKey());
      NavController nav = this.navController;

      // Two steps: open the library's created tab, then go to the recorder from wherever the first
      // step left the controller. If the first step was skipped, the second is checked against the
      // old destination and may be skipped too.
      if (nav != null) {
         ViewUtils.navigateSafely(nav, R.id.action_main_to_library, bundle);
      }
      if (nav != null) {
         ViewUtils.navigateWithDefaults$default(nav, R.id.action_mylibrary_to_recorderfragment,  null, 2, null);
      }

   }

   @Override
   public void onSeekForward() {
      NavController nav = this.navController;

      if (nav != null) {
         ViewUtils.navigateSafely(nav, R.id.action_main_to_menu, (Bundle)null);
      }

   }

   @Override
   public void onShuffle() {
      Bundle bundle = new Bundle();
      bundle.putString("tabId", CardCategory.discover.getKey());
      NavController nav = this.navController;

      if (nav != null) {
         ViewUtils.navigateSafely(nav, R.id.action_main_to_library, bundle);
      }

   }

   @Override
   public void onStop() {
      PlayerSubListener listener = this.callback;

      if (listener != null) {
         listener.onStop();
      }

   }

   @Override
   public void onTitleChanged(String cardId) {
      Intrinsics.checkNotNullParameter(cardId, "cardId");
      Bundle bundle = new Bundle();
      // The card id is passed under "scannedCardId" here, while onUrlChanged passes it under
      // "cardToViewId".
      bundle.putString("scannedCardId", cardId);
      NavController nav = this.navController;

      if (nav != null) {
         ViewUtils.navigateSafely(nav, R.id.action_miniplayer_to_player, bundle);
      }

   }

   @Override
   public void onTrackSelected(HardwareVersion type) {
      Intrinsics.checkNotNullParameter(type, "playerType");
      PlayerSubListener listener = this.callback;

      if (listener != null) {
         listener.onTrackSelected(type);
      }

   }

   @Override
   public void onUrlChanged(String cardId) {
      Intrinsics.checkNotNullParameter(cardId, "cardId");
      Bundle payload = new Bundle();
      payload.putString("cardToViewId", cardId);
      NavController nav = this.navController;
      if (nav != null) {
         // Both navigate() calls run unchecked. The one with the payload follows the first, so it starts from the node the first leaves.
         nav.navigate(R.id.library_navigation);
      }
      if (nav != null) {
         nav.navigate(R.id.action_mylibrary_to_trackListingsFragment, payload);
      }

   }

   @Override
   public void onVolumeDown() {
      Bundle bundle = new Bundle();
      // Uses the same NavigationScreen key as onRetry, but with Library, and goes through
      // navigateSafely, so it moves only when the current destination has the createplaylist
      // action.
      bundle.putString(NavigationTarget.NavigationScreen.toString(), StartupTab.Library.toString());
      NavController entry = this.navController;

      if (entry != null) {
         ViewUtils.navigateSafely(entry, R.id.action_mylibrary_to_createplaylistfragment, bundle);
      }

   }

   @Override
   public void onVolumeUp() {
      Bundle bundle = new Bundle();
      bundle.putString("tabId", CardCategory.owned.getKey());
      NavController nav = this.navController;

      if (nav != null) {
         ViewUtils.navigateSafely(nav, R.id.action_main_to_library, bundle);
      }

   }

   @Override
   public void setMuted(boolean turnedOn) {
      PlayerSubListener listener = this.callback;

      if (listener != null) {
         listener.onMuteChanged(turnedOn);
      }

   }

   // The full player screen's ways out (PlayerFragment names this router ui.Navigator).

   /** The app's home: the library tabs. */
   public final void openHome() {
      NavController nav = this.navController;
      if (nav != null) {
         // openHome and openLibrary make the same call: the library with no tabId.
         ViewUtils.navigateSafely(nav, R.id.action_main_to_library, (Bundle)null);
      }
   }

   public final void openLibrary() {
      NavController nav = this.navController;
      if (nav != null) {
         ViewUtils.navigateSafely(nav, R.id.action_main_to_library, (Bundle)null);
      }
   }

   /** The chosen player's settings (a first-generation player's own screens when isV1). */
   public final void openPlayerSettings(boolean isV1) {
      NavController nav = this.navController;
      if (nav != null) {
         ViewUtils.navigateSafely(nav, isV1 ? R.id.action_player_to_v1_player_settings : R.id.action_player_to_player_settings, (Bundle)null);
      }
   }
}
