/*
 * Holds an immutable title and value, plus a MenuItem reference that callers attach later through
 * the setter.
 */
package app.settings;

import android.view.MenuItem;

public final class MenuEntry {
    private final String title;
    private final String value;
    /**
     * Starts as null, so getMenuItem returns null until a menu item has been assigned.
     */
    private MenuItem menuItem;

    public MenuEntry(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public final String getTitle() { return this.title; }
    public final String getValue() { return this.value; }
    public final void setMenuItem(MenuItem menuItem) { this.menuItem = menuItem; }
    public final MenuItem getMenuItem() { return this.menuItem; }
}
