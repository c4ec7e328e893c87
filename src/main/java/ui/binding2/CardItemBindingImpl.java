/*
 * Concrete binding for the card item layout. A static table pairs view ids with slots, and the
 * public constructor has ViewDataBinding.mapBindings fill a six-slot array from the inflated tree.
 * The private constructor then hands those slots to the base class fields. The layout declares no
 * variables and no observed fields, so the rebind cycle only tracks and clears a single dirty bit.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class CardItemBindingImpl extends CardItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    includes = null;
    // Each value is an index into the array that mapBindings returns, and slot 0 is the root, so
    // numbering starts at 1; the array length of 6 passed below must exceed the highest slot, 5.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.itemCard, 1);
    viewsWithIds.put(ViewIds.iconImage, 2);
    viewsWithIds.put(ViewIds.labelText, 3);
    viewsWithIds.put(ViewIds.closeButton, 4);
    viewsWithIds.put(ViewIds.trailingView, 5);
  }

  public CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
  }

  private CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view, @NonNull Object[] bindings) {
    // The local field count is 0 because nothing is observed; slot 5, found through
    // ViewIds.trailingView, becomes the divider field.
    super(bindingComponent, view, 0
        , (ImageButton) bindings[4]
        , (View) bindings[5]
        , (ImageView) bindings[2]
        , (CardView) bindings[1]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int index, Object fieldValue, int bindingComponentField) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
