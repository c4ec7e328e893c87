/*
 * Chooses the generated binding class for each of five layouts in this module, given either a
 * layout resource id or the tag written on a layout's root view. getDataBinder first turns the
 * resource id into a local index through the static table, then checks the root view's tag against
 * the one string that layout uses before building that layout's binding, so the id and the tag
 * must agree. getLayoutId goes the other way, from tag to id. collectDependencies returns the
 * mappers of other modules that are consulted alongside this one.
 */
package com.torvovik.yoto.menu;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import menufeature.Layouts;

import app.ui.layout.PageLayoutBindingImpl;
import app.ui.layout.ChoiceLayoutBindingImpl;
import app.ui.layout.ListLayoutBindingImpl;
import app.ui.layout.FragmentMenuBinding;
import app.ui.layout.TextLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the local index used by getDataBinder.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
    // reads 0 as a layout that does not belong here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_check_network, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_dark_mode_selection, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_dev_diagnostics, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_get_help, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_menu, 5);
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of the lookup above: a root view's tag to its layout id, 0 when not this module's.
    if ("layout/fragment_check_network_0".equals(tag)) return Layouts.fragment_check_network;
    if ("layout/fragment_dark_mode_selection_0".equals(tag)) return Layouts.fragment_dark_mode_selection;
    if ("layout/fragment_dev_diagnostics_0".equals(tag)) return Layouts.fragment_dev_diagnostics;
    if ("layout/fragment_get_help_0".equals(tag)) return Layouts.fragment_get_help;
    if ("layout/fragment_menu_0".equals(tag)) return Layouts.fragment_menu;
    // A null tag also lands here, since calling equals on a string literal with null gives false.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding variables of its own.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 17 matches the three mappers added here plus the fourteen listed in
    // comments below; a fresh list with fresh mapper instances is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.authentication.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.login.DataBinderMapperImpl());
    // The modules below join as their mappers come into the build; until then the app's root
    // mapper (androidx.databinding.DataBinderMapperImpl) loads each of them by name.
    // result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.deviceinfo.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.devices.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.filestorage.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.mqtt.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.mylibrary.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.network.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.player.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.preferences.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.user.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.utils.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.v2setup.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example Layouts.fragment_menu gives 5 and goes to the last case, while an id from
    // another module gives 0 and skips to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag fails with a RuntimeException instead of yielding null, so an
      // untagged view is never taken for an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this layout's string exactly; a view tagged for another layout but
          // passed with this id throws IllegalArgumentException naming the tag it received.
          if("layout/fragment_check_network_0".equals(tag)) {
            return new PageLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_network is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_dark_mode_selection_0".equals(tag)) {
            return new ChoiceLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dark_mode_selection is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_dev_diagnostics_0".equals(tag)) {
            return new TextLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_diagnostics is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_get_help_0".equals(tag)) {
            return new ListLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_get_help is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the table, since every matched case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; a known layout with a tagged first view still falls
      // through to null, as no case here builds a binding from several roots.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
