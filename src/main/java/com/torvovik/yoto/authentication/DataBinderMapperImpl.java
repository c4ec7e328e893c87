package com.torvovik.yoto.authentication;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no layouts. layoutIdMap is empty, so both getDataBinder overloads always return null for
 * every layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so callers test for a value above 0 rather
   * than for presence.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(0);

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The capacity of 11 matches the eleven mappers added below. Keep the two in step when the
    // list changes.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The modules below join as their mappers come into the build; until then the app's root
    // mapper (androidx.databinding.DataBinderMapperImpl) loads each of them by name.
    // result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.deviceinfo.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.filestorage.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.mylibrary.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.network.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.preferences.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.user.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding variables of its own.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This module has no layouts of its own.
    return 0;
  }
}
