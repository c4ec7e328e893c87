/*
 * Action handed to the claim-player dialog built by V2JoinFamilyAccountFragment. When invoked, it
 * shows the binding's summaryLayout as a busy cover, logs the choice under the view model's tag
 * and calls joinUserFamily on the fragment's JoinFamilyViewModel. The fragment hides that layout
 * again in handleJoinComplete or on a join error.
 */
package com.torvovik.yoto.v2link;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding4.PageDetailBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import navigation.ViewUtils;

final class ClaimPlayerAction extends Lambda implements Function0 {
    final V2JoinFamilyAccountFragment this$0;

    ClaimPlayerAction(V2JoinFamilyAccountFragment v2JoinFamilyAccountFragment) {
        super(0);
        this.this$0 = v2JoinFamilyAccountFragment;
    }

    @Override
    public Unit invoke() {
        claimPlayer();
        return Unit.INSTANCE;
    }

    public final void claimPlayer() {
        // Reads the binding through the static getBinding accessor because the field is private to
        // the fragment. A null binding throws UninitializedPropertyAccessException before
        // summaryLayout is touched.
        PageDetailBinding pageDetailBinding = V2JoinFamilyAccountFragment.getBinding(this.this$0);
        if (pageDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageDetailBinding = null;
        }
        ConstraintLayout constraintLayout = pageDetailBinding.summaryLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.progressHolder");
        ViewUtils.show(constraintLayout);
        this.this$0.getViewModel().getLogger().log(this.this$0.getViewModel().getTag(), "Choosing to claim player");
        this.this$0.getViewModel().joinUserFamily();
    }
}
