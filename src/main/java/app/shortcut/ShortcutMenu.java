/*
 * Shows shortcut choices in popup menus anchored to a view and reports the picked option to a
 * callback. setButtons builds the ShortcutOptions that every other method reads. Until setButtons
 * is called, applyFilter does nothing and both menus open empty. A pick from the default menu
 * becomes selectedOption and narrows the filtered list through filter(), which the next
 * showFilteredMenu call then lists. A pick from the filtered menu becomes secondaryOption.
 */
package app.shortcut;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.torvovik.yoto.datamodels.RightButtonList;

import java.util.Iterator;
import java.util.List;




public final class ShortcutMenu {
    private final Context context;
    /**
     * Last option picked from the filtered menu, or null when a click matched no option.
     */
    private ShortcutOption secondaryOption;
    /**
     * Last option picked from the default menu, or null when no option held the clicked item.
     */
    private ShortcutOption selectedOption;
    /**
     * Null until setButtons runs, and replaced as a whole on each call.
     */
    private ShortcutOptions shortcutOptions;

    public ShortcutMenu(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * A url of "0" keeps only the "0" entries of the one-click list. Any other url keeps every
     * entry except those with that url.
     */
    public final void applyFilter(String specialContentUrl) {
        Intrinsics.checkNotNullParameter(specialContentUrl, "value");
        ShortcutOptions options = shortcutOptions;
        if (options != null) {
            options.filter(specialContentUrl);
        }
    }

    public final void showDefaultMenu(View view, final Function1<? super ShortcutOption, Unit> onShortcutSelected) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onShortcutSelected, "onShortcutSelected");
        PopupMenu popupMenu = new PopupMenu(context, view, 8388613);
        ShortcutOptions options = shortcutOptions;
        if (options != null) {
            Iterable<ShortcutOption> shortcutOptions = options.getDefaultOptions();
            if (shortcutOptions != null) {
                for (ShortcutOption option : shortcutOptions) {
                    // Each option is handed the MenuItem created for it, so the click listener can
                    // map a click back to the option through getMenuItem().
                    MenuItem it = popupMenu.getMenu().add(option.getDisplayName());
                    if (it != null) {
                        Intrinsics.checkNotNullExpressionValue(it, "add(option.displayName)");
                        option.setMenuItem(it);
                    }
                }
            }
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                // shortcutOptions is read at click time. If setButtons ran after this menu was
                // built, no option holds the clicked item and the selection becomes null.
                ShortcutOptions options = ShortcutMenu.this.shortcutOptions;
                ShortcutOption shortcutOption = null;
                if (options != null) {
                    Iterable defaultOptions = options.getDefaultOptions();
                    if (defaultOptions != null) {
                        Iterator it = defaultOptions.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                shortcutOption = null;
                                break;
                            }
                            ShortcutOption option = (ShortcutOption) it.next();
                            if (Intrinsics.areEqual(option.getMenuItem(), menuItem)) {
                                shortcutOption = option;
                                break;
                            }
                        }
                    }
                }
                ShortcutMenu.this.selectedOption = shortcutOption;
                ShortcutOptions options2 = ShortcutMenu.this.shortcutOptions;
                if (options2 != null) {
                    ShortcutOption shortcutOption2 = ShortcutMenu.this.selectedOption;
                    // A null selection passes null, which filter() ignores, so the previous
                    // filtered list stays in place.
                    options2.filter(shortcutOption2 != null ? shortcutOption2.getSettingContentUrl() : null);
                }
                // The callback receives the selection even when it is null.
                onShortcutSelected.invoke(ShortcutMenu.this.selectedOption);
                // Returning true marks the click as handled.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Follows the same flow as showDefaultMenu but over the filtered list, which stays empty until
     * filter() has run with a non-null url. The pick is stored as secondaryOption and does not
     * change the filter.
     */
    public final void showFilteredMenu(View view, final Function1<? super ShortcutOption, Unit> onShortcutSelected) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onShortcutSelected, "onShortcutSelected");
        PopupMenu popupMenu = new PopupMenu(context, view, 8388613);
        ShortcutOptions options = shortcutOptions;
        if (options != null) {
            Iterable<ShortcutOption> shortcutOptions = options.getFilteredOptions();
            if (shortcutOptions != null) {
                for (ShortcutOption option : shortcutOptions) {
                    MenuItem it = popupMenu.getMenu().add(option.getDisplayName());
                    if (it != null) {
                        Intrinsics.checkNotNullExpressionValue(it, "add(option.displayName)");
                        option.setMenuItem(it);
                    }
                }
            }
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                ShortcutOptions options = ShortcutMenu.this.shortcutOptions;
                ShortcutOption shortcutOption = null;
                if (options != null) {
                    Iterable filteredOptions = options.getFilteredOptions();
                    if (filteredOptions != null) {
                        Iterator it = filteredOptions.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                shortcutOption = null;
                                break;
                            }
                            ShortcutOption option = (ShortcutOption) it.next();
                            if (Intrinsics.areEqual(option.getMenuItem(), menuItem)) {
                                shortcutOption = option;
                                break;
                            }
                        }
                    }
                }
                ShortcutMenu.this.secondaryOption = shortcutOption;
                // As in the default menu, the callback also receives null when no option matched.
                onShortcutSelected.invoke(shortcutOption);
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Rebuilds the options from the given buttons. A null or empty list, or one missing either the
     * "oneclick" or the "twoclick" entry, yields the built-in shortcuts. The old filtered list is
     * discarded with the replaced instance.
     */
    public final void setButtons(List<RightButtonList> buttons) {
        shortcutOptions = new ShortcutOptions(context, buttons);
    }
}
