/*
 * Binds the registration layout. mapBindings fills a 17-slot array once: slot 0 is the root form
 * layout, slot 1 the included header binding, and slots 2 to 16 the views named in viewIds. A
 * dirty bitmask, guarded by synchronizing on the instance, records a full invalidation (0x2) or a
 * header change (0x1). Each executeBindings pass with 0x2 set loads the register title into the
 * header, then runs the header's bindings inline.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.common.Id;
import app.common.LayoutIds;
import app.common.StatusCodes;
import app.common.Str;

public class RegisterBindingImpl extends RegisterBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(
      17);

  private static final SparseIntArray viewIds;
  static {
    // The header include sits under the root (index 0), goes into slot 1 and is inflated from
    // LayoutIds.LAYOUT_DIALOG.
    includedLayouts.setIncludes(0, new String[]{"login_page_header"}, new int[]{1}, new int[]{LayoutIds.LAYOUT_DIALOG});
    viewIds = new SparseIntArray();
    viewIds.put(Id.divider, 2);
    viewIds.put(Id.logoImage, 3);
    viewIds.put(Id.subtitleText, 4);
    viewIds.put(Id.registerAvatarImage, 5);
    viewIds.put(Id.messageText, 6);
    viewIds.put(Id.scrollView, 7);
    viewIds.put(Id.progressSpinner, 8);
    viewIds.put(Id.passwordLayout, 9);
    viewIds.put(Id.passwordField, 10);
    viewIds.put(Id.hintText, 11);
    viewIds.put(Id.registerEmailLayout, 12);
    viewIds.put(Id.registerEmailField, 13);
    viewIds.put(Id.cancelButton, 14);
    viewIds.put(Id.registerButton, 15);
    viewIds.put(Id.submitButton, 16);
  }
  // 0x1: header changed, 0x2: full rebind requested
  private long dirtyFlags = -1L;

  public RegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIds));
  }

  private RegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read out of order to fit the constructor; for example registerButton was put at 15
    // and is read from bindings[15], and scrollView from bindings[7].
    super(bindingComponent, root, 1 , (AppCompatButton) bindings[15], (ImageView) bindings[3], (View) bindings[2], (TextView) bindings[4], (AppCompatButton) bindings[14], (ConstraintLayout) bindings[0], (TextInputEditText) bindings[13], (TextInputLayout) bindings[12], (ProgressBar) bindings[8], (ImageView) bindings[5], (TextView) bindings[6], (AppCompatButton) bindings[16], (LoginHeaderBinding) bindings[1], (TextInputEditText) bindings[10], (TextView) bindings[11], (TextInputLayout) bindings[9], (NestedScrollView) bindings[7]
        );
    this.formLayout.setTag(null);
    // Lets the header's rebind requests travel through this binding.
    setContainedBinding(this.registerHeader);
    setRootTag(root);
    // Sets the flags to 0x2, invalidates the header as well and schedules the first bind.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header alone also counts, so callers see the pair as one unit.
    if(registerHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    registerHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Forwarded so the header observes with the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    registerHeader.setLifecycleOwner(lifecycleOwner);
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
    // Any other field id is ignored and returns false, so no rebind is requested.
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
      // Copy, then clear, under the lock, so updates made during the pass set new bits instead of
      // being wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    if ((dirtyFlags & 0x2) != 0) {

        // Example: flags 0x3 give 0x3 & 0x2 = 2, so the title is set; flags of 0x1 give 0 and skip
        // it.
        this.registerHeader.setTitle(getRoot().getResources().getString(Str.registerTitle));
    }

    executeBindingsOn(this.registerHeader);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
