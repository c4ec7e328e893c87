/*
 * Abstract holder for the card item layout's views: the header and card containers, a thumbnail,
 * the card itself, a title, a status icon and two text lines. There are no inflate or bind helpers
 * here, and CardItemBindingImpl fills the fields through the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
  public final ConstraintLayout headerLayout;

  public final ConstraintLayout cardLayout;

  public final ImageView thumbnail;

  public final CardView card;

  public final TextView titleText;

  public final ImageView statusIcon;

  public final TextView downloadStatus;

  public final TextView updatePending;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout cardLayout, ImageView thumbnail,
      CardView card, TextView titleText, ImageView statusIcon, TextView subtitleText,
      TextView footerText) {
    // The local field count is passed through to ViewDataBinding, which sizes its observer table
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.cardLayout = cardLayout;
    this.thumbnail = thumbnail;
    this.card = card;
    this.titleText = titleText;
    this.statusIcon = statusIcon;
    // The parameter subtitleText is stored as downloadStatus and footerText as updatePending. The
    // subclass's argument order therefore decides which view each field holds.
    this.downloadStatus = subtitleText;
    this.updatePending = footerText;
  }
}
