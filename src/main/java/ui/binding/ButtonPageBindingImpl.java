/*
 * Concrete binding for the button page. mapBindings walks the inflated root once and fills a
 * six-slot array: the root, the included header and four views with ids. The constructor casts
 * those slots into the base fields and calls invalidateAll to schedule the first pass. mDirtyFlags
 * carries the state. Bit 0x2 means the header's fixed colours and title must be applied, and bit
 * 0x1 is set when the header binding reports a change. executeBindings takes and clears the flags
 * under the lock, applies the header values when 0x2 is set, and then runs the header's own
 * pending bindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.header.binding.NestedPageHeaderBinding;
import app.BindingIds;
import app.ColorIds;
import app.StringIds;
import app.ViewIds;
import header.HeaderLayoutIds;

public class ButtonPageBindingImpl extends ButtonPageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The slot count 6 must match the count passed to mapBindings. The include sits under slot 0
    // (the root) and its binding lands in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"nested_page_header"},
        new int[] {1},
        new int[] {HeaderLayoutIds.nested_page_header});
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 5 map view ids to the array indices that the private constructor reads back by
    // cast.
    sViewsWithIds.put(ViewIds.button_page_icon, 2);
    sViewsWithIds.put(ViewIds.button_page_message, 3);
    sViewsWithIds.put(ViewIds.button_page_title, 4);
    sViewsWithIds.put(ViewIds.button_page_action, 5);
  }

  // views
  private final ConstraintLayout rootLayout;

  public ButtonPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ButtonPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order is not field order: slot 5 becomes actionButton, slot 2 icon, slot 4 titleText
    // and slot 3 messageText.
    super(bindingComponent, root, 1
        , (NestedPageHeaderBinding) bindings[1]
        , (Button) bindings[5]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // Registers the header as local field 0, so its change notifications reach onFieldChange and
    // it is rebound together with this binding.
    this.setContainedBinding(pageHeader);
    rootLayout = (ConstraintLayout) bindings[0];
    // Clears the build-time tag on the root layout once it has been mapped. setRootTag then stores
    // this binding on the root view.
    rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 2 rather than OR-ing it in, which drops any pending 0x1 bit. Bit 0x2 reapplies all
      // of the header values anyway.
      mDirtyFlags = 2L;
    }
    // The header is invalidated too, so its own views are refreshed in the same pass.
    pageHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending work is reported if this binding's flags are non-zero or if the header still has
      // its own bindings to run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (pageHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the header, is observed. Any other id returns false, and no rebind
    // follows.
    switch (localFieldId) {
      case 0 :
        return onHeaderChanged((NestedPageHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onHeaderChanged(NestedPageHeaderBinding header, int fieldId) {
    // Only a whole-binding change (_all) marks the binding dirty. Other field ids return false.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true tells the runtime that this binding needs a rebind.
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header gets the same lifecycle owner, so any lifecycle-aware observation it does follows
    // this page.
    pageHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared in one locked step. A change that arrives during the pass
    // then sets new bits for the next rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After invalidateAll the flags are 0x2, and 0x2 & 0x2 is non-zero, so the header gets its
    // values. After only a header change the flags are 0x1, and this block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {

        pageHeader.setBackgroundColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.header_background));
        // The title comes from the button page's own string resource. The colours are shared
        // header resources.
        pageHeader.setTitle(getRoot().getResources().getString(StringIds.button_page_header_title));
        pageHeader.setTitleColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.header_title));
    }
    // Runs after the setters above, so the values just pushed into the header reach its views in
    // this same pass.
    ViewDataBinding.executeBindingsOn(pageHeader);
  }

  // dirty flag
  private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is rejected.
    return false;
  }
}
