package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import app.family.ViewIds;

/**
 * Has no observed values. With zero local fields, C() always returns false and m() only clears the
 * dirty flags.
 */
public class LinkCloseHeaderBindingImpl extends LinkCloseHeaderBinding {

  private static final ViewDataBinding.i_2 sIncludes;
  private static final SparseIntArray sViewsWithIds;

  public LinkCloseHeaderBindingImpl(@NonNull f_2 bindingComponent, @NonNull View root) {
    // 4 slots: the root at 0, then the three id lookups at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.B(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LinkCloseHeaderBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        );
    this.headerLayout.setTag(null);
    L(root);
    y();
  }

  @Override
  public void y() {
    synchronized(this) {
        // 0x1 is the only flag, invalidate-all.
        mDirtyFlags = 0x1L;
    }
    G();
  }

  @Override
  public boolean w() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean C(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void m() {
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
    // This layout has no nested includes.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.linkHeaderIcon, 1);
    sViewsWithIds.put(ViewIds.linkCloseButton, 2);
    sViewsWithIds.put(ViewIds.linkHeaderTitle, 3);
  }
}
