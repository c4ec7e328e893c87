/*
 * Resolves data-binding requests for a module that owns no layouts. The layout table is empty, so
 * both getDataBinder overloads return null for every layout id and never inspect a tag.
 * collectDependencies names the mappers the data-binding runtime consults next: the base adapters
 * and four sibling modules, each built fresh on every call.
 */
package com.torvovik.yoto.cms;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and nothing is ever put in this table, so
    // every id arrives here as 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same guard as the single-view path, reached only after a null or empty array has already
    // returned null.
    if(layoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.deviceinfo.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.network.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding variables of its own.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The table is empty, so no tag is this module's.
    return 0;
  }
}
