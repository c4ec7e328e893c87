/*
 * Holds a direct reference to every view of the card_row layout, so callers reach views as fields
 * instead of looking them up by id. A concrete subclass finds the views after inflation and passes
 * them to the protected constructor, which stores each one in a final field. The static inflate
 * methods are the entry points: they inflate the layout through the data binding library and
 * return the result cast to this type. No variable setters or observable properties are declared,
 * so the binding only exposes views and never pushes data into them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvovik.yoto.view.YotoDashedLine;

import th.LayoutIds;

/**
 * The order of field declarations does not match the order of constructor parameters; only the
 * constructor's parameter order matters to a subclass, and fields are read by name.
 */
public abstract class CardRowBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final RelativeLayout bottomRow;

    @NonNull
    public final AppCompatTextView bottomTitle;

    @NonNull
    public final AppCompatTextView bottomValue;

    /**
     * Every view field is final and annotated non-null, and the constructor assigns each one
     * exactly once, so a reference stays the same for the whole life of the binding.
     */
    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final AppCompatImageView chevronImage;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatTextView contentSubtitle;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView contentNote;

    @NonNull
    public final AppCompatTextView contentTitle;

    @NonNull
    public final SwitchCompat contentSwitch;

    @NonNull
    public final RelativeLayout detailRow;

    @NonNull
    public final AppCompatTextView detailTitle;

    @NonNull
    public final AppCompatTextView detailValue;

    /**
     * Uses a custom dashed-line view type rather than a platform widget, so the view bound here
     * must be an instance of that class.
     */
    @NonNull
    public final YotoDashedLine dashedDivider;

    @NonNull
    public final AppCompatImageView extraIcon1;

    @NonNull
    public final AppCompatImageView extraIcon2;

    @NonNull
    public final AppCompatImageView extraIcon3;

    @NonNull
    public final AppCompatImageView extraIcon4;

    @NonNull
    public final AppCompatImageView extraIcon5;

    @NonNull
    public final RelativeLayout extraRow1;

    @NonNull
    public final RelativeLayout extraRow2;

    @NonNull
    public final RelativeLayout extraRow3;

    @NonNull
    public final RelativeLayout extraRow4;

    @NonNull
    public final RelativeLayout extraRow5;

    /**
     * The fourth extra row is the only extra row with a switch field; the other extra rows expose
     * title, icon and, except for row 2, value views.
     */
    @NonNull
    public final SwitchCompat extraSwitch4;

    @NonNull
    public final AppCompatTextView extraTitle1;

    @NonNull
    public final AppCompatTextView extraTitle2;

    @NonNull
    public final AppCompatTextView extraTitle3;

    @NonNull
    public final AppCompatTextView extraTitle4;

    @NonNull
    public final AppCompatTextView extraTitle5;

    @NonNull
    public final AppCompatTextView extraValue1;

    @NonNull
    public final AppCompatTextView extraValue3;

    @NonNull
    public final AppCompatTextView extraValue4;

    @NonNull
    public final AppCompatTextView extraValue5;

    @NonNull
    public final AppCompatImageView footerArrow;

    @NonNull
    public final AppCompatTextView footerHint;

    @NonNull
    public final AppCompatImageView footerIcon;

    @NonNull
    public final AppCompatTextView footerLabel;

    @NonNull
    public final RelativeLayout footerRow;

    @NonNull
    public final SwitchCompat footerSwitch;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final AppCompatTextView footerValue;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Declared as a TextView, matching the TextView cast the subclass applies to the view it
     * passes in this position.
     */
    @NonNull
    public final TextView iconImage;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final RelativeLayout rowLayout;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final AppCompatImageView secondaryIcon;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final RelativeLayout statusRow;

    @NonNull
    public final RelativeLayout switchRow;

    /**
     * Declared as an AppCompatImageView, so it accepts only an image view despite the text-like
     * name.
     */
    @NonNull
    public final AppCompatImageView titleText;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Passes bindingComponent, root and localFieldCount to ViewDataBinding, then takes one
     * argument per exposed view. Arguments are matched by position, not by name, so a subclass
     * must supply views in exactly this order. For example, the fourth argument is stored as
     * cardRoot and the fifth as iconImage.
     */
    protected CardRowBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull CardView cardRoot,
            @NonNull TextView iconImage,
            @NonNull AppCompatImageView titleText,
            @NonNull RelativeLayout rowLayout,
            @NonNull AppCompatTextView labelText,
            @NonNull AppCompatTextView valueText,
            @NonNull Button actionButton,
            @NonNull AppCompatImageView chevronImage,
            @NonNull RelativeLayout switchRow,
            @NonNull SwitchCompat toggleSwitch,
            @NonNull AppCompatTextView hintText,
            @NonNull TextView captionText,
            @NonNull AppCompatImageView arrowImage,
            @NonNull RelativeLayout detailRow,
            @NonNull AppCompatTextView detailTitle,
            @NonNull AppCompatTextView detailValue,
            @NonNull Button secondaryButton,
            @NonNull AppCompatImageView secondaryIcon,
            @NonNull YotoDashedLine dashedDivider,
            @NonNull AppCompatImageView statusIcon,
            @NonNull RelativeLayout statusRow,
            @NonNull AppCompatImageView badgeIcon,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView contentTitle,
            @NonNull SwitchCompat contentSwitch,
            @NonNull AppCompatTextView contentSubtitle,
            @NonNull AppCompatTextView contentNote,
            @NonNull TextView footerText,
            @NonNull AppCompatImageView footerIcon,
            @NonNull RelativeLayout footerRow,
            @NonNull AppCompatTextView footerLabel,
            @NonNull SwitchCompat footerSwitch,
            @NonNull AppCompatTextView footerValue,
            @NonNull AppCompatTextView footerHint,
            @NonNull AppCompatImageView footerArrow,
            @NonNull RelativeLayout extraRow1,
            @NonNull AppCompatTextView extraTitle1,
            @NonNull AppCompatTextView extraValue1,
            @NonNull AppCompatImageView extraIcon1,
            @NonNull RelativeLayout extraRow2,
            @NonNull AppCompatTextView extraTitle2,
            @NonNull AppCompatImageView extraIcon2,
            @NonNull RelativeLayout extraRow3,
            @NonNull AppCompatTextView extraTitle3,
            @NonNull AppCompatTextView extraValue3,
            @NonNull AppCompatImageView extraIcon3,
            @NonNull RelativeLayout extraRow4,
            @NonNull SwitchCompat extraSwitch4,
            @NonNull AppCompatTextView extraTitle4,
            @NonNull AppCompatTextView extraValue4,
            @NonNull AppCompatImageView extraIcon4,
            @NonNull RelativeLayout extraRow5,
            @NonNull AppCompatTextView extraTitle5,
            @NonNull AppCompatTextView extraValue5,
            @NonNull AppCompatImageView extraIcon5,
            @NonNull RelativeLayout bottomRow,
            @NonNull AppCompatTextView bottomTitle,
            @NonNull AppCompatTextView bottomValue) {
        // The base constructor records the component and the root view and sets up tracking for
        // localFieldCount observable fields. The subclass passes 0, so nothing is observed.
        super(bindingComponent, root, localFieldCount);
        // No argument is checked for null here, because @NonNull annotations are not enforced at
        // runtime. A null view would only fail later, when a caller uses that field.
        this.cardRoot = cardRoot;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.rowLayout = rowLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.actionButton = actionButton;
        this.chevronImage = chevronImage;
        this.switchRow = switchRow;
        this.toggleSwitch = toggleSwitch;
        this.hintText = hintText;
        this.captionText = captionText;
        this.arrowImage = arrowImage;
        this.detailRow = detailRow;
        this.detailTitle = detailTitle;
        this.detailValue = detailValue;
        this.secondaryButton = secondaryButton;
        this.secondaryIcon = secondaryIcon;
        this.dashedDivider = dashedDivider;
        this.statusIcon = statusIcon;
        this.statusRow = statusRow;
        this.badgeIcon = badgeIcon;
        this.contentLayout = contentLayout;
        this.contentTitle = contentTitle;
        this.contentSwitch = contentSwitch;
        this.contentSubtitle = contentSubtitle;
        this.contentNote = contentNote;
        this.footerText = footerText;
        this.footerIcon = footerIcon;
        this.footerRow = footerRow;
        this.footerLabel = footerLabel;
        this.footerSwitch = footerSwitch;
        this.footerValue = footerValue;
        this.footerHint = footerHint;
        this.footerArrow = footerArrow;
        this.extraRow1 = extraRow1;
        this.extraTitle1 = extraTitle1;
        this.extraValue1 = extraValue1;
        this.extraIcon1 = extraIcon1;
        this.extraRow2 = extraRow2;
        this.extraTitle2 = extraTitle2;
        this.extraIcon2 = extraIcon2;
        this.extraRow3 = extraRow3;
        this.extraTitle3 = extraTitle3;
        this.extraValue3 = extraValue3;
        this.extraIcon3 = extraIcon3;
        this.extraRow4 = extraRow4;
        this.extraSwitch4 = extraSwitch4;
        this.extraTitle4 = extraTitle4;
        this.extraValue4 = extraValue4;
        this.extraIcon4 = extraIcon4;
        this.extraRow5 = extraRow5;
        this.extraTitle5 = extraTitle5;
        this.extraValue5 = extraValue5;
        this.extraIcon5 = extraIcon5;
        this.bottomRow = bottomRow;
        this.bottomTitle = bottomTitle;
        this.bottomValue = bottomValue;
    }

    /**
     * Uses whatever component DataBindingUtil currently holds as its default. That value is null
     * unless one was registered through DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static CardRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller choose the binding component explicitly instead of using the default one.
     */
    @Deprecated
    @NonNull
    public static CardRowBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates card_row with a null parent and attachToParent set to false. The root therefore
        // gets no layout params from a parent, and the caller must add getRoot() to a hierarchy
        // itself. The data binding mapper decides which concrete class is built for this layout
        // id, and the result is cast down from ViewDataBinding.
        return (CardRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.card_row, null, false, bindingComponent);
    }
}
