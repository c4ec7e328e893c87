/*
 * Wraps a toolbar block that is already inflated. bind looks up its background, title and toolbar
 * by id under the given root, and the binding keeps those references for the page code.
 */
package settingsbinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.torvovik.yoto.R;

/** View binding of a page's toolbar block: its background, title and (where the layout has one) toolbar. */
public final class ToolbarLayoutBinding implements ViewBinding {
  private final View rootView;

  public final View toolbarBackground;

  public final TextView toolbarTitle;

  /**
   * findViewById returns null when the layout has no view with the toolbar id, so this field must
   * be null-checked before use.
   */
  @Nullable
  public final Toolbar toolbar;

  private ToolbarLayoutBinding(View rootView, View toolbarBackground, TextView toolbarTitle, @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbarBackground = toolbarBackground;
    this.toolbarTitle = toolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static ToolbarLayoutBinding bind(View rootView) {
    return new ToolbarLayoutBinding(rootView, rootView.findViewById(R.id.toolbarBackground),
        rootView.findViewById(R.id.toolbarTitle), rootView.findViewById(R.id.toolbar));
  }
}
