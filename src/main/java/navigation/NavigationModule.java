package navigation;

import ap.a_2;

import kj.i_2;

import app.ui.dialogs.PlayerListener;

public final class NavigationModule  implements NavigationProvider {
   private final i_2 navigatorHolder$delegate;
   private PlayerListener moduleNavigator;

   public NavigationModule() {
      this.navigatorHolder$delegate = a_2.e(StartNavigator.class, null, null, 6, null);
   }

   private final StartNavigator getNavigator() {
      return (StartNavigator)this.navigatorHolder$delegate.getValue();
   }

   public final void setModuleNavigator(PlayerListener moduleNavigator) {
      xj.o_2.f(moduleNavigator, "moduleNavigator");
      this.moduleNavigator = moduleNavigator;
      PlayerListener navigator = this.moduleNavigator;
      if (navigator != null) {
         // Passes the same listener to StartNavigator so its selection callbacks reach it.
         this.getNavigator().setModuleNavigator(navigator);
      }

   }
}
