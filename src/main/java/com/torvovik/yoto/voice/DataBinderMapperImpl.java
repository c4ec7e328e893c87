/*
 * Turns a view inflated from one of six layouts into its data-binding object. The static table
 * translates each layout resource id into a small local constant. getDataBinder switches on that
 * constant, checks the view's tag against the one tag accepted for that layout, and builds the
 * matching binding. getLayoutId works the other way, from tag to resource id, and
 * convertBrIdToString names the two binding variable ids the module uses. The table is filled
 * once, in the static block, before any lookup.
 */
package com.torvovik.yoto.voice;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.DialogBindingImpl;
import app.databinding2.ItemBindingImpl;
import app.databinding2.PlayerBindingImpl;
import app.databinding2.PlaylistBindingImpl;
import app.header.binding.NestedPageHeaderBindingImpl;
import com.torvovik.yoto.voice.databinding.RecordFindOutHowBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the voice module's data-binding layouts (the recording screen, the recordings list and its
 * two row kinds, the nested page header they include, and the recording intro) to their binding
 * classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get gives 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_RECORDINGPARENT = 1;

  private static final int LAYOUT_RECORDINGSLIST = 2;

  private static final int LAYOUT_RECORDINGITEM = 3;

  private static final int LAYOUT_SELECTABLERECORDINGITEM = 4;

  private static final int LAYOUT_NESTEDPAGEHEADER = 5;

  private static final int LAYOUT_RECORDFINDOUTHOW = 6;

  /**
   * Sized for the six entries put in the static block below.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    layoutIdMap.put(app.voice.LayoutIds.dialog, LAYOUT_RECORDINGPARENT);
    layoutIdMap.put(app.voice.LayoutIds.playlist, LAYOUT_RECORDINGSLIST);
    layoutIdMap.put(app.voice.R.layout.recording_item, LAYOUT_RECORDINGITEM);
    layoutIdMap.put(app.voice.R.layout.selectable_recording_item, LAYOUT_SELECTABLERECORDINGITEM);
    layoutIdMap.put(header.HeaderLayoutIds.nested_page_header, LAYOUT_NESTEDPAGEHEADER);
    layoutIdMap.put(R.layout.record_find_out_how, LAYOUT_RECORDFINDOUTHOW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Listing the base adapters' mapper lets the data-binding runtime consult its mappings as well
    // as the six here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: the recording_item layout id maps to 3, and a view tagged
    // "layout/recording_item_0" yields a PlayerBindingImpl. An id not in the table maps to 0,
    // skips this block and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      // A view from a known layout must carry a tag. A missing tag fails with a RuntimeException
      // instead of returning null.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_RECORDINGPARENT: {
          // Only this exact tag is accepted. Any other tag on a view of a known layout throws
          // IllegalArgumentException, and the message names the tag received.
          if ("layout/recording_parent_0".equals(tag)) {
            return new DialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recording_parent is invalid. Received: " + tag);
        }
        case LAYOUT_RECORDINGSLIST: {
          if ("layout/recordings_list_0".equals(tag)) {
            return new PlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recordings_list is invalid. Received: " + tag);
        }
        case LAYOUT_RECORDINGITEM: {
          if ("layout/recording_item_0".equals(tag)) {
            return new PlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recording_item is invalid. Received: " + tag);
        }
        case LAYOUT_SELECTABLERECORDINGITEM: {
          if ("layout/selectable_recording_item_0".equals(tag)) {
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selectable_recording_item is invalid. Received: " + tag);
        }
        case LAYOUT_NESTEDPAGEHEADER: {
          if ("layout/nested_page_header_0".equals(tag)) {
            return new NestedPageHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nested_page_header is invalid. Received: " + tag);
        }
        case LAYOUT_RECORDFINDOUTHOW: {
          if ("layout/record_find_out_how_0".equals(tag)) {
            return new RecordFindOutHowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_find_out_how is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIdMap.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-root overload yields null for every layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any unknown tag both give 0, the same value that means "not mapped" in
    // layoutIdMap.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/recording_parent_0": return app.voice.LayoutIds.dialog;
      case "layout/recordings_list_0": return app.voice.LayoutIds.playlist;
      case "layout/recording_item_0": return app.voice.R.layout.recording_item;
      case "layout/selectable_recording_item_0": return app.voice.R.layout.selectable_recording_item;
      case "layout/nested_page_header_0": return header.HeaderLayoutIds.nested_page_header;
      case "layout/record_find_out_how_0": return R.layout.record_find_out_how;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the _all and viewModel ids have names; any other id gives null.
    switch (localId) {
      case app.media.BR._all: return "_all";
      case app.media.BR.viewModel: return "viewModel";
    }
    return null;
  }
}
