package com.torvovik.yoto.players;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import account.LayoutResIds;

import app.ui.databinding.CardBindingImpl;
import app.ui.databinding.CardItemBindingImpl;
import app.header.binding.IncludedToolbarImpl;
import header.HeaderLayoutIds;
import app.ui.databinding.ContentPageBindingImpl;
import app.ui.databinding.PageToolbarBindingImpl;

/**
 * Maps this module's layout ids to their generated bindings. Any layout not in the table gives
 * null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Values 1 to 5 are the switch cases below. A new layout needs both an entry here and a matching
   * case. 5 is the top page header that the account and signed-out pages include.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(LayoutResIds.device_item, 1);
    layoutIds.put(LayoutResIds.fragment_account, 2);
    layoutIds.put(LayoutResIds.fragment_logged_out, 3);
    layoutIds.put(LayoutResIds.member_item, 4);
    layoutIds.put(HeaderLayoutIds.topPageHeader, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 21 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.authentication.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.login.DataBinderMapperImpl());
    // The modules below join as their mappers come into the build; until then the app's root
    // mapper (androidx.databinding.DataBinderMapperImpl) loads each of them by name.
    // result.add(new com.torvovik.yoto.cards.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.cms.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.connectivity.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.deviceinfo.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.devices.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.family.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.filestorage.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.mqtt.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.mylibrary.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.network.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.player.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.playersettings.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.preferences.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.user.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why only values above 0 count as
    // known layouts.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag fails with RuntimeException. A tag other than
      // the expected "layout/<name>_0" fails with IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/device_item_0".equals(tag)) {
            return new CardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new ContentPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_logged_out_0".equals(tag)) {
            return new PageToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logged_out is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/member_item_0".equals(tag)) {
            return new CardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for member_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/top_page_header_0".equals(tag)) {
            return new IncludedToolbarImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for top_page_header is invalid. Received: " + tag);
        }
      }
    }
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
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For every layout in this table the result is null
      // once that tag exists.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module's binding variables are looked up through the app's root mapper.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of the lookup above: a root view's tag to its layout id, 0 when not this module's.
    if ("layout/device_item_0".equals(tag)) return LayoutResIds.device_item;
    if ("layout/fragment_account_0".equals(tag)) return LayoutResIds.fragment_account;
    if ("layout/fragment_logged_out_0".equals(tag)) return LayoutResIds.fragment_logged_out;
    if ("layout/member_item_0".equals(tag)) return LayoutResIds.member_item;
    if ("layout/top_page_header_0".equals(tag)) return HeaderLayoutIds.topPageHeader;
    return 0;
  }
}
