/*
 * Abstract data-binding class for a store content screen. It keeps final references to its
 * buttons, texts, images, layouts and included toolbar header. Callers obtain an instance through
 * inflate, which inflates the layout LayoutIds.resId and casts the binding that comes back. The
 * two-argument-plus-flag overload forwards to the four-argument one with the default component.
 * ContentLayoutBindingImpl supplies the constructor arguments from the mapped view tree.
 */
package ui.layout;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.header.binding.IncludedToolbar;

import yoto.store.LayoutIds;

public abstract class ContentLayoutBinding extends ViewDataBinding {

  public final ImageView coverImage;

  public final NestedScrollView scrollContainer;

  public final ImageView storeIcon;

  public final ConstraintLayout titleLayout;

  public final Button primaryButton;

  public final TextView storeBrowseCardsTitle;

  public final TextView storeBrowseCardsSubtitle;

  public final ConstraintLayout infoLayout;

  public final ConstraintLayout detailsLayout;

  public final Button secondaryButton;

  public final ImageView badgeImage;

  public final ConstraintLayout storeClub;

  public final TextView labelText;

  public final TextView valueText;

  public final ConstraintLayout storeBuyYotoLayout;

  public final TextView storeBuyYotoSubtitle2;

  public final ConstraintLayout contentLayout;

  /**
   * Binding of the included header; the subclass forwards invalidation, pending checks and
   * lifecycle owner to it.
   */
  public final IncludedToolbar storeToolbarLayout;

  public final ConstraintLayout footerLayout;

  /**
   * Several parameters are stored under different field names: logoImage goes to storeIcon,
   * titleText and subtitleText to storeBrowseCardsTitle and storeBrowseCardsSubtitle, actionLayout
   * to storeClub, statusLayout to storeBuyYotoLayout, captionText to storeBuyYotoSubtitle2 and
   * pageHeader to storeToolbarLayout. Reordering arguments in a subclass call therefore silently
   * swaps views of the same type.
   */
  protected ContentLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView coverImage, NestedScrollView scrollContainer, ImageView logoImage,
      ConstraintLayout titleLayout, Button primaryButton, TextView titleText, TextView subtitleText,
      ConstraintLayout infoLayout, ConstraintLayout detailsLayout, Button secondaryButton,
      ImageView badgeImage, ConstraintLayout actionLayout, TextView labelText, TextView valueText,
      ConstraintLayout statusLayout, TextView captionText, ConstraintLayout contentLayout,
      IncludedToolbar pageHeader, ConstraintLayout footerLayout) {
    super(bindingComponent, root, localFieldCount);
    this.coverImage = coverImage;
    this.scrollContainer = scrollContainer;
    this.storeIcon = logoImage;
    this.titleLayout = titleLayout;
    this.primaryButton = primaryButton;
    this.storeBrowseCardsTitle = titleText;
    this.storeBrowseCardsSubtitle = subtitleText;
    this.infoLayout = infoLayout;
    this.detailsLayout = detailsLayout;
    this.secondaryButton = secondaryButton;
    this.badgeImage = badgeImage;
    this.storeClub = actionLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.storeBuyYotoLayout = statusLayout;
    this.storeBuyYotoSubtitle2 = captionText;
    this.contentLayout = contentLayout;
    this.storeToolbarLayout = pageHeader;
    this.footerLayout = footerLayout;
  }

  @SuppressWarnings("unchecked")
  public static ContentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Short form of the four-argument overload, using the component returned by DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ContentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast holds only if the inflated layout LayoutIds.resId generates a ContentLayoutBinding
    // subclass; when attachToRoot is true, the inflated view is added to root.
    return (ContentLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.resId, root, attachToRoot, bindingComponent);
  }
}
