/*
 * A callback handed to LinkCardDialogService that, when invoked, presses back on the fragment's
 * activity through its OnBackPressedDispatcher; requireActivity throws IllegalStateException if
 * the fragment is detached.
 */
package com.torvovik.yoto.galnerix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;




final class NavigateBackAction extends Lambda<Unit> implements Function0<Unit> {

    final LinkCardFragment fragment;

    public final void runAction() {
        this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public Unit invoke() {
        runAction();
        return Unit.INSTANCE;
    }

    NavigateBackAction(LinkCardFragment linkCardFragment) {
        super(0);
        this.fragment = linkCardFragment;
    }
}
