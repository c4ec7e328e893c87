/*
 * Registers no layouts of its own. Its lookup table is empty, so both getDataBinder overloads
 * return null for every layout id. The class's only contribution is the list of three mappers from
 * collectDependencies, which goes to whatever merges them.
 */
package com.torvovik.yoto.deviceinfo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Nothing is ever put here, so get returns the default 0 for any key and the tag checks below
	 * are never reached.
	 */
	private static final SparseIntArray layoutIds = new SparseIntArray(0);

	public DataBinderMapperImpl() {
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
			int layoutId) {
		int localizedLayoutId = layoutIds.get(layoutId);
		if(localizedLayoutId > 0) {
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
			int layoutId) {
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
	public List<DataBinderMapper> collectDependencies() {
		// The capacity of 3 matches the three mappers added, and the androidx base adapters mapper
		// comes first.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
		return result;
	}
}
