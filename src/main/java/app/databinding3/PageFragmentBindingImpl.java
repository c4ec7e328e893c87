/*
 * Concrete page screen binding. mapBindings fills a 26-slot array from the root (slot 0), the
 * included header (slot 1) and the ID map (slots 2 to 25), and the private constructor casts each
 * slot into the superclass. The header is the only observed field. executeBindings applies the
 * header's icons and title after a full invalidation and runs the header's bindings on every pass,
 * while hasPendingBindings and invalidateAll cover both this binding and the header.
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
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.media.DefaultValues;
import app.media.DrawableRes;
import app.media.IdRes;
import app.media.StringRes;
import app.header.binding.NestedPageHeaderBinding;
import header.HeaderLayoutIds;

public class PageFragmentBindingImpl extends PageFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;
  static {
    // 26 matches the array size passed to mapBindings below. The include is registered on slot 0,
    // the root.
    includes = new ViewDataBinding.IncludedLayouts(26);
    includes.setIncludes(
        0,
        new String[]{"nested_page_header"},
        new int[]{1},
        new int[]{HeaderLayoutIds.nestedPageHeader});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(IdRes.scrollContainer, 2);
    viewsWithIds.put(IdRes.bottomBar, 3);
    viewsWithIds.put(IdRes.overlay, 4);
    viewsWithIds.put(IdRes.closeButton, 5);
    viewsWithIds.put(IdRes.captionText, 6);
    viewsWithIds.put(IdRes.shareButton, 7);
    viewsWithIds.put(IdRes.subtitleText, 8);
    viewsWithIds.put(IdRes.infoCard, 9);
    viewsWithIds.put(IdRes.avatarImage, 10);
    viewsWithIds.put(IdRes.progressBar, 11);
    viewsWithIds.put(IdRes.composeView, 12);
    viewsWithIds.put(IdRes.countText, 13);
    viewsWithIds.put(IdRes.itemList, 14);
    viewsWithIds.put(IdRes.contentLayout, 15);
    viewsWithIds.put(IdRes.coverImage, 16);
    viewsWithIds.put(IdRes.titleText, 17);
    viewsWithIds.put(IdRes.favoriteButton, 18);
    viewsWithIds.put(IdRes.thumbnailImage, 19);
    viewsWithIds.put(IdRes.primaryButton, 20);
    viewsWithIds.put(IdRes.secondaryButton, 21);
    viewsWithIds.put(IdRes.divider, 22);
    viewsWithIds.put(IdRes.retryButton, 23);
    viewsWithIds.put(IdRes.tertiaryButton, 24);
    viewsWithIds.put(IdRes.loadingSpinner, 25);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // state: bit 0 marks a change in the included header, bit 1 a full rebind
  private long dirtyFlags = -1L;

  public PageFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
  }

  private PageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers come from viewsWithIds. For example, IdRes.contentLayout maps to 15, so
    // bindings[15] is the first argument. IdRes.progressBar maps to 11 and feeds the last
    // parameter, while IdRes.loadingSpinner maps to 25 and feeds loadingSpinner.
    super(bindingComponent, root, 1,
        (ConstraintLayout) bindings[15],
        (ImageView) bindings[16],
        (TextView) bindings[17],
        (NestedPageHeaderBinding) bindings[1],
        (Button) bindings[20],
        (Button) bindings[21],
        (ImageButton) bindings[7],
        (TextView) bindings[8],
        (ImageButton) bindings[18],
        (ImageView) bindings[19],
        (Button) bindings[23],
        (ImageView) bindings[10],
        (CardView) bindings[9],
        (ComposeView) bindings[12],
        (View) bindings[22],
        (RecyclerView) bindings[14],
        (View) bindings[4],
        (ConstraintLayout) bindings[3],
        (NestedScrollView) bindings[2],
        (ProgressBar) bindings[25],
        (ImageButton) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[13],
        (Button) bindings[24],
        (ProgressBar) bindings[11]);
    setContainedBinding(toolbar);
    // Slot 0 is the root view itself. Its tag is cleared after mapping, and setRootTag then
    // records this binding on it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Receives onFieldChange's fieldId. A match on DefaultValues.DEFAULT_VALUE sets bit 0 and
   * returns true, so the framework requests a rebind; any other id returns false.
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
    this.toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    // Taking a snapshot and clearing it under the lock keeps the view work outside the lock. It
    // also lets bits set during the pass survive for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // After invalidateAll, the flags equal 0x2, and the header gets the primary icon, the page
    // title and the secondary icon from resources. A pass with only bit 0 set leaves them as they
    // are.
    if ((dirtyFlags & 0x2L) != 0) {
      this.toolbar.setStartIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableRes.iconPrimary));
      this.toolbar.setTitle(getRoot().getResources().getString(StringRes.pageTitle));
      this.toolbar.setEndIcon(ViewDataBinding.getDrawableFromResource(getRoot(), DrawableRes.iconSecondary));
    }
    // Runs the header's pending bindings on every pass, whatever the flags were.
    ViewDataBinding.executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A true result from the header's hasPendingBindings() also counts as pending here.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags with bit 1, so the next pass reapplies the header values. Because the
      // header is invalidated too, hasPendingBindings reports true through either check.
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
