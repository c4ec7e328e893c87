/*
 * Concrete binding for the edit layout. mapBindings fills an 8-slot array, with the root layout in
 * slot 0 and seven views at the slots given by viewIdMap. The private constructor hands them to
 * BaseEditBinding in that class's parameter order. It has no included layouts, observes no fields
 * and accepts no variables, so its rebind cycle only sets and clears the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.media.IdRes;

public class EditBinding extends BaseEditBinding {
  /**
   * Null means the layout has no included bindings to map.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  private long dirtyFlags = -1;

  static {
    viewIdMap.put(IdRes.edit_content, 1);
    viewIdMap.put(IdRes.edit_menu_button, 2);
    viewIdMap.put(IdRes.edit_back_icon, 3);
    viewIdMap.put(IdRes.edit_title, 4);
    viewIdMap.put(IdRes.edit_input, 5);
    viewIdMap.put(IdRes.edit_clear_button, 6);
    viewIdMap.put(IdRes.edit_icon, 7);
  }

  public EditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }

  private EditBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are no observed fields. Slot 5 is the input field and slot 0 the root, matching
    // viewIdMap.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (EditText) bindings[5]
        , (ImageView) bindings[7]
        , (ImageButton) bindings[6]
        , (ImageButton) bindings[2]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (RelativeLayout) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single flag, so hasPendingBindings reports true until executeBindings runs.
        dirtyFlags = 0x1L;
    }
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Clearing the flag under the lock is all this pass does; no view properties are set.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
