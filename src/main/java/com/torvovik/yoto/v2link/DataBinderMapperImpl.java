/*
 * Data binding mapper for this module's five layouts. A static SparseIntArray turns each layout
 * resource id from BindingIds into a local case number, and getDataBinder switches on that number
 * and checks the root view's tag before building the matching binding class. getLayoutId does the
 * reverse lookup from a root tag to a layout id. collectDependencies lists the mappers of other
 * modules, and convertBrIdToString names the two binding variable ids this module knows.
 */
package com.torvovik.yoto.v2link;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding4.CardToggleLinkBinding;
import app.databinding4.ImageTextBinding;
import app.databinding4.LinkCloseHeaderBindingImpl;
import app.databinding4.ModelImageTextBinding;
import app.databinding4.PageDetailLinkBinding;
import app.family.BindingIds;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold,
   * so 0 means the layout is not from this module.
   */
  private static final int LAYOUT_FAMILYDEVICEITEM = 1;

  private static final int LAYOUT_FAMILYMEMBERITEM = 2;

  private static final int LAYOUT_FRAGMENTSUBSCRIBETOYOTO = 3;

  private static final int LAYOUT_FRAGMENTV2JOINFAMILYACCOUNT = 4;

  private static final int LAYOUT_INCLUDELINKCLOSEHEADER = 5;

  /**
   * Capacity 5 matches the five put calls below, one per layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  // Maps layout resource ids to the local layout cases handled below.
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.familyDeviceItem, LAYOUT_FAMILYDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.familyMemberItem, LAYOUT_FAMILYMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.fragmentSubscribeToYoto, LAYOUT_FRAGMENTSUBSCRIBETOYOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.fragmentV2JoinFamilyAccount, LAYOUT_FRAGMENTV2JOINFAMILYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.includeLinkCloseHeader, LAYOUT_INCLUDELINKCLOSEHEADER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The 16 is only the list's initial capacity, not a limit on how many mappers are listed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.authentication.DataBinderMapperImpl());
    // The modules commented out below join as their mappers come into the build; until then the
    // app's root mapper (androidx.databinding.DataBinderMapperImpl) loads each of them by name.
    // result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.deviceinfo.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.devices.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.family.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.filestorage.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.login.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.mylibrary.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.network.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.preferences.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.user.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.utils.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.v2setupapi.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: BindingIds.fragmentV2JoinFamilyAccount looks up to 4, so the tag must equal
    // layout/fragment_v2_join_family_account_0 and a PageDetailLinkBinding is built. An id missing
    // from the table looks up to 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout id, a root view without a tag raises a RuntimeException rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FAMILYDEVICEITEM: {
          // Only the exact _0 tag is accepted; any other tag on a known layout id throws
          // IllegalArgumentException naming the tag received.
          if ("layout/family_device_item_0".equals(tag)) {
            return new ImageTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for family_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYMEMBERITEM: {
          if ("layout/family_member_item_0".equals(tag)) {
            return new ModelImageTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for family_member_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIBETOYOTO: {
          if ("layout/fragment_subscribe_to_yoto_0".equals(tag)) {
            return new CardToggleLinkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscribe_to_yoto is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTV2JOINFAMILYACCOUNT: {
          if ("layout/fragment_v2_join_family_account_0".equals(tag)) {
            return new PageDetailLinkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_v2_join_family_account is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELINKCLOSEHEADER: {
          if ("layout/include_link_close_header_0".equals(tag)) {
            return new LinkCloseHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_link_close_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array yields null before the lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must carry a tag or a RuntimeException is thrown; known or
    // not, this overload then returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout id behind a root tag "layout/<name>_0" of this module; 0 for other tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 here, since a string switch on null would throw NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Each case returns the same BindingIds value that the static table maps for that layout, so
    // getLayoutId and getDataBinder agree.
    switch (tag) {
      case "layout/family_device_item_0": return BindingIds.familyDeviceItem;
      case "layout/family_member_item_0": return BindingIds.familyMemberItem;
      case "layout/fragment_subscribe_to_yoto_0": return BindingIds.fragmentSubscribeToYoto;
      case "layout/fragment_v2_join_family_account_0": return BindingIds.fragmentV2JoinFamilyAccount;
      case "layout/include_link_close_header_0": return BindingIds.includeLinkCloseHeader;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only MemberCodes.ALL and MemberCodes.model have names; any other id gives null.
    switch (localId) {
      case app.family.MemberCodes.ALL: return "_all";
      case app.family.MemberCodes.model: return "model";
    }
    return null;
  }
}
