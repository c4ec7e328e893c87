/*
 * Abstract binding for a list page whose layout includes a nested page header binding, together
 * with content, loading and empty-state containers, a card with images and text, two buttons, a
 * progress bar and a recycler. Subclasses pass the mapped views to the constructor, which stores
 * them in public final fields. The static inflate methods inflate layout
 * LayoutIds.emptyStateLayout through ViewDataBinding.inflateInternal, which builds the matching
 * subclass.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.header.binding.NestedPageHeaderBinding;
import app.uploads.LayoutIds;

public abstract class PageListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * This is the binding of the included header layout rather than a plain view, so its own pending
   * bindings are driven through this binding's rebind passes.
   */
  @NonNull
  public final NestedPageHeaderBinding nestedPageHeader;

  protected PageListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull NestedPageHeaderBinding nestedPageHeader,
      @NonNull ConstraintLayout contentLayout, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull ImageView logoImage, @NonNull CardView cardView,
      @NonNull ImageView avatarImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout loadingLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.logoImage = logoImage;
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.nestedPageHeader = nestedPageHeader;
  }

  @NonNull
  public static PageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies DataBindingUtil.getDefaultComponent(), which may be null when no default component
    // has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // With attachToParent true and a non-null parent, the inflated root is added to parent; the
    // concrete type returned is whichever binding class the library maps to this layout id, and it
    // is cast without a check.
    return ViewDataBinding.<PageListBinding>inflateInternal(inflater, LayoutIds.emptyStateLayout, parent, attachToParent, bindingComponent);
  }
}
