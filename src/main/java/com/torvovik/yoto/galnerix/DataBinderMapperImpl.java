package com.torvovik.yoto.galnerix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.LinkCardByPlayerFragmentBindingImpl;
import bindings.LinkCardFragmentBindingImpl;

import app.ui.binding.ImagePanelBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's three layout ids to their generated binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown id. 0 must never be
   * used as a code.
   */
  private static final int LAYOUT_LINKCARDBYPLAYERFRAGMENT = 1;

  private static final int LAYOUT_LINKCARDFRAGMENT = 2;

  private static final int LAYOUT_DEVICEITEM = 3;

  /**
   * The capacity of 3 matches the three entries put in the static block.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(3);

  static {
    layoutIdMap.put(galnerix.LayoutIds.linkCardByPlayerFragment, LAYOUT_LINKCARDBYPLAYERFRAGMENT);
    layoutIdMap.put(galnerix.LayoutIds.linkCardFragment, LAYOUT_LINKCARDFRAGMENT);
    layoutIdMap.put(galnerix.LayoutIds.deviceItem, LAYOUT_DEVICEITEM);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The capacity of 17 matches the seventeen mappers added below.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The modules below join as their mappers come into the build; until then the app's root
    // mapper (androidx.databinding.DataBinderMapperImpl) loads each of them by name.
    // result.add(new com.torvovik.yoto.cards.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.cms.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.composables.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.connectivity.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.deviceinfo.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.devices.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.family.DataBinderMapperImpl());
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
    // An id that is not in the map reads as 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      // For a mapped layout, a root view without a tag throws instead of returning null.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LINKCARDBYPLAYERFRAGMENT: {
          // Only this exact tag is accepted. Any other tag for this layout throws
          // IllegalArgumentException rather than returning null.
          if ("layout/link_card_by_player_fragment_0".equals(tag)) {
            return new LinkCardByPlayerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for link_card_by_player_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LINKCARDFRAGMENT: {
          if ("layout/link_card_fragment_0".equals(tag)) {
            return new LinkCardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for link_card_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEITEM: {
          if ("layout/device_item_0".equals(tag)) {
            return new ImagePanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is handled in the array form. A mapped id still passes the tag check and
      // then returns null.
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
    // The reverse of the lookup above: a root view's tag to its layout id, 0 when not this module's.
    if ("layout/link_card_by_player_fragment_0".equals(tag)) return galnerix.LayoutIds.linkCardByPlayerFragment;
    if ("layout/link_card_fragment_0".equals(tag)) return galnerix.LayoutIds.linkCardFragment;
    if ("layout/device_item_0".equals(tag)) return galnerix.LayoutIds.deviceItem;
    return 0;
  }
}
