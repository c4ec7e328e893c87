package com.torvovik.yoto.landing;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.landing.LayoutIds;

import ui.binding3.ActivityBindingImpl;

/**
 * Maps the single landing layout to its binding class and lists the mappers of the modules this
 * one depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Must stay above 0: SparseIntArray.get returns 0 for unknown keys, and the > 0 check below
	 * treats 0 as not handled here.
	 */
	private static final int LAYOUT_FRAGMENTLANDING = 1;

	// Maps layout resource ids to this module's binding indices
	private static final SparseIntArray layoutIds = new SparseIntArray(1);

	static {
		// Any layoutId other than this one skips the switch and the method returns null.
		layoutIds.put(LayoutIds.layoutId, LAYOUT_FRAGMENTLANDING);
	}

	public DataBinderMapperImpl() {
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
			int layoutId) {
		int localizedLayoutId = layoutIds.get(layoutId);
		if(localizedLayoutId > 0) {
			// A registered layout whose root view carries no tag fails here with a
			// RuntimeException, before the tag string is compared.
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch(localizedLayoutId) {
				case  LAYOUT_FRAGMENTLANDING: {
					// Only this exact tag builds the binding; a different non-null tag throws
					// IllegalArgumentException rather than returning null.
					if("layout/fragment_landing_0".equals(tag)) {
						return new ActivityBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
				}
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
			int layoutId) {
		// A null or empty array returns null without any lookup; otherwise only views[0] is
		// checked and null is still returned.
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

	@Override
	public int getLayoutId(String tag) {
		// The tag of this module's one layout; any other tag is not handled here.
		return "layout/fragment_landing_0".equals(tag) ? LayoutIds.layoutId : 0;
	}

	@Override
	public String convertBrIdToString(int localId) {
		// The landing layout binds no variables; only the generated "_all" id exists.
		return localId == 0 ? "_all" : null;
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		// Capacity 20 matches the twenty mappers added below; it is only a sizing hint.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		// The modules below join as their mappers come into the build; until then the app's root
		// mapper (androidx.databinding.DataBinderMapperImpl) loads each of them by name.
		// result.add(new com.torvovik.yoto.authentication.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.deviceinfo.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.devices.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.filestorage.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.library.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.login.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.menu.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.mylibrary.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.network.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.player.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.preferences.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.user.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.utils.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.v2link.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.v2setup.DataBinderMapperImpl());
		// result.add(new com.torvovik.yoto.v2setupapi.DataBinderMapperImpl());
		return result;
	}
}
