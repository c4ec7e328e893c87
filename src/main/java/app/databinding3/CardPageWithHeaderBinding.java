/*
 * Concrete binding for the card page. The static tables tell mapBindings where each view lands in
 * an 11-slot array, and the private constructor passes those slots to CardPageBinding. The
 * dirty-flag methods drive a rebind that styles the included header from resources. The header is
 * a nested binding, so invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import header.HeaderLayoutIds;
import app.header.binding.NestedPageHeaderBinding;
import app.media.BR;
import app.media.DrawableRes;
import app.media.IdRes;
import app.media.StringRes;

public class CardPageWithHeaderBinding extends CardPageBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;
  static {
    // Slot 0 is the root and the header include takes slot 1; viewIdMap assigns slots 2 to 10, for
    // 11 in total.
    includedLayouts = new ViewDataBinding.IncludedLayouts(11);
    includedLayouts.setIncludes(0,
        new String[] {"nested_page_header"},
        new int[] {1},
        new int[] {HeaderLayoutIds.nested_page_header});
    viewIdMap = new SparseIntArray();
    // Slot numbers here must match the casts in the private constructor; for example, card_content
    // lands in slot 2 and becomes contentLayout.
    viewIdMap.put(IdRes.card_content, 2);
    viewIdMap.put(IdRes.card_arrow, 3);
    viewIdMap.put(IdRes.card_view, 4);
    viewIdMap.put(IdRes.card_icon, 5);
    viewIdMap.put(IdRes.card_footer, 6);
    viewIdMap.put(IdRes.card_title, 7);
    viewIdMap.put(IdRes.card_subtitle, 8);
    viewIdMap.put(IdRes.compose_view, 9);
    viewIdMap.put(IdRes.card_progress, 10);
  }

  private final ConstraintLayout mboundView0;

  public CardPageWithHeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
  }
  private CardPageWithHeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the number of observed local fields, where field 0 is the included header.
    super(bindingComponent, root, 1
        , (CardView) bindings[4]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (ConstraintLayout) bindings[6]
        , (NestedPageHeaderBinding) bindings[1]
        , (ComposeView) bindings[9]
        , (ProgressBar) bindings[10]
        , (ImageView) bindings[5]
        , (ImageView) bindings[3]
        );
    // Registers the header so its change notifications arrive in onFieldChange as local field 0.
    setContainedBinding(this.headerView);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x2L;
    }
    headerView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (headerView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((NestedPageHeaderBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object change marks the header dirty (flag 0). Notifications about specific
   * fields return false and trigger no rebind here.
   */
  private boolean onChangeHeader(NestedPageHeaderBinding Header, int fieldId) {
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
        // Snapshots and clears the flags under the lock, so a change arriving during binding sets
        // a fresh flag for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        headerView.setBackgroundColor(getColorFromResource(getRoot(), DrawableRes.card_header_background));
        headerView.setTitle(getRoot().getResources().getString(StringRes.card_page_title));
        headerView.setTitleColor(getColorFromResource(getRoot(), DrawableRes.card_header_text));
    }
    // Runs the header's pending bindings on every pass, even when only flag 0 or no flag was set.
    executeBindingsOn(headerView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is rejected.
    return false;
  }
}
