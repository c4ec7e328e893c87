/*
 * Concrete binding of the device picker sheet: it maps the layout's root and its two buttons into
 * binding slots and passes the buttons to the base class. It binds nothing: it keeps no dirty
 * state, accepts no variables and executeBindings does no work, so the fragment wires the buttons
 * itself.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.library.PlayersViewModel;
import com.torvovik.yoto.R;

/**
 * The device picker sheet's binding (layout/fragment_yoto_players_0): the root and the two buttons
 * the fragment sets up. The view model is held for the fragment; no view is bound to it.
 */
public class FragmentPlayersBindingImpl extends FragmentPlayersBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is the root, the close button is slot 1 and the connect button slot 2, hence the 3
   * slots asked of mapBindings below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.playersCloseButton, 1);
    sViewsWithIds.put(R.id.playersConnectButton, 2);
  }

  public FragmentPlayersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentPlayersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.Button) bindings[1], (android.widget.Button) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable PlayersViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so setting the view model through a generic variable call
    // returns false and leaves mViewModel unchanged; setViewModel is the way to set it.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
