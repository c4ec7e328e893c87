/*
 * Typed view holder for page_layout: a card with an info text, start and stop buttons, and four
 * test rows under a nested page header. Each row has an icon, a spinner, a status text and a
 * title, with dividers after the first three rows. inflate resolves the concrete binding for the
 * layout id. All fields are final and set once in the constructor.
 */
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

public abstract class PageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button startNetworkTestButton;
    @NonNull
    public final Button stopNetworkTestButton;
    @NonNull
    public final NestedPageHeaderBinding nestedPageHeader;
    @NonNull
    public final TextView fourthTestTitle;
    @NonNull
    public final ImageView firstTestIcon;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final ProgressBar firstTestSpinner;
    @NonNull
    public final TextView firstTestStatus;
    @NonNull
    public final ImageView fourthTestIcon;
    @NonNull
    public final ProgressBar fourthTestSpinner;
    @NonNull
    public final TextView fourthTestStatus;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout networkTestInfoLayout;
    @NonNull
    public final TextView networkTestInfoText;
    @NonNull
    public final TextView firstTestTitle;
    @NonNull
    public final TextView thirdTestTitle;
    @NonNull
    public final TextView secondTestTitle;
    @NonNull
    public final ImageView secondTestIcon;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final ProgressBar secondTestSpinner;
    @NonNull
    public final TextView secondTestStatus;
    @NonNull
    public final ImageView thirdTestIcon;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final ProgressBar thirdTestSpinner;
    @NonNull
    public final TextView thirdTestStatus;

    /**
     * Parameter names differ from field names. actionBtn2 becomes startNetworkTestButton and
     * nextBtn2 becomes stopNetworkTestButton. cardContent2 and cardTitle2 become
     * networkTestInfoLayout and networkTestInfoText. Per row, label maps to title, value to status
     * and progress to spinner. Callers must keep this exact order.
     */
    protected PageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedPageHeaderBinding nestedView2, TextView fourthLabel2, ImageView firstIcon2, View firstDivider2, ProgressBar firstProgress2, TextView firstValue2, ImageView fourthIcon2, ProgressBar fourthProgress2, TextView fourthValue2, CardView cardView2, ConstraintLayout cardContent2, TextView cardTitle2, TextView firstLabel2, TextView thirdLabel2, TextView secondLabel2, ImageView secondIcon2, View secondDivider2, ProgressBar secondProgress2, TextView secondValue2, Button actionBtn2, Button nextBtn2, ImageView thirdIcon2, View thirdDivider2, ProgressBar thirdProgress2, TextView thirdValue2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nestedPageHeader = nestedView2;
        this.fourthTestTitle = fourthLabel2;
        this.firstTestIcon = firstIcon2;
        this.firstDivider = firstDivider2;
        this.firstTestSpinner = firstProgress2;
        this.firstTestStatus = firstValue2;
        this.fourthTestIcon = fourthIcon2;
        this.fourthTestSpinner = fourthProgress2;
        this.fourthTestStatus = fourthValue2;
        this.cardView = cardView2;
        this.networkTestInfoLayout = cardContent2;
        this.networkTestInfoText = cardTitle2;
        this.firstTestTitle = firstLabel2;
        this.thirdTestTitle = thirdLabel2;
        this.secondTestTitle = secondLabel2;
        this.secondTestIcon = secondIcon2;
        this.secondDivider = secondDivider2;
        this.secondTestSpinner = secondProgress2;
        this.secondTestStatus = secondValue2;
        this.startNetworkTestButton = actionBtn2;
        this.stopNetworkTestButton = nextBtn2;
        this.thirdTestIcon = thirdIcon2;
        this.thirdDivider = thirdDivider2;
        this.thirdTestSpinner = thirdProgress2;
        this.thirdTestStatus = thirdValue2;
    }

    /**
     * Delegates to the four-argument form, passing DataBindingUtil.getDefaultComponent() as the component.
     */
    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component for callers that do not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates LayoutIds.page_layout. The cast assumes that layout yields a PageLayoutBinding
        // subclass.
        return (PageLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.page_layout, root, attachToRoot, component);
    }
}
