/*
 * Concrete binding for the progress item layout, with no variables and no observed fields. Its
 * static id table and mapBindings fill an eleven-slot array from the inflated tree. The private
 * constructor hands slots 1 to 10 to the base fields and keeps slot 0 as the root, and the rebind
 * cycle only sets and clears one dirty bit.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class ProgressItemBindingImpl extends ProgressItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Field names come from the constructor's argument positions, not from these ids: for example,
    // the errorIcon field receives the ViewIds.loadingBar view in slot 2, and retryIcon receives
    // the ViewIds.thumbnail view in slot 4.
    viewsWithIds.put(ViewIds.itemContent, 1);
    viewsWithIds.put(ViewIds.loadingBar, 2);
    viewsWithIds.put(ViewIds.spinner, 3);
    viewsWithIds.put(ViewIds.thumbnail, 4);
    viewsWithIds.put(ViewIds.messageText, 5);
    viewsWithIds.put(ViewIds.captionText, 6);
    viewsWithIds.put(ViewIds.leftIcon, 7);
    viewsWithIds.put(ViewIds.emptyIcon, 8);
    viewsWithIds.put(ViewIds.errorIcon, 9);
    viewsWithIds.put(ViewIds.trailingView, 10);
  }

  public ProgressItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewsWithIds));
  }

  private ProgressItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view, @NonNull Object[] bindings) {
    super(bindingComponent, view, 0
        , (ImageView) bindings[7]
        , (ImageView) bindings[10]
        , (ProgressBar) bindings[3]
        , (ImageView) bindings[9]
        , (ImageView) bindings[8]
        , (TextView) bindings[5]
        , (ProgressBar) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[6]
        , (ImageView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    // The flags start at -1L and are reset here to 0x1 with a rebind requested, so the first pass
    // simply clears them.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int index, Object fieldValue, int bindingComponentField) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports true from construction until the first executeBindings, because only invalidateAll
    // sets the flag.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
