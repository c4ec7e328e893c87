/*
 * Maps this module's data-binding layouts to their binding classes. getDataBinder turns a layout
 * resource id into a local case number through layoutIds, checks that the root view's tag names
 * that same layout, then builds the binding; getLayoutId maps a tag back to the resource id.
 * collectDependencies supplies the base adapters mapper plus whichever other module mappers exist
 * at run time, so ids this mapper does not cover can be served by them. Unknown ids give null or 0
 * rather than an error; only a known id with a missing or wrong tag throws.
 */
package com.torvovik.yoto.playersettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.ButtonPageBindingImpl;
import ui.binding.CardItemBindingImpl;
import ui.binding.CardRowBindingImpl;
import ui.binding.EditCardBindingImpl;
import ui.binding.IconTextBindingImpl;
import ui.binding.PageBindingImpl;
import ui.binding.PageDetailBinding;
import ui.binding.PlayerBindingImpl;
import ui.binding.ProgressPageBindingImpl;
import ui.binding.RadioItemBindingImpl;
import ui.binding.SearchPageBinding;
import ui.binding.SimpleTextBinding;
import ui.binding.SliderSettingsWithHeaderBinding;
import ui.binding.SmallCardBindingImpl;
import ui.binding.SwitchItemBindingImpl;
import ui.binding.WebPageBindingImpl;
import ui.binding.WebViewWithHeaderBinding;

import java.util.ArrayList;
import java.util.List;

