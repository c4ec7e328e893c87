/*
 * Resolves the binding for the single fragment_store layout: getDataBinder checks the id and the
 * view's tag before building ContentLayoutBindingImpl, and getLayoutId maps that tag back to
 * LayoutIds.resId.
 */
package com.torvovik.yoto.store;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ui.layout.ContentLayoutBindingImpl;
import yoto.store.LayoutIds;

/** The store module's data-binding layout: the Store tab (fragment_store). */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTSTORE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.resId, LAYOUT_FRAGMENTSTORE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id yields 0 from the lookup, which fails the equality test, so null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId == LAYOUT_FRAGMENTSTORE) {
      final Object tag = view.getTag();
      // A matching id with a missing or different tag throws, since the view cannot be bound to
      // this layout's class.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/fragment_store_0".equals(tag)) {
        return new ContentLayoutBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Calling equals on the literal lets a null tag return 0 like any other unknown tag.
    return "layout/fragment_store_0".equals(tag) ? LayoutIds.resId : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base-adapters mapper is kept as a dependency so its bindings stay reachable.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
