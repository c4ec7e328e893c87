package app.shortcut;

import android.view.MenuItem;

/**
 * One shortcut a player button can start: the name shown in the menu and the content URL written
 * to the player's config, with the menu item it was last shown as (so a click finds it again).
 */
public final class ShortcutOption {
    private final String displayName;
    private final String settingContentUrl;
    private MenuItem menuItem;

    public ShortcutOption(String displayName, String settingContentUrl) {
        this.displayName = displayName;
        this.settingContentUrl = settingContentUrl;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getSettingContentUrl() {
        return settingContentUrl;
    }

    public final MenuItem getMenuItem() {
        return menuItem;
    }

    public final void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }
}
