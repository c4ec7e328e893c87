/*
 * Binds the login layout. mapBindings locates every view once, and the included header binding is
 * linked as a child. A dirty bitmask, guarded by synchronizing on the instance, decides what
 * executeBindings pushes. A full invalidation marks 0x2 and also invalidates the header, so the
 * next pass loads the login title into the header and then runs the header's bindings inline.
 * Lifecycle owners and pending-binding checks are shared with the header.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.common.Id;
import app.common.LayoutIds;
import app.common.StatusCodes;
import app.common.Str;

public class LoginBindingImpl extends LoginBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(
      10);

  private static final SparseIntArray viewIds;
  static {
    // The root (index 0) holds one include, the header layout, whose binding lands in slot 1 and
    // is inflated from LayoutIds.LAYOUT_DIALOG.
    includedLayouts.setIncludes(0, new String[]{"login_page_header"}, new int[]{1}, new int[]{LayoutIds.LAYOUT_DIALOG});
    viewIds = new SparseIntArray();
    viewIds.put(Id.progressBar, 2);
    viewIds.put(Id.imageView, 3);
    viewIds.put(Id.inputText, 4);
    viewIds.put(Id.titleText, 5);
    viewIds.put(Id.inputLayout, 6);
    viewIds.put(Id.inputField, 7);
    viewIds.put(Id.errorText, 8);
    viewIds.put(Id.loginButton, 9);
  }
  // 0x1: header changed, 0x2: full rebind requested
  private long dirtyFlags = -1L;

  public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
  }

  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes match the tables above; for example loginButton was put at 9 and is read from
    // bindings[9]. Local field 0, the only one, is the header, as onFieldChange expects.
    super(bindingComponent, root, 1 , (AppCompatButton) bindings[9], (ImageView) bindings[3], (EditText) bindings[4], (ConstraintLayout) bindings[0], (ProgressBar) bindings[2], (TextView) bindings[5], (LoginHeaderBinding) bindings[1], (TextInputEditText) bindings[7], (TextView) bindings[8], (TextInputLayout) bindings[6]
        );
    this.rootLayout.setTag(null);
    // Makes the header send its rebind requests through this binding.
    setContainedBinding(this.loginHeader);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if(loginHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    loginHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    loginHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((LoginHeaderBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeHeader(LoginHeaderBinding ViewModel, int fieldId) {
    // Only STATUS_NONE counts; true makes the base class request a rebind, and false drops the
    // event.
    if (fieldId == StatusCodes.STATUS_NONE) {
        synchronized (this) {
              dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means a change that arrives during the pass sets fresh
      // bits for a later pass instead of being wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // Example: right after construction the flags are 0x2, so the title is set; flags of 0x1 alone
    // give 0x1 & 0x2 = 0 and skip it.
    if ((dirtyFlags & 0x2) != 0) {

        this.loginHeader.setTitle(getRoot().getResources().getString(Str.loginTitle));
    }

    // Runs the header's pending bindings now, so the title set above reaches its TextView in this
    // same pass.
    executeBindingsOn(this.loginHeader);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
