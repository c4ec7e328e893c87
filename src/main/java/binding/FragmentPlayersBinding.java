/*
 * Abstract data binding of the device picker sheet. It holds the two button views handed in by its
 * subclass and the last view model set, and inflate builds the concrete binding through the data
 * binding library.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.library.LayoutIds;
import app.library.PlayersViewModel;

/**
 * Binding of the device picker sheet (fragment_yoto_players) that YotoPlayersFragment shows: its
 * close and connect buttons and the bound PlayersViewModel.
 */
public abstract class FragmentPlayersBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button connectButton;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns null until that is called.
   */
  protected PlayersViewModel mViewModel;

  protected FragmentPlayersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, Button connectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.connectButton = connectButton;
  }

  public abstract void setViewModel(@Nullable PlayersViewModel viewModel);

  @Nullable
  public PlayersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout id from app.library's LayoutIds with the default binding component; the
    // result carries the two buttons mapped from the layout's ids.
    return ViewDataBinding.<FragmentPlayersBinding>inflateInternal(inflater, LayoutIds.FRAGMENT_YOTO_PLAYERS, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
