/*
 * Concrete control bar binding with no variables or expressions. The constructor has mapBindings
 * fill a fifteen-slot array, passes fourteen slots to ControlBarBinding in its parameter order,
 * keeps slot 0 as a CoordinatorLayout and schedules a rebind. After that the only state is the
 * dirty flag, changed under a lock on this by invalidateAll and executeBindings.
 */
package player.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ControlBarBindingImpl extends ControlBarBinding  {


  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 14 come from these ids; slot 0 has no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.library.ViewIds.bottomLayout, 1);
    sViewsWithIds.put(app.library.ViewIds.seekContainer, 2);
    sViewsWithIds.put(app.library.ViewIds.topLayout, 3);
    sViewsWithIds.put(app.library.ViewIds.trackTitle, 4);
    sViewsWithIds.put(app.library.ViewIds.shuffleIcon, 5);
    sViewsWithIds.put(app.library.ViewIds.barTitle, 6);
    sViewsWithIds.put(app.library.ViewIds.trackInfoLayout, 7);
    sViewsWithIds.put(app.library.ViewIds.artContainer, 8);
    sViewsWithIds.put(app.library.ViewIds.image, 9);
    sViewsWithIds.put(app.library.ViewIds.durationText, 10);
    sViewsWithIds.put(app.library.ViewIds.elapsedText, 11);
    sViewsWithIds.put(app.library.ViewIds.playButton, 12);
    sViewsWithIds.put(app.library.ViewIds.previousButton, 13);
    sViewsWithIds.put(app.library.ViewIds.nextButton, 14);
  }

  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public ControlBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is slot 0 plus the fourteen id entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  /**
   * bottomLayout is slot 1, miniPlayerLayout is slot 3 from ViewIds.topLayout, nothingPlayingState
   * is slot 2 from ViewIds.seekContainer and somethingPlayingState is slot 7 from
   * ViewIds.trackInfoLayout.
   */
  private ControlBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow base field order, not slot order. currentVolumeLevel is slot 6 from
    // ViewIds.barTitle, artView is slot 9 from ViewIds.image, and elapsedView and durationView are
    // slots 11 and 10.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageButton) bindings[13]
        , (android.widget.ImageButton) bindings[12]
        , (android.widget.ImageButton) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.ImageView) bindings[5]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the tag on the slot 0 view after mapBindings has read it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No layout variables exist, so every id is refused and false reports that nothing was set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a change never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions to apply; running bindings only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock that invalidateAll and executeBindings use to write.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets the flags to 1 before calling requestRebind(). hasPendingBindings() stays true from the all-ones start until executeBindings()
   * zeroes the flags.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
