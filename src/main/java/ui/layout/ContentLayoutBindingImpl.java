/*
 * Concrete binding for the store content layout. The constructor maps the inflated view tree into
 * 20 slots, hands them to the parent constructor, links the included toolbar header and schedules
 * a first pass. dirtyFlags, guarded by synchronized(this), carries the pending work. invalidateAll
 * sets bit 0x2 so the first executeBindings applies the header colours and title once, and header
 * changes set bit 0x1. Every executeBindings pass ends by running the header's own bindings.
 * Invalidation, the pending-bindings check and the lifecycle owner are passed on to the header.
 */
package ui.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.header.binding.IncludedToolbar;

import header.HeaderLayoutIds;

import storefeature.BR;
import storefeature.ColorIds;
import storefeature.StringIds;
import storefeature.ViewIds;

public class ContentLayoutBindingImpl extends ContentLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 (rootLayout) contains the include top_page_header, whose binding goes in slot 2 with
    // layout HeaderLayoutIds.topPageHeader.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(1, new String[] {"top_page_header"}, new int[] {2}, new int[] {HeaderLayoutIds.topPageHeader});
    // Maps view ids to slots 3 through 19; slots 0, 1 and 2 are the content layout, rootLayout and
    // the header.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.scrollContainer, 3);
    sViewsWithIds.put(ViewIds.subtitleText, 4);
    sViewsWithIds.put(ViewIds.titleText, 5);
    sViewsWithIds.put(ViewIds.primaryButton, 6);
    sViewsWithIds.put(ViewIds.coverImage, 7);
    sViewsWithIds.put(ViewIds.detailsLayout, 8);
    sViewsWithIds.put(ViewIds.titleLayout, 9);
    sViewsWithIds.put(ViewIds.statusLayout, 10);
    sViewsWithIds.put(ViewIds.captionText, 11);
    sViewsWithIds.put(ViewIds.infoLayout, 12);
    sViewsWithIds.put(ViewIds.logoImage, 13);
    sViewsWithIds.put(ViewIds.footerLayout, 14);
    sViewsWithIds.put(ViewIds.actionLayout, 15);
    sViewsWithIds.put(ViewIds.badgeImage, 16);
    sViewsWithIds.put(ViewIds.labelText, 17);
    sViewsWithIds.put(ViewIds.valueText, 18);
    sViewsWithIds.put(ViewIds.secondaryButton, 19);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, and invalidateAll() in the constructor narrows it to 0x2. Bit 0x1 means the
   * header changed; bit 0x2 means the header still needs its one-time setup.
   */
  private long dirtyFlags = -1L;

  public ContentLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings walks the view tree once and fills a 20-entry array indexed by the slot numbers
    // set up above.
    this(bindingComponent, root
        , mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, the included header, which arrives in onFieldChange as localFieldId 0.
    super(bindingComponent, root, 1
        , (ImageView) bindings[7]
        , (NestedScrollView) bindings[3]
        , (ImageView) bindings[13]
        , (ConstraintLayout) bindings[9]
        , (Button) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[8]
        , (Button) bindings[19]
        , (ImageView) bindings[16]
        , (ConstraintLayout) bindings[15]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (ConstraintLayout) bindings[10]
        , (TextView) bindings[11]
        , (ConstraintLayout) bindings[0]
        , (IncludedToolbar) bindings[2]
        , (ConstraintLayout) bindings[14]
        );
    // rootLayout is slot 1 and has no field in the parent class, so it is kept here.
    this.rootLayout = (ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.contentLayout.setTag(null);
    // Registers the header as a child binding of this one.
    setContainedBinding(storeToolbarLayout);
    // Associates this binding with the root view.
    setRootTag(root);
    // Sets the first-pass bit and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Requests the one-time header setup in executeBindings(); the header is invalidated too, so it rebinds
      // alongside this binding.
      dirtyFlags = 2;
    }
    storeToolbarLayout.invalidateAll();
    requestRebind();
  }

  /**
   * Pending while any bit is set here or while the header has its own pending work.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (storeToolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The lifecycle owner is passed to the header as well, so both bindings use the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    storeToolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onPageHeaderChanged((IncludedToolbar) object, fieldId);
    }
    return false;
  }
  private boolean onPageHeaderChanged(IncludedToolbar PageHeader, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1 and reports true; any other fieldId
    // returns false with no flag set.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so changes made while bindings run are kept
    // for the next pass. Example: after construction the copy is 2 and the header setup runs; a
    // later header change leaves 1, which skips the setup.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Header colours and title are set once, on the initial binding pass.
    if ((dirtyFlags & 0x2L) != 0) {
      storeToolbarLayout.setIconColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.headerBackground));
      storeToolbarLayout.setTitle(getRoot().getResources().getString(StringIds.headerTitle));
      storeToolbarLayout.setBodyColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.headerText));
    }
    // Runs on every pass, whichever bits were set.
    ViewDataBinding.executeBindingsOn(storeToolbarLayout);
  }

  /**
   * Accepts no variables: every variableId returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
