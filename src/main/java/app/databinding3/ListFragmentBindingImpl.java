/*
 * Concrete list screen binding. mapBindings walks the inflated tree into a 20-slot array, using
 * viewsWithIds for views with IDs and includes for the header placed at slot 1, and the private
 * constructor casts each slot into the superclass fields. The header is the only observed field.
 * executeBindings sets the header's icons and title after a full invalidation and then runs the
 * header's own bindings, while hasPendingBindings and invalidateAll check and reset both levels.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.DefaultValues;
import app.media.DrawableRes;
import app.media.IdRes;
import app.media.StringRes;
import app.header.binding.NestedPageHeaderBinding;
import header.HeaderLayoutIds;

public class ListFragmentBindingImpl extends ListFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;
  static {
    includes = new ViewDataBinding.IncludedLayouts(20);
    // The root (slot 0) includes the nested_page_header layout, whose binding goes to slot 1. The
    // ID map then fills slots 2 to 19.
    includes.setIncludes(
        0,
        new String[]{"nested_page_header"},
        new int[]{1},
        new int[]{HeaderLayoutIds.nestedPageHeader});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(IdRes.menuButton, 2);
    viewsWithIds.put(IdRes.refreshLayout, 3);
    viewsWithIds.put(IdRes.scrollContainer, 4);
    viewsWithIds.put(IdRes.itemCountText, 5);
    viewsWithIds.put(IdRes.listTitleText, 6);
    viewsWithIds.put(IdRes.backButton, 7);
    viewsWithIds.put(IdRes.sortLayout, 8);
    viewsWithIds.put(IdRes.emptyText, 9);
    viewsWithIds.put(IdRes.emptyImage, 10);
    viewsWithIds.put(IdRes.resultList, 11);
    viewsWithIds.put(IdRes.footerText, 12);
    viewsWithIds.put(IdRes.secondaryList, 13);
    viewsWithIds.put(IdRes.listDivider, 14);
    viewsWithIds.put(IdRes.filterLayout, 15);
    viewsWithIds.put(IdRes.editButton, 16);
    viewsWithIds.put(IdRes.addButton, 17);
    viewsWithIds.put(IdRes.reloadButton, 18);
    viewsWithIds.put(IdRes.loadingSpinner, 19);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // state: bit 0 marks a change in the included header, bit 1 a full rebind
  private long dirtyFlags = -1L;

  public ListFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
  }

  private ListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves local field id 0 for the header. Slots follow viewsWithIds
    // even where the names differ. For example, IdRes.itemCountText maps to 5, so bindings[5]
    // becomes countText, and IdRes.reloadButton maps to 18, so bindings[18] becomes retryButton.
    super(bindingComponent, root, 1,
        (ImageButton) bindings[7],
        (TextView) bindings[6],
        (NestedPageHeaderBinding) bindings[1],
        (Button) bindings[17],
        (Button) bindings[16],
        (ConstraintLayout) bindings[15],
        (ConstraintLayout) bindings[8],
        (ImageView) bindings[10],
        (AppCompatTextView) bindings[9],
        (Button) bindings[18],
        (ImageButton) bindings[2],
        (RecyclerView) bindings[11],
        (TextView) bindings[5],
        (NestedScrollView) bindings[4],
        (ProgressBar) bindings[19],
        (View) bindings[14],
        (SwipeRefreshLayout) bindings[3],
        (RecyclerView) bindings[13],
        (TextView) bindings[12]);
    setContainedBinding(toolbar);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The fieldId from onFieldChange arrives here as localFieldId. Only the
   * DefaultValues.DEFAULT_VALUE case sets bit 0 and returns true to report a change; any other id
   * is ignored.
   */
  private boolean onNestedHeaderChanged(NestedPageHeaderBinding nestedHeader, int localFieldId) {
    switch(localFieldId) {
      case DefaultValues.DEFAULT_VALUE: {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
      }
      default: {
        return false;
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onNestedHeaderChanged((NestedPageHeaderBinding) object, fieldId);
    }
    return false;
  }


  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down, so the included header observes with this screen's lifecycle.
    this.toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, then works on the copy outside it. A change that
    // arrives mid-pass therefore sets fresh bits for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only bit 1, which invalidateAll sets, pushes the icons and title. A pass with only bit 0 set
    // skips this block, and the header's own bindings still run just below.
    if ((dirtyFlags & 0x2L) != 0) {
      this.toolbar.setStartIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableRes.listIconPrimary));
      this.toolbar.setTitle(getRoot().getResources().getString(StringRes.listTitle));
      this.toolbar.setEndIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableRes.listIconSecondary));
    }
    ViewDataBinding.executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending bit 0 is replaced. The header is invalidated too,
      // so both levels rebind on the scheduled pass.
      dirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
