/*
 * Resolves views of the library module's fifteen registered layouts to their binding classes and
 * maps root-view tags back to layout ids. A layout id goes through layoutIds to a small index, and
 * the switch picks the case for that index. The view's tag must then equal that layout's string,
 * made of layout/, the layout name and _0, before the binding is constructed. getLayoutId runs the
 * same strings in reverse, and collectDependencies supplies the base adapters mapper plus eight
 * module mappers. The index constants, the static table, the switch cases and the getLayoutId
 * lines must all stay in step.
 */
package com.torvovik.yoto.library;

import libraryres.LibraryLayoutBR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ListWithContainerBindingImpl;
import app.binding.LibraryFragmentBinding;
import app.binding.CardItemBinding;
import app.binding.TextCardBinding;
import app.binding.AltTextCardBinding;
import app.binding.CardRowBindingImpl;
import app.binding.CardGridBindingImpl;
import app.binding.CardSmallBindingImpl;
import app.binding.TitleBindingImpl;
import app.binding.TitleOnlyBindingImpl;
import app.binding.ListScreenBindingImpl;
import app.binding.ScreenBindingImpl;
import app.binding.ListBindingImpl;
import app.binding.RecyclerPanelBinding;
import app.binding.SimplePanelBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	private static final int LAYOUT_DIALOGTRACKITEM = 1;

	/**
	 * Every index placed in the table must be positive, because the lookup treats 0,
	 * SparseIntArray's value for a missing key, as not registered.
	 */
	private static final int LAYOUT_DISCOVERLAYOUT = 2;

	private static final int LAYOUT_FRAGMENTMYLIBRARY = 3;

	private static final int LAYOUT_LIBRARYCARDITEM = 4;

	private static final int LAYOUT_LIBRARYCARDMYOITEM = 5;

	private static final int LAYOUT_LIBRARYCARDPODCASTITEM = 6;

	private static final int LAYOUT_LIBRARYCARDRADIOITEM = 7;

	private static final int LAYOUT_LIBRARYCARDSLEEPHEADERITEM = 8;

	private static final int LAYOUT_LIBRARYCARDSLEEPITEM = 9;

	private static final int LAYOUT_LIBRARYCARDSLEEPTITLEITEM = 10;

	private static final int LAYOUT_LIBRARYCARDTITLEITEM = 11;

	private static final int LAYOUT_MYCARDSLAYOUT = 12;

	private static final int LAYOUT_MYOLAYOUT = 13;

	private static final int LAYOUT_PODCASTSLAYOUT = 14;

	private static final int LAYOUT_RADIOLAYOUT = 15;

	/**
	 * The highest index is 16. A new layout would take the next free value and need a matching
	 * put, switch case and getLayoutId line.
	 */
	private static final int LAYOUT_SLEEPLAYOUT = 16;

	// Maps layout resource ids to this module's binding indices
	private static final SparseIntArray layoutIds = new SparseIntArray(16);

	static {
		// Each put pairs a resource id from LibraryLayoutBR with its index. For example,
		// radio_layout maps to 15, which selects the LAYOUT_RADIOLAYOUT case in getDataBinder. A
		// later put with the same key would overwrite the earlier one.
		layoutIds.put(LibraryLayoutBR.discover_layout, LAYOUT_DISCOVERLAYOUT);
		layoutIds.put(LibraryLayoutBR.fragment_my_library, LAYOUT_FRAGMENTMYLIBRARY);
		layoutIds.put(LibraryLayoutBR.library_card_item, LAYOUT_LIBRARYCARDITEM);
		layoutIds.put(LibraryLayoutBR.library_card_myo_item, LAYOUT_LIBRARYCARDMYOITEM);
		layoutIds.put(LibraryLayoutBR.library_card_podcast_item, LAYOUT_LIBRARYCARDPODCASTITEM);
		layoutIds.put(LibraryLayoutBR.library_card_radio_item, LAYOUT_LIBRARYCARDRADIOITEM);
		layoutIds.put(LibraryLayoutBR.library_card_sleep_header_item, LAYOUT_LIBRARYCARDSLEEPHEADERITEM);
		layoutIds.put(LibraryLayoutBR.library_card_sleep_item, LAYOUT_LIBRARYCARDSLEEPITEM);
		layoutIds.put(LibraryLayoutBR.library_card_sleep_title_item, LAYOUT_LIBRARYCARDSLEEPTITLEITEM);
		layoutIds.put(LibraryLayoutBR.library_card_title_item, LAYOUT_LIBRARYCARDTITLEITEM);
		layoutIds.put(LibraryLayoutBR.my_cards_layout, LAYOUT_MYCARDSLAYOUT);
		layoutIds.put(LibraryLayoutBR.myo_layout, LAYOUT_MYOLAYOUT);
		layoutIds.put(LibraryLayoutBR.podcasts_layout, LAYOUT_PODCASTSLAYOUT);
		layoutIds.put(LibraryLayoutBR.radio_layout, LAYOUT_RADIOLAYOUT);
		layoutIds.put(LibraryLayoutBR.sleep_layout, LAYOUT_SLEEPLAYOUT);
	}

	public DataBinderMapperImpl() {
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
			int layoutId) {
		// An id absent from the table yields 0, so the call skips the tag check and returns null
		// without reading the view's tag.
		int localizedLayoutId = layoutIds.get(layoutId);
		if(localizedLayoutId > 0) {
			// The tag is compared with one fixed string per layout below; a null tag throws a
			// RuntimeException here, before any case is tried.
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Each case either builds its binding from bindingComponent and view or throws an
			// IllegalArgumentException naming the layout and the received tag, so no case falls
			// through to the next.
			switch(localizedLayoutId) {
				case  LAYOUT_DISCOVERLAYOUT: {
					// For a view inflated from discover_layout, localizedLayoutId is 2 and the tag
					// must be exactly "layout/discover_layout_0". Because equals is called on the
					// literal, a tag that is not a String fails the match and throws.
					if("layout/discover_layout_0".equals(tag)) {
						return new ListWithContainerBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for discover_layout is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTMYLIBRARY: {
					if("layout/fragment_my_library_0".equals(tag)) {
						return new LibraryFragmentBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_my_library is invalid. Received: " + tag);
				}
				case  LAYOUT_LIBRARYCARDITEM: {
					if("layout/library_card_item_0".equals(tag)) {
						return new CardItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for library_card_item is invalid. Received: " + tag);
				}
				// The binding classes do not follow the layout names: library_card_myo_item builds
				// a TextCardBinding. The only mapping is what these cases state.
				case  LAYOUT_LIBRARYCARDMYOITEM: {
					if("layout/library_card_myo_item_0".equals(tag)) {
						return new TextCardBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for library_card_myo_item is invalid. Received: " + tag);
				}
				case  LAYOUT_LIBRARYCARDPODCASTITEM: {
					if("layout/library_card_podcast_item_0".equals(tag)) {
						return new AltTextCardBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for library_card_podcast_item is invalid. Received: " + tag);
				}
				case  LAYOUT_LIBRARYCARDRADIOITEM: {
					if("layout/library_card_radio_item_0".equals(tag)) {
						return new CardRowBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for library_card_radio_item is invalid. Received: " + tag);
				}
				case  LAYOUT_LIBRARYCARDSLEEPHEADERITEM: {
					if("layout/library_card_sleep_header_item_0".equals(tag)) {
						return new CardGridBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for library_card_sleep_header_item is invalid. Received: " + tag);
				}
				case  LAYOUT_LIBRARYCARDSLEEPITEM: {
					if("layout/library_card_sleep_item_0".equals(tag)) {
						return new CardSmallBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for library_card_sleep_item is invalid. Received: " + tag);
				}
				case  LAYOUT_LIBRARYCARDSLEEPTITLEITEM: {
					if("layout/library_card_sleep_title_item_0".equals(tag)) {
						return new TitleBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for library_card_sleep_title_item is invalid. Received: " + tag);
				}
				case  LAYOUT_LIBRARYCARDTITLEITEM: {
					if("layout/library_card_title_item_0".equals(tag)) {
						return new TitleOnlyBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for library_card_title_item is invalid. Received: " + tag);
				}
				case  LAYOUT_MYCARDSLAYOUT: {
					if("layout/my_cards_layout_0".equals(tag)) {
						return new ListScreenBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for my_cards_layout is invalid. Received: " + tag);
				}
				case  LAYOUT_MYOLAYOUT: {
					if("layout/myo_layout_0".equals(tag)) {
						return new ScreenBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for myo_layout is invalid. Received: " + tag);
				}
				case  LAYOUT_PODCASTSLAYOUT: {
					if("layout/podcasts_layout_0".equals(tag)) {
						return new ListBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for podcasts_layout is invalid. Received: " + tag);
				}
				case  LAYOUT_RADIOLAYOUT: {
					if("layout/radio_layout_0".equals(tag)) {
						return new RecyclerPanelBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for radio_layout is invalid. Received: " + tag);
				}
				// sleep_layout, index 16, is the last case. Adding a layout means appending a case
				// like this one with its own tag literal and binding class.
				case  LAYOUT_SLEEPLAYOUT: {
					if("layout/sleep_layout_0".equals(tag)) {
						return new SimplePanelBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for sleep_layout is invalid. Received: " + tag);
				}
			}
		}
		// Reached for unregistered ids; with the present table, every registered index from 2 to
		// 16 has a case.
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
			int layoutId) {
		// A null or empty array returns null at once. Otherwise only views[0] is inspected, and
		// for registered ids a null tag there throws, but no binding is built for any layout in
		// this overload.
		if(views != null && views.length != 0) {
			int localizedLayoutId = layoutIds.get(layoutId);
			if(localizedLayoutId > 0) {
				if(views[0].getTag() == null) {
					throw new RuntimeException("view must have a tag");
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Returns null for every localId, 0 included, whereas the landing mapper answers "_all" for 0.
	 */
	@Override
	public String convertBrIdToString(int localId) {
		// This module declares no binding variables of its own.
		return null;
	}

	/**
	 * A null tag fails every equals test and returns 0. These strings must match those checked in
	 * getDataBinder exactly, or a view could be resolved in one direction but not the other.
	 */
	@Override
	public int getLayoutId(String tag) {
		// The reverse of the lookup above: a root view's tag to its layout id, 0 when not this module's.
		if ("layout/discover_layout_0".equals(tag)) return LibraryLayoutBR.discover_layout;
		// For example, "layout/fragment_my_library_0" returns LibraryLayoutBR.fragment_my_library,
		// the same key the static block maps to index 3.
		if ("layout/fragment_my_library_0".equals(tag)) return LibraryLayoutBR.fragment_my_library;
		if ("layout/library_card_item_0".equals(tag)) return LibraryLayoutBR.library_card_item;
		if ("layout/library_card_myo_item_0".equals(tag)) return LibraryLayoutBR.library_card_myo_item;
		if ("layout/library_card_podcast_item_0".equals(tag)) return LibraryLayoutBR.library_card_podcast_item;
		if ("layout/library_card_radio_item_0".equals(tag)) return LibraryLayoutBR.library_card_radio_item;
		if ("layout/library_card_sleep_header_item_0".equals(tag)) return LibraryLayoutBR.library_card_sleep_header_item;
		if ("layout/library_card_sleep_item_0".equals(tag)) return LibraryLayoutBR.library_card_sleep_item;
		if ("layout/library_card_sleep_title_item_0".equals(tag)) return LibraryLayoutBR.library_card_sleep_title_item;
		if ("layout/library_card_title_item_0".equals(tag)) return LibraryLayoutBR.library_card_title_item;
		if ("layout/my_cards_layout_0".equals(tag)) return LibraryLayoutBR.my_cards_layout;
		if ("layout/myo_layout_0".equals(tag)) return LibraryLayoutBR.myo_layout;
		if ("layout/podcasts_layout_0".equals(tag)) return LibraryLayoutBR.podcasts_layout;
		if ("layout/radio_layout_0".equals(tag)) return LibraryLayoutBR.radio_layout;
		if ("layout/sleep_layout_0".equals(tag)) return LibraryLayoutBR.sleep_layout;
		// Android resource ids are never 0, so callers can read 0 as no match.
		return 0;
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		// The initial capacity of 30 only presizes the list; nine mappers are actually added, with
		// the base adapters mapper first.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(30);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		// The modules below join as their mappers come into the build; until then the app's root
		// mapper (androidx.databinding.DataBinderMapperImpl) loads each of them by name.
		// result.add(new com.torvovik.yoto.activitystream.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.authentication.DataBinderMapperImpl());
		// galnerix and cards sit between authentication and login, and this method reports the
		// mappers in the order they are added here.
		result.add(new com.torvovik.yoto.galnerix.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.cards.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.cms.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.connectivity.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.deviceinfo.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.devices.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.family.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.filestorage.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.login.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.menu.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.mqtt.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.mylibrary.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.network.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.player.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.preferences.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.store.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.dalvevia.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.user.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.utils.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.v1setup.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.v2link.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.v2setup.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.v2setupapi.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.voice.DataBinderMapperImpl());
		// A new list is built on each call, so a caller may keep or change it without affecting
		// later calls.
		return result;
	}
}
