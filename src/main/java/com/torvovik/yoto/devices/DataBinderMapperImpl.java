/*
 * Turns a view inflated from the one layout this module registers into a DialogDeviceItemBinding.
 * getDataBinder first translates the layout id through layoutIds, and an unknown id yields null. A
 * known id requires the root view's tag to equal one fixed string, or the call throws. The
 * multi-view overload only checks the first view's tag and returns null either way.
 * collectDependencies lists nine further mappers.
 */
package com.torvovik.yoto.devices;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import devicesres.LayoutIds;

import devicesbinding.DialogDeviceItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Binding indices start at 1 because SparseIntArray.get returns 0 for a missing key, and the
	 * code reads 0 as not registered.
	 */
	private static final int LAYOUT_DIALOGDEVICEITEM = 1;

	// Maps layout resource ids to this module's binding indices
	private static final SparseIntArray layoutIds = new SparseIntArray(1);

	static {
		// LayoutIds.layoutAlternate is the only key, so any other layout id falls through to a
		// null result.
		layoutIds.put(LayoutIds.layoutAlternate, LAYOUT_DIALOGDEVICEITEM);
	}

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
			switch(localizedLayoutId) {
				case  LAYOUT_DIALOGDEVICEITEM: {
					// A null tag has already thrown above. Any other tag that differs from this
					// literal, even by its suffix, throws the IllegalArgumentException below
					// instead of returning a binding.
					if("layout/dialog_device_item_0".equals(tag)) {
						return new DialogDeviceItemBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for dialog_device_item is invalid. Received: " + tag);
				}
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
		// Nine entries, matching the initial capacity, with the base adapters mapper first and the
		// eight module mappers after it in package-name order.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.mylibrary.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.network.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.preferences.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.user.DataBinderMapperImpl());
		result.add(new com.torvovik.yoto.utils.DataBinderMapperImpl());
		return result;
	}
}
