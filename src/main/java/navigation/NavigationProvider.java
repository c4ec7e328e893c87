package navigation;

import app.ui.dialogs.PlayerListener;

/**
 * Takes the shell's navigator, so that the selection flows can reach it.
 */
public interface NavigationProvider {
    void setModuleNavigator(PlayerListener moduleNavigator);
}