import res.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids; values are the case numbers 1 to 17 used in getDataBinder.
   * SparseIntArray.get returns 0 for a missing key, so numbering starts at 1 and 0 means "not this
   * module's layout". The 17 is only the initial capacity.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(17);

  static {
    // Entry order does not matter, but each number must match its switch case. A new layout needs
    // an entry here, a case in getDataBinder and a case in getLayoutId.
    layoutIds.put(LayoutIds.alarm_item, 1);
    layoutIds.put(LayoutIds.alarm_sound_item, 2);
    layoutIds.put(LayoutIds.card_download_status_item, 3);
    layoutIds.put(LayoutIds.fragment_alarms, 4);
    layoutIds.put(LayoutIds.fragment_beta_labs, 5);
    layoutIds.put(LayoutIds.fragment_downloads, 6);
    layoutIds.put(LayoutIds.fragment_edit_alarm, 7);
    layoutIds.put(LayoutIds.fragment_player_config_advanced, 8);
    layoutIds.put(LayoutIds.fragment_player_config_alarms, 9);
    layoutIds.put(LayoutIds.fragment_player_config_status, 10);
    layoutIds.put(LayoutIds.fragment_player_config_temporal_card, 11);
    layoutIds.put(LayoutIds.fragment_player_config_troubleshoot, 12);
    layoutIds.put(LayoutIds.fragment_player_settings, 13);
    layoutIds.put(LayoutIds.fragment_troubleshoot_button, 14);
    layoutIds.put(LayoutIds.fragment_troubleshoot_done, 15);
    layoutIds.put(LayoutIds.fragment_v1_player_settings, 16);
    layoutIds.put(LayoutIds.row_ambient_colour, 17);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is only a sizing hint; the list holds one mapper plus however many modules load
    // below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The modules' mappers are loaded by name, as the app-level mapper loads them: a module whose
    // mapper is not in the build is passed over.
    for (String module : new String[] {
        "com.torvovik.yoto.authentication",
        "com.torvovik.yoto.cards",
        "com.torvovik.yoto.cms",
        "com.torvovik.yoto.connectivity",
        "com.torvovik.yoto.datamodels",
        "com.torvovik.yoto.deviceinfo",
        "com.torvovik.yoto.devices",
        "com.torvovik.yoto.filestorage",
        "com.torvovik.yoto.logging",
        "com.torvovik.yoto.mylibrary",
        "com.torvovik.yoto.network",
        "com.torvovik.yoto.preferences",
        "com.torvovik.yoto.resources",
        "com.torvovik.yoto.user",
        "com.torvovik.yoto.utils",
        "com.torvovik.yoto.v2link"}) {
      // Builds the class name from the package, e.g. "com.torvovik.yoto.cards" gives
      // "com.torvovik.yoto.cards.DataBinderMapperImpl", and calls its no-argument constructor.
      // Only reflective failures are caught; a loaded class that is not a DataBinderMapper would
      // throw ClassCastException from the cast.
      try {
        result.add((DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        // not in the build
      }
    }
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, the fragment_beta_labs id yields 5, while an id from another module yields 0
    // and falls through to the null at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag must equal "layout/<layout name>_0" for the layout whose case was chosen. A
      // view from any other layout reaches the IllegalArgumentException in that case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout id with an untagged root is an error here, not a reason to return null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case pairs one layout with one binding class, and this switch is the only place
        // that pairing is made. For example, alarm_item builds SwitchItemBindingImpl.
        case  1: {
          if ("layout/alarm_item_0".equals(tag)) {
            return new SwitchItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alarm_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/alarm_sound_item_0".equals(tag)) {
            return new RadioItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alarm_sound_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/card_download_status_item_0".equals(tag)) {
            return new CardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_download_status_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_alarms_0".equals(tag)) {
            return new PageDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarms is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_beta_labs_0".equals(tag)) {
            // Case 5 is the layout behind BetaLabsFragment, whose pages are built from a binding
            // with a web view and an included header.
            return new WebViewWithHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_beta_labs is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_downloads_0".equals(tag)) {
            return new SearchPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloads is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_edit_alarm_0".equals(tag)) {
            return new SliderSettingsWithHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_alarm is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_player_config_advanced_0".equals(tag)) {
            return new CardRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_config_advanced is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_player_config_alarms_0".equals(tag)) {
            return new SmallCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_config_alarms is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_player_config_status_0".equals(tag)) {
            return new EditCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_config_status is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_player_config_temporal_card_0".equals(tag)) {
            return new PlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_config_temporal_card is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_player_config_troubleshoot_0".equals(tag)) {
            return new IconTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_config_troubleshoot is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_player_settings_0".equals(tag)) {
            return new PageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_settings is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_troubleshoot_button_0".equals(tag)) {
            return new ProgressPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_troubleshoot_button is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_troubleshoot_done_0".equals(tag)) {
            return new ButtonPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_troubleshoot_done is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_v1_player_settings_0".equals(tag)) {
            return new WebPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_v1_player_settings is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/row_ambient_colour_0".equals(tag)) {
            return new SimpleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_ambient_colour is invalid. Received: " + tag);
        }
      }
    }
    // Null for ids outside the table, so a combining mapper can move on to the next mapper in its
    // list.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known id only the first view's tag is checked; every path that does not throw returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the "_all" binding id has a name here; every other id gives null.
    return localId == res.BindingIds._all ? "_all" : null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so null is handled first and treated
    // as "not found".
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/alarm_item_0": return LayoutIds.alarm_item;
      case "layout/alarm_sound_item_0": return LayoutIds.alarm_sound_item;
      case "layout/card_download_status_item_0": return LayoutIds.card_download_status_item;
      case "layout/fragment_alarms_0": return LayoutIds.fragment_alarms;
      case "layout/fragment_beta_labs_0": return LayoutIds.fragment_beta_labs;
      case "layout/fragment_downloads_0": return LayoutIds.fragment_downloads;
      case "layout/fragment_edit_alarm_0": return LayoutIds.fragment_edit_alarm;
      case "layout/fragment_player_config_advanced_0": return LayoutIds.fragment_player_config_advanced;
      case "layout/fragment_player_config_alarms_0": return LayoutIds.fragment_player_config_alarms;
      case "layout/fragment_player_config_status_0": return LayoutIds.fragment_player_config_status;
      case "layout/fragment_player_config_temporal_card_0": return LayoutIds.fragment_player_config_temporal_card;
      case "layout/fragment_player_config_troubleshoot_0": return LayoutIds.fragment_player_config_troubleshoot;
      case "layout/fragment_player_settings_0": return LayoutIds.fragment_player_settings;
      case "layout/fragment_troubleshoot_button_0": return LayoutIds.fragment_troubleshoot_button;
      case "layout/fragment_troubleshoot_done_0": return LayoutIds.fragment_troubleshoot_done;
      case "layout/fragment_v1_player_settings_0": return LayoutIds.fragment_v1_player_settings;
      case "layout/row_ambient_colour_0": return LayoutIds.row_ambient_colour;
    }
    // Unknown tags give 0, the same "not this module's" value the table uses.
    return 0;
  }
}
