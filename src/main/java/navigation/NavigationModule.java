/*
 * Holds the module's PlayerListener and hands it to the StartNavigator that Koin injects, so
 * selections made through StartNavigator reach that listener.
 */
package navigation;



import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import org.koin.java.KoinJavaComponent;
import app.ui.dialogs.PlayerListener;

public final class NavigationModule  implements NavigationProvider {
   private final Lazy navigatorHolder$delegate;
   private PlayerListener moduleNavigator;

   public NavigationModule() {
      // inject returns a Lazy, so Koin resolves StartNavigator on the first getNavigator call
      // rather than here.
      this.navigatorHolder$delegate = KoinJavaComponent.inject(StartNavigator.class);
   }

   private final StartNavigator getNavigator() {
      return (StartNavigator)this.navigatorHolder$delegate.getValue();
   }

   public final void setModuleNavigator(PlayerListener moduleNavigator) {
      Intrinsics.checkNotNullParameter(moduleNavigator, "moduleNavigator");
      this.moduleNavigator = moduleNavigator;
      PlayerListener navigator = this.moduleNavigator;
      if (navigator != null) {
         // Each call forwards again, replacing whatever listener StartNavigator held before.
         this.getNavigator().setModuleNavigator(navigator);
      }

   }
}
