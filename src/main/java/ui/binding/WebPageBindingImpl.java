/*
 * Concrete binding for the web page, whose root is a RelativeLayout. mapBindings fills a five-slot
 * array with the root, the included header, the WebView, the icon and the title. The constructor
 * casts those slots into the base fields, registers the header as field 0 and schedules the first
 * pass. Bit 0x2 of mDirtyFlags triggers applying the header's colours and title, and bit 0x1
 * records a whole-header change. executeBindings clears the flags under the lock and always
 * finishes by running the header's own bindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.header.binding.NestedPageHeaderBinding;
import app.BindingIds;
import app.ColorIds;
import app.StringIds;
import app.ViewIds;
import header.HeaderLayoutIds;

public class WebPageBindingImpl extends WebPageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The slot count 5 matches the mapBindings count. The include under slot 0 places the header
    // binding in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"nested_page_header"},
        new int[] {1},
        new int[] {HeaderLayoutIds.nested_page_header});
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 4 hold the WebView, icon and title, in the indices the private constructor reads.
    sViewsWithIds.put(ViewIds.web_view, 2);
    sViewsWithIds.put(ViewIds.web_page_icon, 3);
    sViewsWithIds.put(ViewIds.web_page_title, 4);
  }

  // views
  private final RelativeLayout rootLayout;

  public WebPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private WebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 becomes icon, slot 4 titleText and slot 2 webView.
    super(bindingComponent, root, 1
        , (NestedPageHeaderBinding) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (WebView) bindings[2]
        );
    // Makes the header local field 0, so its notifications reach onFieldChange and it is rebound
    // with this page.
    this.setContainedBinding(pageHeader);
    // Unlike the other pages in this package, this root is cast to RelativeLayout, so the layout
    // root must be one.
    rootLayout = (RelativeLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Writes 2 over any pending bits, which forces the header values to be applied on the next
      // pass.
      mDirtyFlags = 2L;
    }
    // The header is invalidated too, so its own views are refreshed.
    pageHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work from this binding's flags or from the header's.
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
        // Only local id 0, the header, is handled. Other ids return false.
        return onHeaderChanged((NestedPageHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onHeaderChanged(NestedPageHeaderBinding header, int fieldId) {
    // Only an _all change sets 0x1 and returns true, which asks for a rebind. Other field ids
    // change nothing.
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
    // Gives the header the same lifecycle owner as this page.
    pageHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step keeps changes made during the pass for the next
      // rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Flags of 0x2 after invalidateAll enter this block, while flags of 0x1 from a header change
    // skip it.
    if ((dirtyFlags & 0x2L) != 0) {

        pageHeader.setBackgroundColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.header_background));
        // The title uses the web page's own string resource. The colours are shared header
        // resources.
        pageHeader.setTitle(getRoot().getResources().getString(StringIds.web_page_header_title));
        pageHeader.setTitleColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.header_title));
    }
    // Runs after the setters, so the header's views receive the new values in this pass.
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
