/*
 * Concrete binding for the progress page. mapBindings fills a seven-slot array with the root, the
 * included header and five views with ids. The constructor casts those slots into the base fields
 * and registers the header as observed field 0. Bit 0x2 of mDirtyFlags triggers applying the
 * header's background colour, title and title colour. Bit 0x1 records a whole-header change. Each
 * executeBindings pass takes and clears the flags, applies the header values when 0x2 is set, and
 * then always runs the header's own pending bindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class ProgressPageBindingImpl extends ProgressPageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The slot count 7 must match the count given to mapBindings. The include under slot 0 puts
    // the header binding in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"nested_page_header"},
        new int[] {1},
        new int[] {HeaderLayoutIds.nested_page_header});
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 6 map view ids to the indices that the private constructor casts back.
    sViewsWithIds.put(ViewIds.progress_icon, 2);
    sViewsWithIds.put(ViewIds.progress_message, 3);
    sViewsWithIds.put(ViewIds.progress_title, 4);
    sViewsWithIds.put(ViewIds.progress_retry_button, 5);
    sViewsWithIds.put(ViewIds.progress_bar, 6);
  }

  // views
  private final ConstraintLayout rootLayout;

  public ProgressPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ProgressPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 6 becomes progressBar, slot 5 retryButton, slot 2 icon, slot 4 titleText and slot 3
    // messageText.
    super(bindingComponent, root, 1
        , (NestedPageHeaderBinding) bindings[1]
        , (ProgressBar) bindings[6]
        , (Button) bindings[5]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // Makes the header local field 0, so its notifications arrive in onFieldChange and it is
    // rebound with this binding.
    this.setContainedBinding(pageHeader);
    rootLayout = (ConstraintLayout) bindings[0];
    // The root layout's build-time tag is cleared once it has been mapped, and setRootTag stores
    // this binding on the root.
    rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags with 2, which selects the header-values branch in executeBindings.
      mDirtyFlags = 2L;
    }
    // The header is invalidated as well, so all of its own views rebind.
    pageHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Work is pending while this binding's flags are non-zero or while the header has its own
      // pending bindings.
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
    switch (localFieldId) {
      case 0 :
        // Local id 0 is the header registered in the constructor. Any other id returns false.
        return onHeaderChanged((NestedPageHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onHeaderChanged(NestedPageHeaderBinding header, int fieldId) {
    // Only an _all notification sets 0x1 and returns true to request a rebind. Other field ids are
    // ignored.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same lifecycle owner to the header, so it follows the page's lifecycle.
    pageHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared in one locked step, so a change made during the pass sets
      // bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, flags of 0x2 after invalidateAll pass this test, while flags of 0x1 after a
    // header change skip it.
    if ((dirtyFlags & 0x2L) != 0) {

        pageHeader.setBackgroundColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.header_background));
        // The title comes from the progress page's own string resource. Both colours are shared
        // header resources.
        pageHeader.setTitle(getRoot().getResources().getString(StringIds.progress_page_header_title));
        pageHeader.setTitleColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.header_title));
    }
    // Runs after the setters, so those values reach the header's views in the same pass.
    ViewDataBinding.executeBindingsOn(pageHeader);
  }

  // dirty flag
  private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id returns false.
    return false;
  }
}
