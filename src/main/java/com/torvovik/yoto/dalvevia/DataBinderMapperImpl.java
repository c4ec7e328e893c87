/*
 * Lets the data-binding runtime build bindings for two layouts. A layout id is first mapped to a
 * local code, then the root view's tag, which has to name the expected layout file, selects the
 * binding class. getLayoutId does the reverse lookup from tag to layout id. Unknown layouts give
 * null and unknown tags give 0 here, and collectDependencies adds the library's base adapters
 * mapper alongside this one.
 */
package com.torvovik.yoto.dalvevia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.uploads.LayoutIds;
import ui.binding2.CardItemBindingImpl;
import ui.binding2.RefreshableSearchListBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the upload module's data-binding layouts (the playlist chooser and its playlist rows) to
 * their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_REFRESHABLELIST = 1;

  private static final int LAYOUT_CARDITEM = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local codes start at 1 and 0 means the
   * layout is not handled here.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(LayoutIds.headerLayout, LAYOUT_REFRESHABLELIST);
    layoutIdMap.put(LayoutIds.cardListItemLayout, LAYOUT_CARDITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout file, so the call fails instead of
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_REFRESHABLELIST: {
          // The tag holds the layout file name with a _0 suffix; a known layout id with any other
          // tag throws rather than returning a binding.
          if ("layout/fragment_upload_to_existing_playlist_0".equals(tag)) {
            return new RefreshableSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_to_existing_playlist is invalid. Received: " + tag);
        }
        case LAYOUT_CARDITEM: {
          if ("layout/playlist_list_item_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not mapped, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Each tag here maps to the same layout id that layoutIdMap maps to its binding, so the two
    // lookups stay in step.
    switch (tag) {
      case "layout/fragment_upload_to_existing_playlist_0": return LayoutIds.headerLayout;
      case "layout/playlist_list_item_0": return LayoutIds.cardListItemLayout;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable ids are resolved to names here; every id gives null.
    return null;
  }
}
