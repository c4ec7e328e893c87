package com.torvovik.yoto.v1setup;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Data binding mapper for this module. It binds no layouts itself and hands lookups to the mappers
 * of the modules listed below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so every lookup gives 0 and both getDataBinder methods return null.
     */
    private static final SparseIntArray emptyTags = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the eleven mappers added below.
        final List<DataBinderMapper> parents = new ArrayList<>(11);
        parents.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        parents.add(new com.torvovik.yoto.authentication.DataBinderMapperImpl());
        // The modules commented out below join as their mappers come into the build; until then the
        // app's root mapper (androidx.databinding.DataBinderMapperImpl) loads each of them by name.
        // parents.add(new com.torvovik.yoto.datamodels.DataBinderMapperImpl());
        // parents.add(new com.torvovik.yoto.deviceinfo.DataBinderMapperImpl());
        // parents.add(new com.torvovik.yoto.devices.DataBinderMapperImpl());
        // parents.add(new com.torvovik.yoto.filestorage.DataBinderMapperImpl());
        // parents.add(new com.torvovik.yoto.logging.DataBinderMapperImpl());
        // parents.add(new com.torvovik.yoto.preferences.DataBinderMapperImpl());
        // parents.add(new com.torvovik.yoto.resources.DataBinderMapperImpl());
        // parents.add(new com.torvovik.yoto.user.DataBinderMapperImpl());
        // parents.add(new com.torvovik.yoto.utils.DataBinderMapperImpl());
        return parents;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, which fails the tag > 0 check.
        final int tag = emptyTags.get(layoutId);
        if (tag > 0) {
            switch (tag) {
                default:
                    if (view.getTag() != null) {
                        return null;
                    }
                    throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null without a lookup.
        if (views != null && views.length != 0) {
            final int tag = emptyTags.get(layoutId);
            if (tag > 0 && views[0].getTag() == null) {
                switch (tag) {
                    default:
                        throw new RuntimeException("view must have a tag");
                }
            }
        }

        return null;
    }

    /** This module binds no layouts, so no root tag is its own. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
