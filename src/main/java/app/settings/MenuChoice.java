/*
 * Pairs a fixed display title with a value and keeps a slot for the Android MenuItem that is
 * attached after construction.
 */
package app.settings;

import android.view.MenuItem;

public final class MenuChoice {
    private final String title;
    private final String value;
    /**
     * Stays null until setMenuItem is called, and it is the only field that can change.
     */
    private MenuItem menuItem;

    public MenuChoice(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public final String getTitle() { return this.title; }

    public final String getValue() { return this.value; }

    public final void setMenuItem(MenuItem item) { this.menuItem = item; }

    public final MenuItem getMenuItem() { return this.menuItem; }
}
