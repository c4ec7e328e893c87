/*
 * Concrete card binding with no variables or expressions: the constructor has mapBindings fill an
 * eight-slot array, passes the slots to CardInfoBaseBinding and schedules a rebind. Its only state
 * afterwards is the dirty flag, which invalidateAll sets and executeBindings clears, both under a
 * lock on this.
 */
package player.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardInfoBindingImpl extends CardInfoBaseBinding  {


  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.torvovik.yoto.R.id.cardRoot, 1);
    sViewsWithIds.put(com.torvovik.yoto.R.id.image, 2);
    sViewsWithIds.put(com.torvovik.yoto.R.id.icon, 3);
    sViewsWithIds.put(com.torvovik.yoto.R.id.subtitle, 4);
    sViewsWithIds.put(com.torvovik.yoto.R.id.duration, 5);
    sViewsWithIds.put(com.torvovik.yoto.R.id.title, 6);
    sViewsWithIds.put(com.torvovik.yoto.R.id.menuIcon, 7);
  }

  public CardInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the slot count: slot 0 plus the seven id entries at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CardInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, so icon is slot 3, playIcon is slot 2 from
    // R.id.image, infoContainer is slot 0 and root is slot 1 from R.id.cardRoot.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        );
    // Clears the tag on the slot 0 view once mapBindings has read it.
    this.infoContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to bind, so running bindings only clears the pending state.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets the flags to 1 before requestRebind(). hasPendingBindings() stays true from the all-ones start until executeBindings() zeroes them.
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
