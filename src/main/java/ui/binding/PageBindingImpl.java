/*
 * Binds the page layout and keeps its included header in step. The constructor maps fourteen
 * slots, with slot 1 filled by the header's own binding, registers that header as a contained
 * binding and calls invalidateAll. dirtyFlags uses two bits: 0x2 asks for a full refresh, which
 * applies the header colours and title from resources, and 0x1 records that the header binding
 * reported a change. Every executeBindings call ends by running the header's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the header.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.header.binding.NestedPageHeaderBinding;
import header.HeaderLayoutIds;
import res.BindingIds;
import res.ColorIds;
import res.StringIds;
import res.ViewIds;

public class PageBindingImpl extends PageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new IncludedLayouts(14);
    // Declares that the root at index 0 includes the header layout, whose binding lands in slot 1;
    // the size 14 matches the slot count later passed to mapBindings.
    sIncludes.setIncludes(0, new String[] {"nested_page_header"}, new int[] {1}, new int[]{HeaderLayoutIds.nestedPageHeader});
  }
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.scrollView, 2);
    sViewsWithIds.put(ViewIds.listContainer, 3);
    sViewsWithIds.put(ViewIds.contentContainer, 4);
    sViewsWithIds.put(ViewIds.actionContainer, 5);
    sViewsWithIds.put(ViewIds.footerContainer, 6);
    sViewsWithIds.put(ViewIds.loadContainerContainer, 7);
    sViewsWithIds.put(ViewIds.emptyContainer, 8);
    sViewsWithIds.put(ViewIds.headerContainer, 9);
    sViewsWithIds.put(ViewIds.reloadButton, 10);
    sViewsWithIds.put(ViewIds.errorIcon, 11);
    sViewsWithIds.put(ViewIds.errorText, 12);
    sViewsWithIds.put(ViewIds.loadContainer, 13);
  }
  /**
   * Bit 0x1 marks a header change and bit 0x2 a full refresh; -1 sets both until the constructor's
   * invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public PageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private PageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed-field slot, and onFieldChange routes local field 0 to the
    // header.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[5]
        , (app.header.binding.NestedPageHeaderBinding) bindings[1]
        , (android.widget.RelativeLayout) bindings[6]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.ProgressBar) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.Button) bindings[10]
        );
    // Registers the header as a contained binding of this one, which it must be before
    // invalidateAll and executeBindings start driving it.
    this.setContainedBinding(this.headerInclude);
    // Slot 0 is the root RelativeLayout; PageBinding has no field for it, so it is held here and
    // its tag is cleared.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the header so that both bindings observe under one lifecycle.
    this.headerInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // Invalidates the header as well, so a full refresh also reruns the header's own bindings.
    this.headerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header counts as pending here because executeBindings runs it.
    if (headerInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeaderInclude((NestedPageHeaderBinding) variable, fieldId);
    }
    return false;
  }
  private boolean onChangeHeaderInclude(NestedPageHeaderBinding HeaderInclude, int fieldId) {
    // Only the catch-all field id marks the header dirty; any specific field id returns false and
    // leaves dirtyFlags unchanged.
    if (fieldId == BindingIds._all) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags under the lock means a change that arrives during the pass
    // sets fresh bits for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Example: after invalidateAll the flags are 0x2, so all three setters run; if only the header
    // reported a change the flags are 0x1, 0x1 & 0x2 is 0, and only the header's own bindings
    // execute.
    if ((dirtyFlags & 0x2L) != 0) {
        this.headerInclude.setBackgroundColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.pageHeaderBackground));
        this.headerInclude.setTitle(getRoot().getResources().getString(StringIds.pageTitle));
        this.headerInclude.setTitleColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.pageHeaderText));
    }
    // Runs on every pass, whichever bit was set, so values just pushed into the header are applied
    // in the same pass.
    ViewDataBinding.executeBindingsOn(headerInclude);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
