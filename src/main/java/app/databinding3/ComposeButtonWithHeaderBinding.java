/*
 * Concrete binding for the compose-button layout, using a 4-slot map: root, included header,
 * ComposeView and action button. The constructor maps the slots, registers the header as observed
 * field 0 and requests a first bind. executeBindings then applies the header's background, title
 * and title color from resources whenever flag 1 is set, and always runs the header's own pending
 * bindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.header.HeaderLayoutIds;
import app.header.binding.NestedPageHeaderBinding;
import app.media.BR;
import app.media.DrawableRes;
import app.media.IdRes;
import app.media.StringRes;

public class ComposeButtonWithHeaderBinding extends ComposeButtonBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;
  static {
    // Four slots: 0 is the root layout, 1 is the header include, and 2 and 3 come from viewIdMap.
    includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    includedLayouts.setIncludes(0,
        new String[] {"nested_page_header"},
        new int[] {1},
        new int[] {HeaderLayoutIds.nested_page_header});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(IdRes.compose_view, 2);
    viewIdMap.put(IdRes.action_button, 3);
  }

  private final ConstraintLayout mboundView0;

  public ComposeButtonWithHeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }
  private ComposeButtonWithHeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (NestedPageHeaderBinding) bindings[1]
        , (ComposeView) bindings[2]
        , (Button) bindings[3]
        );
    // Without this registration, the header's changes would not reach onFieldChange.
    setContainedBinding(this.header);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Flag 1 (0x2) is the only flag that makes executeBindings restyle the header; flag 0
            // just records that the header changed.
            mDirtyFlags = 0x2L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending if either this binding or the nested header still has dirty flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((NestedPageHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(NestedPageHeaderBinding Header, int fieldId) {
    // Only BR._all, a whole-object change, sets flag 0 and requests a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reads and clears the flags under the same lock the setters use, so no update is lost
        // between them.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        header.setBackgroundColor(getColorFromResource(getRoot(), DrawableRes.compose_header_background));
        header.setTitle(getRoot().getResources().getString(StringRes.compose_page_title));
        header.setTitleColor(getColorFromResource(getRoot(), DrawableRes.compose_header_text));
    }
    // The nested header rebinds here, after its title and colors are set above.
    executeBindingsOn(header);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
