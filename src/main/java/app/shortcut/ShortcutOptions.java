/*
 * Builds the shortcut lists that a menu offers, either from server button lists or from built-in
 * entries, and derives a filtered list from the one-click list. The constructor fills
 * defaultOptions and oneClickOptions once, and filter() rewrites filteredOptions on each call. The
 * getters return the lists themselves, so a caller holding filteredOptions sees every later
 * filter() result.
 */
package app.shortcut;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.torvovik.yoto.datamodels.ListItem;
import com.torvovik.yoto.datamodels.RightButtonList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;


import app.resources.AppStrings;


public final class ShortcutOptions {
    private final Context context;
    private final List<ShortcutOption> defaultOptions;
    private final List<ShortcutOption> filteredOptions;
    private final List<ShortcutOption> oneClickOptions;

    public ShortcutOptions(Context context, List<RightButtonList> listOfButtons) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        defaultOptions = new ArrayList();
        oneClickOptions = new ArrayList();
        filteredOptions = new ArrayList();
        // A null or empty input skips the search and uses the built-in entries.
        if (listOfButtons == null || listOfButtons.isEmpty()) {
            addDefaultOptions();
            return;
        }
        RightButtonList twoClickButtons = null;
        RightButtonList oneClickButtons = null;
        // Only the first entry with list id "oneclick" is used, and any later duplicates are
        // ignored.
        for (RightButtonList button : listOfButtons) {
            if (Intrinsics.areEqual(button.getListId(), "oneclick")) {
                oneClickButtons = button;
                break;
            }
        }
        // A second pass finds the first "twoclick" entry the same way. Entries with any other list
        // id are ignored.
        Iterator<RightButtonList> it = listOfButtons.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            RightButtonList button = it.next();
            if (Intrinsics.areEqual(button.getListId(), "twoclick")) {
                twoClickButtons = button;
                break;
            }
        }
        // Both server lists are needed; otherwise the built-in shortcuts are used
        if (oneClickButtons == null || twoClickButtons == null) {
            addDefaultOptions();
        } else {
            addFromButtons(oneClickButtons, twoClickButtons);
        }
    }

    /**
     * Looks up a string resource through the stored context.
     */
    private final String resolveString(int resId) {
        String string = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(resId)");
        return string;
    }

    /**
     * Adds six built-in entries to defaultOptions and four to oneClickOptions. Both lists start
     * with the "0" entry, which filter() treats specially.
     */
    private final void addDefaultOptions() {
        defaultOptions.add(new ShortcutOption(resolveString(AppStrings.shortcutNone), "0"));
        defaultOptions.add(new ShortcutOption(resolveString(AppStrings.shortcutDaily), "3nC80/daily/<yyyymmdd>"));
        defaultOptions.add(new ShortcutOption(resolveString(AppStrings.shortcutSecondDaily), "aD2Xf/daily/<yyyymmdd>"));
        defaultOptions.add(new ShortcutOption(resolveString(AppStrings.shortcutRadioDay), "3nC80/radio-day/01"));
        defaultOptions.add(new ShortcutOption(resolveString(AppStrings.shortcutRadioNight), "3nC80/radio-night/01"));
        defaultOptions.add(new ShortcutOption(resolveString(AppStrings.shortcutRadioDayFr), "3nC80/radio-day-fr/01"));
        oneClickOptions.add(new ShortcutOption(resolveString(AppStrings.shortcutNone), "0"));
        oneClickOptions.add(new ShortcutOption(resolveString(AppStrings.shortcutRadioDay), "3nC80/radio-day/01"));
        oneClickOptions.add(new ShortcutOption(resolveString(AppStrings.shortcutRadioNight), "3nC80/radio-night/01"));
        oneClickOptions.add(new ShortcutOption(resolveString(AppStrings.shortcutRadioDayFr), "3nC80/radio-day-fr/01"));
    }

    /**
     * Items of the "oneclick" entry, sorted by numeric order, fill defaultOptions, and items of
     * the "twoclick" entry, sorted the same way, fill oneClickOptions. For example, orders "2",
     * "10" and "1" come out as 1, 2, 10.
     */
    private final void addFromButtons(RightButtonList oneClickButtons, RightButtonList twoClickButtons) {
        for (ListItem item : (List<ListItem>) CollectionsKt.sortedWith(oneClickButtons.getListItems(), new OneClickItemComparator())) {
            defaultOptions.add(new ShortcutOption(item.getDisplayName(), item.getSettingContentUrl()));
        }
        for (ListItem item2 : (List<ListItem>) CollectionsKt.sortedWith(twoClickButtons.getListItems(), new TwoClickItemComparator())) {
            oneClickOptions.add(new ShortcutOption(item2.getDisplayName(), item2.getSettingContentUrl()));
        }
    }

    /**
     * Empty until filter() is called with a non-null url.
     */
    public final List<ShortcutOption> getFilteredOptions() {
        return filteredOptions;
    }

    public final List<ShortcutOption> getDefaultOptions() {
        return defaultOptions;
    }

    public final List<ShortcutOption> getOneClickOptions() {
        return oneClickOptions;
    }

    /**
     * Replaces filteredOptions with a subset of oneClickOptions chosen by url. A null url returns
     * before the list is cleared, so the previous result stays.
     */
    public final void filter(String specialContentUrl) {
        if (specialContentUrl == null) {
            return;
        }

        filteredOptions.clear();
        // For "0", only entries whose url is also "0" are kept, which gives one entry with the
        // built-in lists. For any other url, matching entries are dropped: with the built-in lists
        // and the radio-day entry's url, the other three remain, with the "0" entry first. A url
        // that matches nothing keeps all four.
        if (Intrinsics.areEqual(specialContentUrl, "0")) {
            List<ShortcutOption> list = filteredOptions;
            Iterable<ShortcutOption> shortcutOptions = oneClickOptions;
            Collection filtered = new ArrayList();
            for (Object element : shortcutOptions) {
                if (Intrinsics.areEqual(((ShortcutOption) element).getSettingContentUrl(), "0")) {
                    filtered.add(element);
                }
            }
            list.addAll(filtered);
        } else {
            List<ShortcutOption> list2 = filteredOptions;
            Iterable<ShortcutOption> shortcutOptions2 = oneClickOptions;
            Collection filtered2 = new ArrayList<>();
            for (Object element2 : shortcutOptions2) {
                if (!Intrinsics.areEqual(((ShortcutOption) element2).getSettingContentUrl(), specialContentUrl)) {
                    filtered2.add(element2);
                }
            }
            list2.addAll(filtered2);
        }
    }
}
