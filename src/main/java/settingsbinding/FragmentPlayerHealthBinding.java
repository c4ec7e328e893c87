/*
 * Binds the player health layout. inflate builds the view tree from fragment_player_health and
 * hands its root to bind. bind casts that root to LinearLayout and looks up the nested toolbar
 * block and the Compose view by id.
 */
package settingsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.torvovik.yoto.R;

/** View binding of fragment_player_health: the toolbar block and the Compose view of the player health page. */
public final class FragmentPlayerHealthBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ToolbarLayoutBinding toolbarLayout;

  public final ComposeView composeView;

  private FragmentPlayerHealthBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout, ComposeView composeView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPlayerHealthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the root by hand makes sure bind always
    // gets the layout's own root rather than the parent. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_player_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlayerHealthBinding bind(View rootView) {
    return new FragmentPlayerHealthBinding((LinearLayout) rootView,
        ToolbarLayoutBinding.bind(rootView.findViewById(R.id.toolbarLayout)),
        rootView.findViewById(R.id.composeView));
  }
}
