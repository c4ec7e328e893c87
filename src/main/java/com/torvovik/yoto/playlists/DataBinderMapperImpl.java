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
 * Maps the make-your-own module's data-binding layouts (the uploading page and its upload rows) to
 * their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_PAGELIST = 1;

  private static final int LAYOUT_UPLOADITEM = 2;

  private static final int LAYOUT_CARDPAGE = 3;

  private static final SparseIntArray layoutIdMap = new SparseIntArray(3);

  static {
    layoutIdMap.put(LayoutIds.emptyStateLayout, LAYOUT_PAGELIST);
    layoutIdMap.put(LayoutIds.uploadItemLayout, LAYOUT_UPLOADITEM);
    layoutIdMap.put(app.media.LayoutRes.card_page, LAYOUT_CARDPAGE);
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
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_PAGELIST: {
          if ("layout/page_list_0".equals(tag)) {
            return new PageListBindingImpl(component, view);
          }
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
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/page_list_0": return LayoutIds.emptyStateLayout;
      case "layout/upload_item_0": return LayoutIds.uploadItemLayout;
      case "layout/card_page_0": return app.media.LayoutRes.card_page;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
