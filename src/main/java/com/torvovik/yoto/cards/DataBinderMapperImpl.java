package com.torvovik.yoto.cards;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search.SearchLayoutIds;

import databinding.CmsApiService;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to a local case number. SparseIntArray.get returns 0 for ids not put
   * here, so 0 means this mapper has no binding for that layout.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(SearchLayoutIds.searchBarLayoutId, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // Any positive value means the layout is registered here. Otherwise null is returned without
    // reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the "_0" tag variant is accepted. Any other non-null tag for this layout throws
          // instead of returning null.
          if("layout/search_and_sort_toolbar_0".equals(tag)) {
            return new CmsApiService(mapper, view);
          }
          throw new IllegalArgumentException("The tag for search_and_sort_toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a multi-view layout this only checks that the first view has a tag. It returns null in
    // every case.
    if(layoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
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
    // The reverse of the lookup above: a root view's tag to its layout id, 0 when not this module's.
    if ("layout/search_and_sort_toolbar_0".equals(tag)) return SearchLayoutIds.searchBarLayoutId;
    return 0;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The modules below join as their mappers come into the build; until then the app's root
    // mapper (androidx.databinding.DataBinderMapperImpl) loads each of them by name.
    // result.add(new com.torvovik.yoto.cms.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.network.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.preferences.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.user.DataBinderMapperImpl());
    return result;
  }
}
