/*
 * Remembers which start screen was picked and turns later events into calls on a PlayerListener. A
 * selection records the screen and, for Library or Voice, calls the listener at once. A submitted
 * card id is routed by the recorded screen, and the submission that consumes Library or Voice
 * resets the screen to None.
 */
package navigation;

import kotlin.jvm.internal.Intrinsics;
import app.library.model.StartupTab;

import app.ui.dialogs.PlayerListener;
import app.ui.dialogs.SelectionListener;

public final class StartNavigator implements SelectionListener {
   private PlayerListener moduleNavigator;
   private StartupTab startScreen;

   public StartNavigator() {
      this.startScreen = StartupTab.None;
   }

   public final void setModuleNavigator(PlayerListener moduleNavigator) {
      Intrinsics.checkNotNullParameter(moduleNavigator, "moduleNavigator");
      this.moduleNavigator = moduleNavigator;
   }

   public StartupTab getStartScreen() {
      return this.startScreen;
   }

   public void setStartScreen(StartupTab startScreen) {
      Intrinsics.checkNotNullParameter(startScreen, "<set-?>");
      this.startScreen = startScreen;
   }

   @Override
   public void onItemSelected(StartupTab startScreen) {
      Intrinsics.checkNotNullParameter(startScreen, "startScreen");
      this.setStartScreen(startScreen);
      PlayerListener it;
      switch(startScreen) {
      case Library:
         it = this.moduleNavigator;
         if (it != null) {
            it.onVolumeDown();
         }
         break;
      case Voice:
         it = this.moduleNavigator;
         if (it != null) {
            it.onRetry();
         }
         break;
      // Other tabs are recorded but trigger nothing.
      default:
      }

   }

   @Override
   public void onTextSubmitted(String cardId) {
      Intrinsics.checkNotNullParameter(cardId, "cardId");
      PlayerListener it;
      switch(this.getStartScreen()) {
      case Library:
         // The reset happens before the listener is called. A second submission with no new
         // selection therefore falls to default and gets onError: select Library, submit "a1" →
         // onUrlChanged("a1"); submit again → onError.
         this.setStartScreen(StartupTab.None);
         if (cardId.length() > 0) {
            it = this.moduleNavigator;
            if (it != null) {
               it.onUrlChanged(cardId);
            }
            break;
         }

         // An empty id under Library gets onError, as the default case does.
         it = this.moduleNavigator;
         if (it != null) {
            it.onError();
         }
         break;
      case Voice:
         this.setStartScreen(StartupTab.None);
         it = this.moduleNavigator;
         if (it != null) {
            // For Voice, the card id is not passed on.
            it.onSeekBack();
         }
         break;
      default:
         // The screen is not reset here, so it keeps its value.
         it = this.moduleNavigator;
         if (it != null) {
            it.onError();
         }
      }

   }
}
