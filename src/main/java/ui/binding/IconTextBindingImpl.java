/*
 * Binds the icon-and-text layout, which has no variables or observed fields. The constructor maps
 * tagged views into a five-slot array, hands them to IconTextBinding by position and marks the
 * binding dirty. dirtyFlags is the only mutable state: invalidateAll sets it, executeBindings
 * clears it under the same lock, and hasPendingBindings reports whether it is nonzero.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class IconTextBindingImpl extends IconTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Keys each view id to its index in the array from mapBindings; slot 0 is claimed by no id
    // here.
    sViewsWithIds.put(ViewIds.rootLayout, 1);
    sViewsWithIds.put(ViewIds.iconView, 2);
    sViewsWithIds.put(ViewIds.titleView, 3);
    sViewsWithIds.put(ViewIds.badgeImage, 4);
  }
  /**
   * Starting at -1 makes every bit read dirty until invalidateAll first runs.
   */
  private long dirtyFlags = -1L;

  public IconTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        );
    // badgeLayout receives slot 0, the one slot no id in sViewsWithIds claims, and its tag is
    // cleared once that slot is filled.
    this.badgeLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // With no variables to apply, the scheduled pass only resets dirtyFlags to 0, after which
    // hasPendingBindings returns false.
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable can be set on this binding.
    return false;
  }
}
