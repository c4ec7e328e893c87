/*
 * Lets Android data binding turn an inflated root view of one of this module's seventeen layouts
 * into its binding class. A layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP
 * to a small local id. getDataBinder then checks the root view's tag against the tag that layout
 * expects and constructs the matching binding with the given component. getLayoutId runs the other
 * way, from tag to resource id, and convertBrIdToString names binding variable ids.
 * collectDependencies lists further mappers returned alongside this one.
 */
package com.torvovik.yoto.v2setup;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ClosableSetupBinding;
import app.databinding.AdvancedFormSetupBinding;
import app.databinding.CloseHeaderBindingImpl;
import app.databinding.ContentSetupItemBinding;
import app.databinding.DetailBindingImpl;
import app.databinding.FragmentFormBinding;
import app.databinding.FragmentSetupBinding;
import app.databinding.FragmentSetupDetailBinding;
import app.databinding.ItemSetupBinding;
import app.databinding.ListItemBindingImpl;
import app.databinding.SetupButtonBindingImpl;
import app.databinding.SetupCloseBindingImpl;
import app.databinding.SetupEditBindingImpl;
import app.databinding.SetupFormBinding;
import app.databinding.SetupHeaderBindingImpl;
import app.databinding.SetupHeaderLandBindingImpl;
import app.databinding.HeaderItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids 1 to 17 serve only as switch keys inside this class. They must be distinct and above
   * zero, because the lookup table answers 0 for a layout it does not hold.
   */
  private static final int LAYOUT_FRAGMENTCANNOTSEEWIFI = 1;

  private static final int LAYOUT_FRAGMENTCANNOTSEECODE = 2;

  private static final int LAYOUT_FRAGMENTCONNECTTOWIFIERROR = 3;

  private static final int LAYOUT_FRAGMENTCONNECTTOWIFISUCCESS = 4;

  private static final int LAYOUT_FRAGMENTCONTACTUS = 5;

  private static final int LAYOUT_FRAGMENTENTERCODE = 6;

  private static final int LAYOUT_FRAGMENTFINDOUTWHY = 7;

  private static final int LAYOUT_FRAGMENTPAIRMYPHONE = 8;

  private static final int LAYOUT_FRAGMENTPREPAREDEVICE = 9;

  private static final int LAYOUT_FRAGMENTSELECTWIFI = 10;

  private static final int LAYOUT_FRAGMENTSETUPGETSTARTED = 11;

  private static final int LAYOUT_FRAGMENTSTARTSETUP = 12;

  private static final int LAYOUT_FRAGMENTTROUBLECONNECTING = 13;

  private static final int LAYOUT_FRAGMENTTROUBLESHOOT = 14;

  private static final int LAYOUT_FRAGMENTTURNONYOURYOTO = 15;

  private static final int LAYOUT_INCLUDESETUPCLOSEHEADER = 16;

  private static final int LAYOUT_INCLUDESETUPHEADER = 17;

  /**
   * Maps layout resource ids to the local ids above. The initial capacity of 17 equals the number
   * of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each layout resource id maps to exactly one local id. These puts, the cases in getDataBinder
    // and the cases in getLayoutId must all list the same layouts. Adding a layout means touching
    // all three plus a new constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_CANNOT_SEE_WIFI, LAYOUT_FRAGMENTCANNOTSEEWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_CANNOT_SEE_CODE, LAYOUT_FRAGMENTCANNOTSEECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_CONNECT_TO_WIFI_ERROR, LAYOUT_FRAGMENTCONNECTTOWIFIERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_CONNECT_TO_WIFI_SUCCESS, LAYOUT_FRAGMENTCONNECTTOWIFISUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_CONTACT_US, LAYOUT_FRAGMENTCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_ENTER_CODE, LAYOUT_FRAGMENTENTERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_FIND_OUT_WHY, LAYOUT_FRAGMENTFINDOUTWHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_PAIR_MY_PHONE, LAYOUT_FRAGMENTPAIRMYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_PREPARE_DEVICE, LAYOUT_FRAGMENTPREPAREDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_SELECT_WIFI, LAYOUT_FRAGMENTSELECTWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_SETUP_GET_STARTED, LAYOUT_FRAGMENTSETUPGETSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_START_SETUP, LAYOUT_FRAGMENTSTARTSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_TROUBLE_CONNECTING, LAYOUT_FRAGMENTTROUBLECONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_TROUBLESHOOT, LAYOUT_FRAGMENTTROUBLESHOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.FRAGMENT_TURN_ON_YOUR_YOTO, LAYOUT_FRAGMENTTURNONYOURYOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.INCLUDE_SETUP_CLOSE_HEADER, LAYOUT_INCLUDESETUPCLOSEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.pairing.LayoutIds.INCLUDE_SETUP_HEADER, LAYOUT_INCLUDESETUPHEADER);
  }

  /**
   * Builds a new list with new mapper instances on each call. The returned mappers, not this
   * class, handle layouts and variables that belong to those modules.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is only an initial size; the list holds just the mappers actually added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.authentication.DataBinderMapperImpl());
    // The modules below join as their mappers come into the build; until then the app's root
    // mapper (androidx.databinding.DataBinderMapperImpl) loads each of them by name.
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
    // result.add(new com.torvovik.yoto.v1setup.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.v2link.DataBinderMapperImpl());
    result.add(new com.example.v2setupapi.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles a single root view. The result is the binding class tied to that layout, constructed
   * directly with the component and view. The return is null when the layout id is not one of this
   * module's.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so foreign layout ids skip straight to the
    // null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view of a known layout without a tag throws RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, layoutId LayoutIds.FRAGMENT_ENTER_CODE gives local id 6. A tag of
      // "layout/fragment_enter_code_0" then yields a new SetupFormBinding, while any other tag
      // throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCANNOTSEEWIFI: {
          if("layout/fragment_cannot_see_wifi_0".equals(tag)) {
            return new FragmentFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cannot_see_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCANNOTSEECODE: {
          // The same tag string appears in getLayoutId, and the two copies must stay identical.
          if("layout/fragment_cannotseecode_0".equals(tag)) {
            return new ContentSetupItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cannotseecode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTTOWIFIERROR: {
          if("layout/fragment_connect_to_wifi_error_0".equals(tag)) {
            return new SetupEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_to_wifi_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTTOWIFISUCCESS: {
          if("layout/fragment_connect_to_wifi_success_0".equals(tag)) {
            return new SetupCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_to_wifi_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTUS: {
          if("layout/fragment_contact_us_0".equals(tag)) {
            return new SetupButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERCODE: {
          if("layout/fragment_enter_code_0".equals(tag)) {
            return new SetupFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDOUTWHY: {
          if("layout/fragment_find_out_why_0".equals(tag)) {
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_out_why is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAIRMYPHONE: {
          if("layout/fragment_pair_my_phone_0".equals(tag)) {
            return new CloseHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pair_my_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREPAREDEVICE: {
          if("layout/fragment_prepare_device_0".equals(tag)) {
            return new ClosableSetupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prepare_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTWIFI: {
          if("layout/fragment_select_wifi_0".equals(tag)) {
            return new AdvancedFormSetupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPGETSTARTED: {
          if("layout/fragment_setup_get_started_0".equals(tag)) {
            return new HeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_get_started is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARTSETUP: {
          if("layout/fragment_start_setup_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTROUBLECONNECTING: {
          if("layout/fragment_trouble_connecting_0".equals(tag)) {
            return new FragmentSetupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trouble_connecting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTROUBLESHOOT: {
          if("layout/fragment_troubleshoot_0".equals(tag)) {
            return new FragmentSetupDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_troubleshoot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTURNONYOURYOTO: {
          if("layout/fragment_turn_on_your_yoto_0".equals(tag)) {
            return new ItemSetupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_turn_on_your_yoto is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESETUPCLOSEHEADER: {
          if("layout/include_setup_close_header_0".equals(tag)) {
            return new SetupHeaderLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_setup_close_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESETUPHEADER: {
          if("layout/include_setup_header_0".equals(tag)) {
            return new SetupHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_setup_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table.
    return null;
  }

  /**
   * Handles several root views. It returns null for a null or empty array. For a layout of this
   * module it still requires the first view to carry a tag, then returns null in every case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Switching on a null String throws NullPointerException, so null is answered with 0 first.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_select_wifi_0" returns LayoutIds.FRAGMENT_SELECT_WIFI.
    // Matching is exact, so a different case or suffix falls through to 0.
    switch (tag) {
      case "layout/fragment_cannot_see_wifi_0": return app.pairing.LayoutIds.FRAGMENT_CANNOT_SEE_WIFI;
      case "layout/fragment_cannotseecode_0": return app.pairing.LayoutIds.FRAGMENT_CANNOT_SEE_CODE;
      case "layout/fragment_connect_to_wifi_error_0": return app.pairing.LayoutIds.FRAGMENT_CONNECT_TO_WIFI_ERROR;
      case "layout/fragment_connect_to_wifi_success_0": return app.pairing.LayoutIds.FRAGMENT_CONNECT_TO_WIFI_SUCCESS;
      case "layout/fragment_contact_us_0": return app.pairing.LayoutIds.FRAGMENT_CONTACT_US;
      case "layout/fragment_enter_code_0": return app.pairing.LayoutIds.FRAGMENT_ENTER_CODE;
      case "layout/fragment_find_out_why_0": return app.pairing.LayoutIds.FRAGMENT_FIND_OUT_WHY;
      case "layout/fragment_pair_my_phone_0": return app.pairing.LayoutIds.FRAGMENT_PAIR_MY_PHONE;
      case "layout/fragment_prepare_device_0": return app.pairing.LayoutIds.FRAGMENT_PREPARE_DEVICE;
      case "layout/fragment_select_wifi_0": return app.pairing.LayoutIds.FRAGMENT_SELECT_WIFI;
      case "layout/fragment_setup_get_started_0": return app.pairing.LayoutIds.FRAGMENT_SETUP_GET_STARTED;
      case "layout/fragment_start_setup_0": return app.pairing.LayoutIds.FRAGMENT_START_SETUP;
      case "layout/fragment_trouble_connecting_0": return app.pairing.LayoutIds.FRAGMENT_TROUBLE_CONNECTING;
      case "layout/fragment_troubleshoot_0": return app.pairing.LayoutIds.FRAGMENT_TROUBLESHOOT;
      case "layout/fragment_turn_on_your_yoto_0": return app.pairing.LayoutIds.FRAGMENT_TURN_ON_YOUR_YOTO;
      case "layout/include_setup_close_header_0": return app.pairing.LayoutIds.INCLUDE_SETUP_CLOSE_HEADER;
      case "layout/include_setup_header_0": return app.pairing.LayoutIds.INCLUDE_SETUP_HEADER;
    }
    return 0;
  }

  /**
   * Names the two binding variable ids this module knows, _all and viewModel. Any other id returns
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case app.pairing.BR._all: return "_all";
      case app.pairing.BR.viewModel: return "viewModel";
    }
    return null;
  }
}
