/*
 * Abstract data binding base that keeps the eight views of a card layout as public final fields; a
 * subclass such as CardInfoBindingImpl finds the views and passes them to the constructor, which
 * hands the component, root view and local field count on to ViewDataBinding.
 */
package player.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  /**
   * Separate from the binding's root view given as _root; CardInfoBindingImpl fills it from the
   * R.id.cardRoot view.
   */
  @NonNull
  public final RelativeLayout root;

  protected CardInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView subtitle, TextView duration,
      ImageView menuIcon, ImageView playIcon, LinearLayoutCompat infoContainer,
      RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.duration = duration;
    this.menuIcon = menuIcon;
    this.playIcon = playIcon;
    this.infoContainer = infoContainer;
    this.root = root;
  }
}
