/*
 * Holds typed, non-null references to the five views of a card item layout, which a subclass
 * constructor passes in after the view tree has been mapped. The ViewDataBinding base keeps the
 * root view and the rebind state, while these fields give callers direct access to the close
 * button, divider, icon, card and label.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView labelText;

  protected CardItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageButton closeButton, @NonNull View divider,
      @NonNull ImageView iconImage, @NonNull CardView cardView, @NonNull TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.divider = divider;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.labelText = labelText;
  }
}
