package com.example.v2setupapi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds;
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 fits the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The modules below join as their mappers come into the build; until then the app's root
    // mapper (androidx.databinding.DataBinderMapperImpl) loads each of them by name.
    // result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.network.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (this.layoutIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return  null;
    }
    if (this.layoutIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path ends in null.
    return null;
  }
  static {
    // Nothing is ever added to this map, so every lookup returns the SparseIntArray default of 0
    // and neither tag check can throw.
    layoutIds = new SparseIntArray(0);
  }

  @Override
  public int getLayoutId(String tag) {
    // This module has no layouts of its own.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
