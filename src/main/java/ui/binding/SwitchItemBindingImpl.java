/*
 * Binding for the switch item layout with no variables and no observed fields. mapBindings fills a
 * six-slot array from the id table, with slot 0 the root. The constructor casts slots 1 to 5 into
 * the base fields. The dirty flag only marks the first pass, which sets no view values.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;

public class SwitchItemBindingImpl extends SwitchItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The layout has no includes, so null is passed to mapBindings.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Five ids fill slots 1 to 5, and with the root in slot 0 the count is 6.
    sViewsWithIds.put(ViewIds.switch_icon, 1);
    sViewsWithIds.put(ViewIds.switch_subtitle, 2);
    sViewsWithIds.put(ViewIds.switch_title, 3);
    sViewsWithIds.put(ViewIds.switch_toggle, 4);
    // The trailing_icon id is read into arrowIcon.
    sViewsWithIds.put(ViewIds.trailing_icon, 5);
  }

  // views
  private final ConstraintLayout rootLayout;

  public SwitchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SwitchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: slot 3 becomes titleText, slot 1 icon, slot 4 toggle,
    // slot 2 subtitleText and slot 5 arrowIcon.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (SwitchCompat) bindings[4]
        , (TextView) bindings[2]
        , (ImageView) bindings[5]
        );
    rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's build-time tag before setRootTag stores this binding on the root.
    rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag used. It reports pending work until executeBindings clears it.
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
    // No fields are registered, so no notification can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so the pass only clears the flag.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
