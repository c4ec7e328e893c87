/*
 * Keeps a card's title text and close button in step with a FamilyMemberState. setCardViewModel
 * and invalidateAll each set a bit in dirtyFlags and request a rebind. executeBindings later takes
 * those bits, reads the model's email and visibility, and writes them to the views. The views are
 * located once, in the constructor, from the array that mapBindings builds with the id table.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import account.FamilyMemberState;
import account.IdRes;
import account.ViewVisibility;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardItemBindingImpl extends CardItemBinding  {

    private static final IncludedLayouts includes;
    /**
     * Maps layout view ids to their slots in the bindings array. Slots 0 to 2 (root layout, title,
     * close button) are the bound views and are not listed here.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.cardView, 3);
        viewsWithIds.put(IdRes.cardImageView, 4);
        viewsWithIds.put(IdRes.cardSubtitleView, 5);
        viewsWithIds.put(IdRes.cardActionButton, 6);
    }

    // one bit per binding that still has to be executed
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a seven-slot array, one slot per view the binding needs, and hands
        // it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (Button) bindings[6]
            , (TextView) bindings[5]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[4]
            , (CardView) bindings[3]
            );
        // The bound views lose the tags that marked them for mapping. The root view then gets the
        // binding's own tag, and invalidateAll schedules the first full bind.
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCardViewModel(@Nullable FamilyMemberState CardViewModel) {
        this.cardViewModel = CardViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ViewVisibility.invisible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String cardViewModelEmail = null;
        int cardViewModelVisibility = 0;
        // Takes and clears the flags in one locked step, so a change flagged during this pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FamilyMemberState cardViewModel = this.cardViewModel;

        // Bit 0x1 (new model) or bit 0x2 (invalidateAll) triggers a reread. With a null model the
        // defaults stay: the title gets null text and the close button gets visibility 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (cardViewModel != null) {
                    // read cardViewModel.email
                    cardViewModelEmail = cardViewModel.getEmail();
                    // read cardViewModel.visibility
                    cardViewModelVisibility = cardViewModel.getVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, cardViewModelEmail);
            this.closeButton.setVisibility(cardViewModelVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (ViewVisibility.invisible == variableId) {
            setCardViewModel((FamilyMemberState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
