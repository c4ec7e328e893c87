/*
 * View binding for the main content layout. bind looks up fourteen required child views by id in a
 * fixed order and builds a holder of final references to them, throwing when any lookup fails.
 * inflate creates the layout, attaches it to the parent only on request, and hands the root to
 * bind. The holder has no variables, observers or rebind state, unlike the data binding classes
 * here.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.LayoutIds;
import app.ViewIds;

public final class MainContentBinding {
  /**
   * Kept private and exposed through getRootView. bind casts the view it receives to
   * ConstraintLayout, so the layout root must be one.
   */
  private final ConstraintLayout rootView;

  public final Button backButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageButton closeButton;

  public final TextView captionText;

  public final Button nextButton;

  public final ImageView iconImage;

  public final TextView labelText;

  public final TextView valueText;

  public final ImageView badgeIcon;

  public final Button confirmButton;

  public final TextView hintText;

  public final TextView footerText;

  public final ProgressBar loadingBar;

  private MainContentBinding(ConstraintLayout rootView, Button backButton,
      TextView titleText, TextView subtitleText,
      ImageButton closeButton, TextView captionText,
      Button nextButton, ImageView iconImage, TextView labelText,
      TextView valueText, ImageView badgeIcon, Button confirmButton,
      TextView hintText, TextView footerText, ProgressBar loadingBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeButton = closeButton;
    this.captionText = captionText;
    this.nextButton = nextButton;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.valueText = valueText;
    this.badgeIcon = badgeIcon;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
    this.footerText = footerText;
    this.loadingBar = loadingBar;
  }

  /**
   * Returns the view passed to bind, which is the inflated layout root when reached through
   * inflate.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static MainContentBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  public static MainContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, so the call returns the layout root rather than the parent. If
    // attachToParent is true, the root is added by hand next. That step fails with a
    // NullPointerException when parent is null.
    View root = inflater.inflate(LayoutIds.main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so only the first missing view is
   * reported. A view that has the right id but the wrong type fails its cast with a
   * ClassCastException instead.
   */
  public static MainContentBinding bind(View rootView) {
    // Each lookup leaves the block on the first missing view, with id holding its resource id.
    int id = ViewIds.main_back_button;
    missingId: {
      // findChildViewById searches the views beneath rootView for the id.
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.main_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.main_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.main_close_button;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.main_caption;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.main_next_button;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.main_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.main_label;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.main_value;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.main_badge;
      ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = ViewIds.main_confirm_button;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.main_hint;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.main_footer;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.main_loading_bar;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new MainContentBinding((ConstraintLayout) rootView, backButton, titleText, subtitleText,
          closeButton, captionText, nextButton, iconImage, labelText, valueText, badgeIcon,
          confirmButton, hintText, footerText, loadingBar);
    }
    // id still holds the lookup that failed. getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing partial is returned. The caller receives an exception naming the missing view, for
    // example "Missing required view with ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
