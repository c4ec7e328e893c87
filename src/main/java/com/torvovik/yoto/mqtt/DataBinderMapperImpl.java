/*
 * A data-binding mapper for its module whose layout table is empty, so it binds no layouts itself:
 * both binder methods return null for any layout id. Its one real output is the list from a(),
 * which names nine other mappers for the data-binding runtime to consult.
 */
package com.torvovik.yoto.mqtt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Created with capacity zero and never filled, so every lookup misses.
	 */
	private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

	@Override
	public ViewDataBinding b(DataBindingComponent mapper, View view, int layoutId) {
		// SparseIntArray.get returns 0 for a missing key, so the tag check is skipped and null is
		// returned.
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
		// Capacity 9 matches the nine adds; each call builds a new list holding new mapper
		// instances.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.deviceinfo.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.devices.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.filestorage.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.preferences.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.user.DataBinderMapperImpl());
		return result;
	}
}
