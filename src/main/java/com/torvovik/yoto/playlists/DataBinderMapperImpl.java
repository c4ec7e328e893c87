/*
 * Resolves a data-binding class from a layout resource id plus the root view's tag, and maps a tag
 * back to its resource id, for seven layouts. getDataBinder turns the resource id into a small
 * local code through layoutIdMap, then checks that the view's tag names the expected layout before
 * building the binding. The static table, the switch cases and getLayoutId must list the same
 * layouts, or a layout resolves one way but not the other.
 */
package com.torvovik.yoto.playlists;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.uploads.LayoutIds;
import ui.binding2.PageListBindingImpl;
import ui.binding2.ProgressItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the make-your-own module's data-binding layouts (the uploading page and its upload rows, the add-audio page,
 * the playlist editor and its chapter rows, the track icon screen and its icon cells) to
 * their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes run from 1 to 7 and must stay above zero, because a SparseIntArray lookup of
   * an unknown key returns 0, which getDataBinder reads as a layout this mapper does not handle.
   */
  private static final int LAYOUT_PAGELIST = 1;

  private static final int LAYOUT_UPLOADITEM = 2;

  private static final int LAYOUT_CARDPAGE = 3;

  private static final int LAYOUT_EDITPLAYLIST = 4;

  private static final int LAYOUT_SELECTTRACKICON = 5;

  private static final int LAYOUT_PIXELICON = 6;

  private static final int LAYOUT_EDITTRACKITEM = 7;

  /**
   * The capacity of seven matches the seven entries put below; the table is filled once, when the
   * class loads, and is only read afterwards.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(7);

  static {
    layoutIdMap.put(LayoutIds.emptyStateLayout, LAYOUT_PAGELIST);
    layoutIdMap.put(LayoutIds.uploadItemLayout, LAYOUT_UPLOADITEM);
    layoutIdMap.put(app.media.LayoutRes.card_page, LAYOUT_CARDPAGE);
    layoutIdMap.put(app.media.LayoutRes.pageFragment, LAYOUT_EDITPLAYLIST);
    layoutIdMap.put(app.media.LayoutRes.listFragment, LAYOUT_SELECTTRACKICON);
    layoutIdMap.put(app.media.LayoutRes.pixelIcon, LAYOUT_PIXELICON);
    layoutIdMap.put(app.media.LayoutRes.editItem, LAYOUT_EDITTRACKITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base-adapters mapper is listed as a dependency so data binding also consults it for
    // layouts this one does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, uploadItemLayout gives 2, so the LAYOUT_UPLOADITEM case runs and, if the tag
    // equals layout/upload_item_0, a ProgressItemBindingImpl is returned; an id not in the table
    // gives 0 and falls through to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A known layout whose view carries no tag cannot be checked, so this throws instead of
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_PAGELIST: {
          if ("layout/page_list_0".equals(tag)) {
            return new PageListBindingImpl(component, view);
          }
          // A tag naming any other layout means the view does not match the requested id, so each
          // case throws rather than build the wrong binding.
          throw new IllegalArgumentException("The tag for page_list is invalid. Received: " + tag);
        }
        case LAYOUT_UPLOADITEM: {
          if ("layout/upload_item_0".equals(tag)) {
            return new ProgressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upload_item is invalid. Received: " + tag);
        }
        case LAYOUT_CARDPAGE: {
          if ("layout/card_page_0".equals(tag)) {
            return new app.databinding3.CardPageWithHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_page is invalid. Received: " + tag);
        }
        case LAYOUT_EDITPLAYLIST: {
          if ("layout/fragment_edit_playlist_0".equals(tag)) {
            return new app.databinding3.PageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_playlist is invalid. Received: " + tag);
        }
        case LAYOUT_SELECTTRACKICON: {
          if ("layout/fragment_select_track_icon_0".equals(tag)) {
            return new app.databinding3.ListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_track_icon is invalid. Received: " + tag);
        }
        case LAYOUT_PIXELICON: {
          if ("layout/pixel_icon_item_0".equals(tag)) {
            return new app.databinding3.ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pixel_icon_item is invalid. Received: " + tag);
        }
        case LAYOUT_EDITTRACKITEM: {
          if ("layout/edit_track_item_0".equals(tag)) {
            return new app.databinding3.EditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_track_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This mapper builds no binding from several root views, so this form always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unrecognised tags both give 0, the same not-found value the SparseIntArray lookup
    // gives.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/page_list_0": return LayoutIds.emptyStateLayout;
      case "layout/upload_item_0": return LayoutIds.uploadItemLayout;
      case "layout/card_page_0": return app.media.LayoutRes.card_page;
      case "layout/fragment_edit_playlist_0": return app.media.LayoutRes.pageFragment;
      case "layout/fragment_select_track_icon_0": return app.media.LayoutRes.listFragment;
      case "layout/pixel_icon_item_0": return app.media.LayoutRes.pixelIcon;
      case "layout/edit_track_item_0": return app.media.LayoutRes.editItem;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
