/*
 * Binding for the card item layout, with no variables and no observed fields. mapBindings fills an
 * eight-slot array from the id table, and the constructor casts the slots into the base fields.
 * The dirty flag only records whether the first pass has run. executeBindings sets no view values;
 * it only clears the flag, after which hasPendingBindings returns false.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;

public class CardItemBindingImpl extends CardItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The layout has no includes, so mapBindings receives null here.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root. The seven ids fill slots 1 to 7, matching the count of 8 passed to
    // mapBindings.
    sViewsWithIds.put(ViewIds.card, 1);
    sViewsWithIds.put(ViewIds.card_thumbnail, 2);
    sViewsWithIds.put(ViewIds.card_header, 3);
    sViewsWithIds.put(ViewIds.card_title, 4);
    sViewsWithIds.put(ViewIds.card_subtitle, 5);
    sViewsWithIds.put(ViewIds.card_footer, 6);
    sViewsWithIds.put(ViewIds.trailing_icon, 7);
  }

  public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A field count of 0 means nothing is observed. Slot 3 becomes headerLayout, slot 0 (the root)
    // cardLayout, slot 5 downloadStatus and slot 6 updatePending.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[2]
        , (CardView) bindings[1]
        , (TextView) bindings[4]
        , (ImageView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    // The root is the card layout itself, so its build-time tag is cleared before setRootTag
    // stores this binding on it.
    cardLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag used. It keeps hasPendingBindings true until executeBindings clears
      // it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so no change notification can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so the pass consists only of clearing the flag.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is rejected.
    return false;
  }
}
