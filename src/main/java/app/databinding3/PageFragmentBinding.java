/*
 * Abstract data-binding holder for the page screen layout. It holds the included header's binding
 * plus images, texts, buttons, a card, a ComposeView, a list, progress views and containers, each
 * a final public field set once in the constructor. inflate and inflateWithComponent inflate
 * LayoutRes.pageFragment through inflateInternal and cast the result. The concrete subclass
 * supplies that result with its views already cast.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.media.LayoutRes;
import app.header.binding.NestedPageHeaderBinding;

public abstract class PageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  /**
   * This is not a View but the binding of the included header layout. Its views are reached
   * through it, and its own bindings run when this binding executes.
   */
  @NonNull
  public final NestedPageHeaderBinding toolbar;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CardView infoCard;

  /**
   * A Compose host inside the view layout. It is handed over like the other views, and no binding
   * code here sets content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final View overlay;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Twenty-five views arrive positionally after the three ViewDataBinding arguments, so the
   * subclass must cast its slots in exactly this order. Swapping two parameters of the same type
   * would still compile but bind the wrong views.
   */
  protected PageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ImageView coverImage, TextView titleText,
      NestedPageHeaderBinding toolbar, Button primaryButton, Button secondaryButton,
      ImageButton shareButton, TextView subtitleText, ImageButton favoriteButton,
      ImageView thumbnailImage, Button retryButton, ImageView avatarImage, CardView infoCard,
      ComposeView composeView, View divider, RecyclerView itemList, View overlay,
      ConstraintLayout bottomBar, NestedScrollView scrollContainer, ProgressBar loadingSpinner,
      ImageButton closeButton, TextView captionText, TextView countText, Button tertiaryButton,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.shareButton = shareButton;
    this.subtitleText = subtitleText;
    this.favoriteButton = favoriteButton;
    this.thumbnailImage = thumbnailImage;
    this.retryButton = retryButton;
    this.avatarImage = avatarImage;
    this.infoCard = infoCard;
    this.composeView = composeView;
    this.divider = divider;
    this.itemList = itemList;
    this.overlay = overlay;
    this.bottomBar = bottomBar;
    this.scrollContainer = scrollContainer;
    this.loadingSpinner = loadingSpinner;
    this.closeButton = closeButton;
    this.captionText = captionText;
    this.countText = countText;
    this.tertiaryButton = tertiaryButton;
    this.progressBar = progressBar;
  }

  @NonNull
  public static PageFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. Unlike the list screen's inflate, root
    // is marked NonNull here.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object _bindingComponent) {
    // inflateInternal inflates the layout under root and attaches it only when attachToRoot is
    // true. It returns the binding as a ViewDataBinding, which is why the cast to this type is
    // needed.
    return (PageFragmentBinding)inflateInternal(inflater, LayoutRes.pageFragment, root, attachToRoot, _bindingComponent);
  }
}
