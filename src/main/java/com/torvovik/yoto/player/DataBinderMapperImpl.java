/*
 * Resolves data binding classes for this module's nine layouts. A static table turns each shared
 * layout id from LayoutIds into a private index from 1 to 9. getDataBinder looks the id up, checks
 * that the inflated root view carries the tag expected for that layout, and builds the matching
 * binding class, while getLayoutId runs the other way, from tag to shared id. Ids the table
 * doesn't hold give null or 0, so the mappers returned by collectDependencies can answer instead.
 * The table is filled by the static block when the class is initialised, before any lookup runs.
 */
package com.torvovik.yoto.player;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.library.LayoutIds;

import player.binding.CardInfoBindingImpl;
import player.binding.ControlBarBindingImpl;
import player.binding.PlayerBindingImpl;
import player.binding.PlayerBindingImpl2;
import player.binding.CardBindingImpl;
import binding.FragmentPlayersBindingImpl;
import player.binding.TextRelativeBindingImpl;
import player.binding.TextRelativeSecondBindingImpl;
import player.binding.TextRelativeThirdBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indexes used only as switch labels. They start at 1 because SparseIntArray.get returns
   * 0 for a missing key, so 0 must stay free to mean "not a layout of this module". A new layout
   * needs a new distinct positive value here, an entry in the static block and a case in
   * getDataBinder.
   */
  private static final int LAYOUT_CARDCHAPTERDURATION = 1;

  private static final int LAYOUT_CARDCHAPTERTITLE = 2;

  private static final int LAYOUT_CARDTITLEDURATION = 3;

  private static final int LAYOUT_CARDTRACKITEM = 4;

  private static final int LAYOUT_FRAGMENTMINIMISEDPLAYER = 5;

  private static final int LAYOUT_FRAGMENTPLAYER = 6;

  private static final int LAYOUT_FRAGMENTTRACKLISTINGS = 7;

  private static final int LAYOUT_FRAGMENTTRACKLISTINGSSLEEP = 8;

  private static final int LAYOUT_FRAGMENTYOTOPLAYERS = 9;

  /**
   * Keys are the shared layout ids and values are the private indexes above; the initial capacity
   * of 9 matches the nine puts below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    layoutIds.put(LayoutIds.CARD_CHAPTER_DURATION, LAYOUT_CARDCHAPTERDURATION);
    layoutIds.put(LayoutIds.CARD_CHAPTER_TITLE, LAYOUT_CARDCHAPTERTITLE);
    layoutIds.put(LayoutIds.CARD_TITLE_DURATION, LAYOUT_CARDTITLEDURATION);
    layoutIds.put(LayoutIds.CARD_TRACK_ITEM, LAYOUT_CARDTRACKITEM);
    layoutIds.put(LayoutIds.FRAGMENT_MINIMISED_PLAYER, LAYOUT_FRAGMENTMINIMISEDPLAYER);
    layoutIds.put(LayoutIds.FRAGMENT_PLAYER, LAYOUT_FRAGMENTPLAYER);
    layoutIds.put(LayoutIds.FRAGMENT_TRACKLISTINGS, LAYOUT_FRAGMENTTRACKLISTINGS);
    layoutIds.put(LayoutIds.FRAGMENT_TRACKLISTINGS_SLEEP, LAYOUT_FRAGMENTTRACKLISTINGSSLEEP);
    layoutIds.put(LayoutIds.FRAGMENT_YOTO_PLAYERS, LAYOUT_FRAGMENTYOTOPLAYERS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(25);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The modules commented out below join as their mappers come into the build; until then the
    // app's root mapper (androidx.databinding.DataBinderMapperImpl) loads each of them by name.
    result.add(new com.torvovik.yoto.authentication.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.galnerix.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.cards.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.cms.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.composables.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.connectivity.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.deviceinfo.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.devices.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.family.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.filestorage.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.login.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.mqtt.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.mylibrary.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.network.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.playersettings.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.playlists.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.preferences.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.dalvevia.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.user.DataBinderMapperImpl());
    // result.add(new com.torvovik.yoto.utils.DataBinderMapperImpl());
    result.add(new com.torvovik.yoto.v2link.DataBinderMapperImpl());
    // Every call builds a fresh list and fresh mapper instances.
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0 and skips straight to the final null, for example an id from
    // another module's layout.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Data binding writes the root tag into the layout, and the tag names the layout file. A
      // root inflated without data binding has no tag, which is treated as a hard error rather
      // than as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, LayoutIds.FRAGMENT_PLAYER maps to 6, and a root tagged
      // "layout/fragment_player_0" yields a PlayerBindingImpl. Any other tag for that id throws
      // IllegalArgumentException with the received tag, so a matching id with a foreign tag never
      // gets a binding of the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_CARDCHAPTERDURATION: {
          if ("layout/card_chapter_duration_0".equals(tag)) {
            return new TextRelativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_chapter_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCHAPTERTITLE: {
          if ("layout/card_chapter_title_0".equals(tag)) {
            return new TextRelativeSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_chapter_title is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTITLEDURATION: {
          if ("layout/card_title_duration_0".equals(tag)) {
            return new TextRelativeThirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_title_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTRACKITEM: {
          if ("layout/card_track_item_0".equals(tag)) {
            return new CardInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_track_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINIMISEDPLAYER: {
          if ("layout/fragment_minimised_player_0".equals(tag)) {
            return new ControlBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_minimised_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYER: {
          if ("layout/fragment_player_0".equals(tag)) {
            return new PlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKLISTINGS: {
          if ("layout/fragment_tracklistings_0".equals(tag)) {
            // The class for each tag is fixed here: fragment_tracklistings is bound by
            // PlayerBindingImpl2 and fragment_tracklistings_sleep by CardBindingImpl. Renaming or
            // swapping a binding class means editing this switch.
            return new PlayerBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracklistings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKLISTINGSSLEEP: {
          if ("layout/fragment_tracklistings_sleep_0".equals(tag)) {
            return new CardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracklistings_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYOTOPLAYERS: {
          if ("layout/fragment_yoto_players_0".equals(tag)) {
            return new FragmentPlayersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yoto_players is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIds; the null tells the caller that this mapper has
    // no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for layouts whose root is several views; a null or empty array gives null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known id it still requires the first view to carry a tag. No case follows, so every
    // path that doesn't throw returns null, and none of this module's layouts is bound from
    // several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Variable names are not looked up by id in this app.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of the lookup above: a root view's tag to its layout id, 0 when not this module's.
    if ("layout/card_chapter_duration_0".equals(tag)) return LayoutIds.CARD_CHAPTER_DURATION;
    if ("layout/card_chapter_title_0".equals(tag)) return LayoutIds.CARD_CHAPTER_TITLE;
    if ("layout/card_title_duration_0".equals(tag)) return LayoutIds.CARD_TITLE_DURATION;
    if ("layout/card_track_item_0".equals(tag)) return LayoutIds.CARD_TRACK_ITEM;
    if ("layout/fragment_minimised_player_0".equals(tag)) return LayoutIds.FRAGMENT_MINIMISED_PLAYER;
    if ("layout/fragment_player_0".equals(tag)) return LayoutIds.FRAGMENT_PLAYER;
    if ("layout/fragment_tracklistings_0".equals(tag)) return LayoutIds.FRAGMENT_TRACKLISTINGS;
    if ("layout/fragment_tracklistings_sleep_0".equals(tag)) return LayoutIds.FRAGMENT_TRACKLISTINGS_SLEEP;
    if ("layout/fragment_yoto_players_0".equals(tag)) return LayoutIds.FRAGMENT_YOTO_PLAYERS;
    // A null tag matches none of the literals, because each equals call is made on the literal, so
    // it falls through to 0 like any foreign tag.
    return 0;
  }
}
