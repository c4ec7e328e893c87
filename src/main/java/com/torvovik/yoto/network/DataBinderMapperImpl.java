/*
 * An empty-table data-binding mapper for this module: b and c return null for every layout id, and
 * a() supplies seven other mappers. One of those is the mylibrary mapper, which itself lists the
 * baseAdapters and resources mappers that also appear here.
 */
package com.torvovik.yoto.network;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Never filled, so every lookup returns the default 0.
	 */
	private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

	@Override
	public ViewDataBinding b(DataBindingComponent mapper, View view, int layoutId) {
		// A zero result fails the > 0 test, so no tag is read and null is returned.
		int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		if(localizedLayoutId > 0) {
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding c(DataBindingComponent mapper, View[] views, int layoutId) {
		// A null or empty array returns before views[0] is read.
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

	@Override
	public List<DataBinderMapper> a() {
		// Capacity 7 matches the seven adds. Unlike the mqtt mapper, this list includes mylibrary
		// and leaves out the datamodels, devices and filestorage mappers.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.deviceinfo.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.mylibrary.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.preferences.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.user.DataBinderMapperImpl());
		return result;
	}
}
