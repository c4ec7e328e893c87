/*
 * View binding for a ConstraintLayout-rooted layout. bind looks up fifteen required child views by
 * ID under the given root and hands them, with the root itself, to a private constructor that
 * stores them in public final fields. The lookups run in a fixed order and stop at the first view
 * not found. That view is reported by resource name in a NullPointerException, and no binding
 * object is returned.
 */
package app.binding;

import app.cards.sort.ViewIds;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileBinding {
  /**
   * The root passed to bind; containerLayout refers to the same object.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout actionLayout;

  public final TextView actionText;

  public final ConstraintLayout badgeLayout;

  public final TextView badgeText;

  public final ConstraintLayout containerLayout;

  public final ConstraintLayout footerLayout;

  public final TextView footerText;

  public final ImageView iconImage;

  public final ConstraintLayout listLayout;

  public final ConstraintLayout secondLayout;

  public final ConstraintLayout statusLayout;

  public final TextView statusText;

  public final TextView subtitleText;

  public final ConstraintLayout thirdLayout;

  public final TextView titleText;

  public final ConstraintLayout topLayout;

  /**
   * Arguments are positional and their order differs from the field order, so a new view must be
   * added at the same position here and in the call inside bind.
   */
  private ProfileBinding(ConstraintLayout rootView, ConstraintLayout topLayout,
      ConstraintLayout secondLayout, ConstraintLayout thirdLayout,
      TextView titleText, ConstraintLayout containerLayout,
      ConstraintLayout listLayout, TextView subtitleText,
      ImageView iconImage, ConstraintLayout actionLayout,
      TextView actionText, ConstraintLayout footerLayout,
      TextView footerText, ConstraintLayout badgeLayout,
      TextView badgeText, ConstraintLayout statusLayout,
      TextView statusText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.badgeLayout = badgeLayout;
    this.badgeText = badgeText;
    this.containerLayout = containerLayout;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.listLayout = listLayout;
    this.secondLayout = secondLayout;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.thirdLayout = thirdLayout;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  /**
   * Throws ClassCastException if rootView or a found view is not the type its field expects, since
   * each result is cast directly.
   */
  public static ProfileBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still names the view that
    // was not found.
    missingId: {
      id = ViewIds.topLayout;
      // findChildViewById searches the views under rootView; a null result means the ID is absent
      // from this layout.
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ViewIds.secondLayout;
      ConstraintLayout secondLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ViewIds.thirdLayout;
      ConstraintLayout thirdLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root view itself serves as containerLayout, so it needs no lookup and cannot be
      // reported missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = ViewIds.listLayout;
      ConstraintLayout listLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.actionLayout;
      ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ViewIds.actionText;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.badgeLayout;
      ConstraintLayout badgeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = ViewIds.badgeText;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ViewIds.statusLayout;
      ConstraintLayout statusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed.
      return new ProfileBinding((ConstraintLayout) rootView, topLayout, secondLayout, thirdLayout,
          titleText, containerLayout, listLayout, subtitleText, iconImage, actionLayout, actionText,
          footerLayout, footerText, badgeLayout, badgeText, statusLayout, statusText);
    }
    // Example: if footerText is absent, every earlier lookup succeeded and id still holds
    // ViewIds.footerText. getResourceName then gives its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
