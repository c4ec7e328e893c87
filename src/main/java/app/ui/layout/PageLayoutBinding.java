package app.ui.layout;

import androidx.databinding.DataBindingUtil;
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
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;

import app.viewmodel.LayoutIds;

/**
 * Holds the views of LayoutIds.page_layout. Every field is final and set once, from
 * PageLayoutBindingImpl's bindings array.
 */
public abstract class PageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button actionBtn;
    @NonNull
    public final Button nextBtn;
    @NonNull
    public final NestedPageHeaderBinding nestedView;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final ProgressBar firstProgress;
    @NonNull
    public final TextView firstValue;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final ProgressBar fourthProgress;
    @NonNull
    public final TextView fourthValue;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout cardContent;
    @NonNull
    public final TextView cardTitle;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final ProgressBar secondProgress;
    @NonNull
    public final TextView secondValue;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final ProgressBar thirdProgress;
    @NonNull
    public final TextView thirdValue;

    /**
     * The parameter order differs from the field order. It must match PageLayoutBindingImpl's
     * super call position by position. Swapping two views of the same type, such as two TextViews,
     * still compiles but binds the wrong view.
     */
    protected PageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedPageHeaderBinding nestedView2, TextView fourthLabel2, ImageView firstIcon2, View firstDivider2, ProgressBar firstProgress2, TextView firstValue2, ImageView fourthIcon2, ProgressBar fourthProgress2, TextView fourthValue2, CardView cardView2, ConstraintLayout cardContent2, TextView cardTitle2, TextView firstLabel2, TextView thirdLabel2, TextView secondLabel2, ImageView secondIcon2, View secondDivider2, ProgressBar secondProgress2, TextView secondValue2, Button actionBtn2, Button nextBtn2, ImageView thirdIcon2, View thirdDivider2, ProgressBar thirdProgress2, TextView thirdValue2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nestedView = nestedView2;
        this.fourthLabel = fourthLabel2;
        this.firstIcon = firstIcon2;
        this.firstDivider = firstDivider2;
        this.firstProgress = firstProgress2;
        this.firstValue = firstValue2;
        this.fourthIcon = fourthIcon2;
        this.fourthProgress = fourthProgress2;
        this.fourthValue = fourthValue2;
        this.cardView = cardView2;
        this.cardContent = cardContent2;
        this.cardTitle = cardTitle2;
        this.firstLabel = firstLabel2;
        this.thirdLabel = thirdLabel2;
        this.secondLabel = secondLabel2;
        this.secondIcon = secondIcon2;
        this.secondDivider = secondDivider2;
        this.secondProgress = secondProgress2;
        this.secondValue = secondValue2;
        this.actionBtn = actionBtn2;
        this.nextBtn = nextBtn2;
        this.thirdIcon = thirdIcon2;
        this.thirdDivider = thirdDivider2;
        this.thirdProgress = thirdProgress2;
        this.thirdValue = thirdValue2;
    }

    /**
     * Delegates to the four-argument form, passing DataBindingUtil.getDefaultComponent() as the component.
     */
    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if inflating LayoutIds.page_layout yields a binding of
     * another type.
     */
    @Deprecated
    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PageLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.page_layout, root, attachToRoot, component);
    }
}
