/*
 * Concrete binding for the list page layout that also drives the included header binding.
 * mapBindings fills a 14-slot array, and slot 1 holds the header's binding, which the constructor
 * registers as a child. Later passes go through dirtyFlags: invalidateAll and onFieldChange set
 * bits, hasPendingBindings reads them together with the header's state, and executeBindings clears
 * them, sets the header's colors and title on a full pass, and then runs the header's own
 * bindings.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import header.HeaderLayoutIds;
import app.header.binding.NestedPageHeaderBinding;
import resources.Colors;
import resources.Strings;
import app.uploads.UploadConstants;
import resources.ViewIds;

public class PageListBindingImpl extends PageListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    includes = new ViewDataBinding.IncludedLayouts(14);
    // Index 0 is the root view that contains the include; the header layout is bound into slot 1,
    // with HeaderLayoutIds.nestedPageHeader as its layout id.
    includes.setIncludes(0, new String[] {"nested_page_header"}, new int[] {1}, new int[] {HeaderLayoutIds.nestedPageHeader});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.loadingLayout, 2);
    viewsWithIds.put(ViewIds.avatarImage, 3);
    viewsWithIds.put(ViewIds.pageCard, 4);
    viewsWithIds.put(ViewIds.logoImage, 5);
    viewsWithIds.put(ViewIds.emptyLayout, 6);
    viewsWithIds.put(ViewIds.pageTitle, 7);
    viewsWithIds.put(ViewIds.pageSubtitle, 8);
    viewsWithIds.put(ViewIds.pageRecycler, 9);
    viewsWithIds.put(ViewIds.pageProgress, 10);
    viewsWithIds.put(ViewIds.pageContent, 11);
    viewsWithIds.put(ViewIds.firstButton, 12);
    viewsWithIds.put(ViewIds.secondButton, 13);
  }

  public PageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includes, viewsWithIds));
  }

  private PageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull Object[] bindings) {
    // A local field count of 1 gives one observed-field index, 0, which onFieldChange maps to the
    // header; slots 2 to 13 are plain views.
    super(bindingComponent, view, 1
        , (NestedPageHeaderBinding) bindings[1]
        , (ConstraintLayout) bindings[11]
        , (Button) bindings[12]
        , (Button) bindings[13]
        , (ImageView) bindings[5]
        , (CardView) bindings[4]
        , (ImageView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (ConstraintLayout) bindings[2]
        , (ProgressBar) bindings[10]
        , (RecyclerView) bindings[9]
        , (ConstraintLayout) bindings[6]
        );
    // Makes this binding the container of the header binding, so the header's rebind requests are
    // routed through this one.
    this.setContainedBinding(this.nestedPageHeader);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int index, Object fieldValue, int bindingComponentField) {
    switch(index) {
      case 0 /* nestedPageHeader */ : {
        return onChangeNestedPageHeader((NestedPageHeaderBinding) fieldValue, bindingComponentField);
      }
    }
    return false;
  }

  /**
   * A change counts only when field equals UploadConstants.DEFAULT_VALUE; it sets bit 0x1 and
   * returns true so that a rebind follows, and any other field returns false.
   */
  private boolean onChangeNestedPageHeader(NestedPageHeaderBinding object, int field) {
    if (field == UploadConstants.DEFAULT_VALUE) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    nestedPageHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a change that arrives during this pass sets
      // bits for the next pass instead of being wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Outside construction, only invalidateAll sets bit 0x2; a pass triggered by bit 0x1 alone
    // skips this block and only runs the header's bindings below.
    if ((dirtyFlags & 0x2L) != 0) {
      this.nestedPageHeader.setBackgroundColor(ViewDataBinding.getColorFromResource(getRoot(), Colors.headerBackground));
      this.nestedPageHeader.setTitle(getRoot().getResources().getString(Strings.pageListTitle));
      this.nestedPageHeader.setTitleColor(ViewDataBinding.getColorFromResource(getRoot(), Colors.headerForeground));
    }
    ViewDataBinding.executeBindingsOn(nestedPageHeader);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (nestedPageHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending 0x1 bit is dropped; the header's bindings still
        // run on the full pass that follows.
        dirtyFlags = 0x2L;
    }
    nestedPageHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
