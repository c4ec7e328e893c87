package com.torvovik.yoto.galnerix;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.q0_2;

import galnerix.LinkCardViewModel;

import wj.Function0;

import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;

/**
 * Builds LinkCardViewModel in the store from storeProducer, with creation extras and a scope taken
 * from the fragment.
 */
public final class ViewModelProviderFactory extends Lambda implements Function0 {

    final Fragment fragment;
    final Function0 extrasProducer;
    final Function0 parametersProducer;
    final Function0 storeProducer;
    final vo.a_2 qualifier;

    public ViewModelProviderFactory(Fragment fragment, vo.a_2 qualifier, Function0 storeProducer, Function0 extrasProducer, Function0 parametersProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.storeProducer = storeProducer;
        this.extrasProducer = extrasProducer;
        this.parametersProducer = parametersProducer;
    }

    @Override
    public final j0_2 invoke() {
        Fragment fragment = this.fragment;
        vo.a_2 qualifier = this.qualifier;
        Function0 storeProducer = this.storeProducer;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parametersProducer = this.parametersProducer;
        // storeProducer must return a q0_2, otherwise the cast throws here before any view model
        // exists.
        p0_2 viewModelStore = ((q0_2) storeProducer.invoke()).p();
        h3.a_2 creationExtras;
        // The fragment's default creation extras are used both when extrasProducer is null and
        // when it returns null.
        if (extrasProducer == null || (creationExtras = (h3.a_2) extrasProducer.invoke()) == null) {
            creationExtras = fragment.k();
            Intrinsics.e(creationExtras, "this.defaultViewModelCreationExtras");
        }
        xo.a_2 scope = co.a_2.a(fragment);
        return ho.a_2.b(Reflection.b(LinkCardViewModel.class), viewModelStore, null, creationExtras, qualifier, scope, parametersProducer, 4, null);
    }
}
