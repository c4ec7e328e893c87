/*
 * Concrete header binding that fills the four inherited view fields from the header layout. It
 * tracks only an invalidate-all bit, which the including bindings clear by running
 * executeBindingsOn() on it.
 */
package app.databinding4;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.family.ViewIds;

/**
 * Has no observed values. With zero local fields, onFieldChange() always returns false and executeBindings() only clears the
 * dirty flags.
 */
public class LinkCloseHeaderBindingImpl extends LinkCloseHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  public LinkCloseHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Builds a 4-slot array: slot 0 is the root, and slots 1 to 3 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LinkCloseHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero local fields. The view arguments are taken out of slot order: slot 2 is the
    // close button, 0 the header layout, 3 the title and 1 the icon.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        );
    this.headerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This bit keeps hasPendingBindings() true until the next executeBindings() pass clears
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): invalidate all
    flag mapping end*/
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.linkHeaderIcon, 1);
    sViewsWithIds.put(ViewIds.linkCloseButton, 2);
    sViewsWithIds.put(ViewIds.linkHeaderTitle, 3);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected, because this binding holds no variables.
    return false;
  }
}
