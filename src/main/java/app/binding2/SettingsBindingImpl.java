/*
 * Binds the settings layout. mapBindings fills a 28-slot array once, with the root profile layout
 * in slot 0, the header binding in slot 1 and the views named in viewIds in slots 2 to 27. A dirty
 * bitmask, guarded by synchronizing on the instance, marks a full invalidation (0x2) or a header
 * change (0x1). On each pass with 0x2 set, the settings title goes to the header, whose bindings
 * then run in the same pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public class SettingsBindingImpl extends SettingsBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(
      28);

  private static final SparseIntArray viewIds;
  static {
    // Slot 1 receives the header include found under the root, inflated from
    // LayoutIds.LAYOUT_DIALOG.
    includedLayouts.setIncludes(0, new String[]{"login_page_header"}, new int[]{1}, new int[]{LayoutIds.LAYOUT_DIALOG});
    viewIds = new SparseIntArray();
    viewIds.put(Id.settingsAvatarImage, 2);
    viewIds.put(Id.nameText, 3);
    viewIds.put(Id.scrollView, 4);
    viewIds.put(Id.loadingBar, 5);
    viewIds.put(Id.settingsEmailLayout, 6);
    viewIds.put(Id.settingsEmailField, 7);
    viewIds.put(Id.versionText, 8);
    viewIds.put(Id.bioLayout, 9);
    viewIds.put(Id.bioField, 10);
    viewIds.put(Id.rowOne, 11);
    viewIds.put(Id.iconOne, 12);
    viewIds.put(Id.badgeOne, 13);
    viewIds.put(Id.labelOne, 14);
    viewIds.put(Id.rowTwo, 15);
    viewIds.put(Id.iconTwo, 16);
    viewIds.put(Id.badgeTwo, 17);
    viewIds.put(Id.labelTwo, 18);
    viewIds.put(Id.rowThree, 19);
    viewIds.put(Id.iconThree, 20);
    viewIds.put(Id.badgeThree, 21);
    viewIds.put(Id.labelThree, 22);
    viewIds.put(Id.footerLayout, 23);
    viewIds.put(Id.notifyCheck, 24);
    viewIds.put(Id.footerText, 25);
    viewIds.put(Id.saveButton, 26);
    viewIds.put(Id.logoutButton, 27);
  }
  // 0x1: header changed, 0x2: full rebind requested
  private long dirtyFlags = -1L;

  public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 28 must match the includedLayouts size and exceed the highest index in viewIds, which is
    // 27.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includedLayouts, viewIds));
  }

  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the slot table; for example settingsScroll is bindings[4], saveButton
    // bindings[26] and profileLayout bindings[0]. A wrong index fails with ClassCastException or
    // silently swaps two views of the same type.
    super(bindingComponent, root, 1 , (NestedScrollView) bindings[4], (AppCompatButton) bindings[26], (ImageView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0], (AppCompatButton) bindings[27], (TextInputEditText) bindings[10], (TextInputLayout) bindings[9], (ImageView) bindings[12], (ImageView) bindings[16], (ImageView) bindings[20], (TextView) bindings[14], (TextView) bindings[18], (TextView) bindings[22], (ImageView) bindings[13], (ImageView) bindings[17], (ImageView) bindings[21], (RelativeLayout) bindings[11], (RelativeLayout) bindings[15], (RelativeLayout) bindings[19], (CheckBox) bindings[24], (ConstraintLayout) bindings[23], (TextView) bindings[25], (ProgressBar) bindings[5], (LoginHeaderBinding) bindings[1], (TextInputEditText) bindings[7], (TextView) bindings[8], (TextInputLayout) bindings[6]
        );
    this.profileLayout.setTag(null);
    // Routes the header's rebind requests through this binding.
    setContainedBinding(this.settingsHeader);
    setRootTag(root);
    // Also invalidates the header, so both bind on the first pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if(settingsHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    settingsHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    settingsHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the header; no other local field exists, since the count passed up is
        // 1.
        return onChangeHeader((LoginHeaderBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeHeader(LoginHeaderBinding ViewModel, int fieldId) {
    // Only STATUS_NONE counts; true makes the base class schedule a rebind, and false drops the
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
      dirtyFlags = this.dirtyFlags;
      // Clearing under the same lock that writers use means a change made during binding leaves
      // new bits for a later pass.
      this.dirtyFlags = 0;
    }

    // Example: flags of 0x2 after invalidateAll give 0x2 & 0x2 = 2, so the title is fetched; flags
    // of 0x1 give 0 and leave the header title as it was.
    if ((dirtyFlags & 0x2) != 0) {

        this.settingsHeader.setTitle(getRoot().getResources().getString(Str.settingsTitle));
    }

    // Executes the header now, so the title set above is shown when this pass returns.
    executeBindingsOn(this.settingsHeader);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
