/*
 * Declares the page detail binding type. It holds public final references to the layout's views
 * and the included header binding, a protected view model, and static inflate helpers that return
 * the binding created for LayoutIds.pageDetail. Subclasses pass the views to the constructor in
 * its parameter order and implement setViewModel(), which stores mViewModel and schedules a
 * rebind. PageDetailLinkBinding reads mViewModel once at the start of each executeBindings() pass.
 */
package app.databinding4;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.family.JoinFamilyViewModel;
import app.family.LayoutIds;

public abstract class PageDetailBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel(). Null is allowed; in PageDetailLinkBinding it makes
   * every bound value fall back to its default.
   */
  protected JoinFamilyViewModel mViewModel;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final TextView headerTitle;

  /**
   * Marked nullable, unlike most fields here, so callers must check it before use.
   */
  @Nullable
  public final ImageView headerIcon;

  /**
   * The included header's binding. PageDetailLinkBinding registers it with setContainedBinding()
   * and forwards invalidation, pending checks and execution to it.
   */
  @NonNull
  public final LinkCloseHeaderBinding linkCloseHeader;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final CardView detailCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Also marked nullable, so check it before use.
   */
  @Nullable
  public final ImageView heroImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * localFieldCount sizes ViewDataBinding's table of observed local fields. PageDetailLinkBinding
   * passes 4, one for each id its onFieldChange() handles.
   */
  protected PageDetailBinding(Object bindingComponent, @NonNull View root, int localFieldCount
    , Button closeButton, CardView cardHeader, TextView headerTitle, ImageView headerIcon
    , LinkCloseHeaderBinding linkCloseHeader, Guideline guideline, Button primaryButton
    , Button secondaryButton, CardView detailCard, RecyclerView recyclerView, TextView titleText
    , ConstraintLayout contentLayout, ScrollView scrollView, Button actionButton
    , TextView subtitleText, TextView bodyText, TextView infoText, ConstraintLayout summaryLayout
    , ImageView leftIcon, ImageView heroImage, TextView captionText, ConstraintLayout footerLayout
    ) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.cardHeader = cardHeader;
    this.headerTitle = headerTitle;
    this.headerIcon = headerIcon;
    this.linkCloseHeader = linkCloseHeader;
    this.guideline = guideline;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.detailCard = detailCard;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.infoText = infoText;
    this.summaryLayout = summaryLayout;
    this.leftIcon = leftIcon;
    this.heroImage = heroImage;
    this.captionText = captionText;
    this.footerLayout = footerLayout;
  }

/**
 * inflateInternal inflates LayoutIds.pageDetail and returns its binding. The cast assumes that
 * binding is a PageDetailBinding and throws ClassCastException otherwise. With attachToRoot false,
 * root only supplies layout parameters and the view is not added to it.
 */
@Deprecated
  @NonNull
  public static PageDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PageDetailBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.pageDetail, root, attachToRoot, bindingComponent);
  }
/**
 * Same as inflateWithComponent, using the component returned by DataBindingUtil.getDefaultComponent().
 */
@NonNull
  public static PageDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations must store the model in mViewModel and request a rebind. PageDetailLinkBinding
   * also marks every value dirty.
   */
  public abstract void setViewModel(@Nullable JoinFamilyViewModel viewModel);

}
