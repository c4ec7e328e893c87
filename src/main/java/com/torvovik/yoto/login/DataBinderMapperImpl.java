/*
 * Turns the login module's inflated root views into their generated binding classes. A static
 * table maps shared layout ids from LayoutIds to small local numbers. getDataBinder looks a layout
 * up there, demands a tag on the root view, and builds a binding only when the tag names the
 * expected layout; getLayoutId runs the same pairs the other way. Ids missing from the table give
 * null so other mappers in the chain can answer, and collectDependencies names the mappers this
 * one builds on.
 */
package com.torvovik.yoto.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.common.LayoutIds;

import app.binding2.LoginBindingImpl;
import app.binding2.RegisterBindingImpl;
import app.binding2.SettingsBindingImpl;
import app.binding2.LoginHeaderBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not this module's.
   */
  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 1;

  private static final int LAYOUT_FRAGMENTLOGIN = 2;

  private static final int LAYOUT_FRAGMENTSIGNUP = 3;

  private static final int LAYOUT_LOGINPAGEHEADER = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // Filled once at class load, before any getDataBinder call can read it; each of the four
    // shared ids gets its own local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEM, LAYOUT_FRAGMENTFORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_FOOTER, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_HEADER, LAYOUT_FRAGMENTSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_DIALOG, LAYOUT_LOGINPAGEHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root lacks a tag is an error, not a miss: it throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag string; a known layout id with any other tag throws
      // IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new RegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_signup_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPAGEHEADER: {
          if ("layout/login_page_header_0".equals(tag)) {
            return new LoginHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_page_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id outside the table, such as an id from another module, which leaves
    // the lookup at 0.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the table is read, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so after the tag check every multi-root request ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @NonNull
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity only sizes the list; two mappers are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.authentication.DataBinderMapperImpl());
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
  public String convertBrIdToString(int localId) {
    // This module declares no binding variables of its own.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of the lookup above: a root view's tag to its layout id, 0 when not this module's.
    if ("layout/fragment_forgot_password_0".equals(tag)) return LayoutIds.LAYOUT_ITEM;
    if ("layout/fragment_login_0".equals(tag)) return LayoutIds.LAYOUT_FOOTER;
    if ("layout/fragment_signup_0".equals(tag)) return LayoutIds.LAYOUT_HEADER;
    if ("layout/login_page_header_0".equals(tag)) return LayoutIds.LAYOUT_DIALOG;
    return 0;
  }
}
