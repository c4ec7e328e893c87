/*
 * Binds the header layout, whose only data is a title string. setTitle stores the text, marks bit
 * 0x1 and requests a rebind. executeBindings then copies the stored title into the title TextView
 * whenever either bit is set. The screen bindings call setTitle and then run this binding's
 * executeBindings inside their own pass.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.common.Id;
import app.common.StatusCodes;

public class LoginHeaderBindingImpl extends LoginHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIds;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(Id.logoLeft, 2);
    viewIds.put(Id.logoRight, 3);
  }
  // 0x1: title changed, 0x2: full rebind requested
  private long dirtyFlags = -1L;

  public LoginHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
  }

  private LoginHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // titleText (slot 1) and appBar (slot 0) are absent from viewIds, so mapBindings finds them by
    // tag; those tags are cleared just below.
    super(bindingComponent, root, 0 , (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[1], (AppBarLayout) bindings[0]
        );
    this.titleText.setTag(null);
    this.appBar.setTag(null);
    setRootTag(root);
    invalidateAll();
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
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setTitle(String title) {
    this.mTitle = title;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(StatusCodes.STATUS_CONNECTED);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

            String title = this.mTitle;

    // Mask 0x3 covers both bits. After construction the flags are 0x2, and after setTitle they
    // include 0x1, so either way the text is applied.
    if ((dirtyFlags & 0x3) != 0) {

        TextViewBindingAdapter.setText(this.titleText, title);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (StatusCodes.STATUS_CONNECTED == variableId) {
      // The cast needs a String or null; any other object throws ClassCastException.
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
