/*
 * Concrete binding for the refreshable search list layout that coordinates two included child
 * bindings, a header and a search toolbar. mapBindings builds a ten-slot array that supplies the
 * views, with the two children in slots 1 and 2. After construction, state flows through
 * dirtyFlags, where bit 0x1 marks a header change, 0x2 a toolbar change and 0x4 a full
 * invalidation. executeBindings sets the header's colors and title only for 0x4 but runs both
 * children's bindings on every pass, and hasPendingBindings checks this binding before either
 * child.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import header.HeaderLayoutIds;
import app.header.binding.NestedPageHeaderBinding;
import resources.Colors;
import resources.Strings;
import app.uploads.UploadConstants;
import resources.ViewIds;
import app.search.SearchLayoutIds;
import app.search.binding.SearchAndSortToolbarBinding;

public class RefreshableSearchListBindingImpl extends RefreshableListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    includes = new ViewDataBinding.IncludedLayouts(10);
    // Both layouts are included in the root at index 0, and the three arrays line up by position:
    // nested_page_header goes to slot 1 with the header layout id, and search_and_sort_toolbar
    // goes to slot 2 with SearchLayoutIds.searchBarLayoutId.
    includes.setIncludes(0, new String[] {"nested_page_header", "search_and_sort_toolbar"}, new int[] {1, 2}, new int[] {HeaderLayoutIds.nestedPageHeader, SearchLayoutIds.searchBarLayoutId});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.swipeRefresh, 3);
    viewsWithIds.put(ViewIds.scrollView, 4);
    viewsWithIds.put(ViewIds.listCard, 5);
    viewsWithIds.put(ViewIds.listRecycler, 6);
    viewsWithIds.put(ViewIds.headerImage, 7);
    viewsWithIds.put(ViewIds.listTitle, 8);
    viewsWithIds.put(ViewIds.actionButton, 9);
  }

  public RefreshableSearchListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
  }

  private RefreshableSearchListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view, @NonNull Object[] bindings) {
    // A local field count of 2 gives observed-field indexes 0 and 1, which onFieldChange maps to
    // the header and to the toolbar.
    super(bindingComponent, view, 2
        , (NestedPageHeaderBinding) bindings[1]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (Button) bindings[9]
        , (CardView) bindings[5]
        , (RecyclerView) bindings[6]
        , (NestedScrollView) bindings[4]
        , (SearchAndSortToolbarBinding) bindings[2]
        , (SwipeRefreshLayout) bindings[3]
        );
    this.setContainedBinding(this.nestedPageHeader);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The toolbar is registered after the header, so both children route their rebind requests
    // through this binding before invalidateAll runs below.
    this.setContainedBinding(this.searchAndSortToolbar);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int index, Object fieldValue, int bindingComponentField) {
    switch(index) {
      case 0 /* nestedPageHeader */ : {
        return onChangeNestedPageHeader((NestedPageHeaderBinding) fieldValue, bindingComponentField);
      }
      case 1 /* searchAndSortToolbar */ : {
        return onChangeSearchAndSortToolbar((SearchAndSortToolbarBinding) fieldValue, bindingComponentField);
      }
    }
    return false;
  }

  private boolean onChangeNestedPageHeader(NestedPageHeaderBinding object, int field) {
    if (field == UploadConstants.DEFAULT_VALUE) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSearchAndSortToolbar(SearchAndSortToolbarBinding object, int field) {
    // Uses the same test as for the header but sets bit 0x2 instead, so a pending change can be
    // told apart by which child reported it.
    if (field == UploadConstants.DEFAULT_VALUE) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each child receives the owner after the base class does, so all three bindings observe with
    // the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    nestedPageHeader.setLifecycleOwner(lifecycleOwner);
    searchAndSortToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot and then clears under the lock, so bits that a child change sets during
    // this pass survive for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Runs on a full pass only; the title text comes from Strings.refreshableListTitle and both
    // colors from the root view's resources.
    if ((dirtyFlags & 0x4L) != 0) {
      this.nestedPageHeader.setBackgroundColor(ViewDataBinding.getColorFromResource(getRoot(), Colors.headerBackground));
      this.nestedPageHeader.setTitle(getRoot().getResources().getString(Strings.refreshableListTitle));
      this.nestedPageHeader.setTitleColor(ViewDataBinding.getColorFromResource(getRoot(), Colors.headerForeground));
    }
    ViewDataBinding.executeBindingsOn(nestedPageHeader);
    ViewDataBinding.executeBindingsOn(searchAndSortToolbar);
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
    if (searchAndSortToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 discards any pending 0x1 and 0x2 bits; both children are then invalidated
        // themselves, and requestRebind schedules a pass for the whole tree.
        dirtyFlags = 0x4L;
    }
    nestedPageHeader.invalidateAll();
    searchAndSortToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
