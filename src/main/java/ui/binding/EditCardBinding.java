/*
 * Exposes the views of the edit_card layout as final fields, filled once by a subclass through the
 * protected constructor. The static inflate methods inflate that layout through the data binding
 * library, with no parent, and cast the result to this type; inflate simply supplies
 * DataBindingUtil's default component. The binding declares no variable setters, so it only gives
 * access to views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvovik.yoto.view.YotoDashedLine;

import th.LayoutIds;

public abstract class EditCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageView trailingImage;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final TextView prefixText;

    @NonNull
    public final TextView suffixText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ImageView leadingImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final RelativeLayout rowLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final RelativeLayout footerRow;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final YotoDashedLine dividerLine;

    /**
     * Parameter names and order differ from the field names and their declaration order, and
     * arguments are stored by position. For example, appCompatImageView becomes iconImage, and the
     * fourteenth view argument, textViewCount, becomes counterText.
     */
    protected EditCardBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull CardView cardView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull RelativeLayout relativeLayout,
            @NonNull ImageView imageViewLeading,
            @NonNull TextView textViewLabel,
            @NonNull TextView textViewValue,
            @NonNull TextView textViewHint,
            @NonNull TextView textViewHelper,
            @NonNull ImageView imageViewTrailing,
            @NonNull Button buttonAction,
            @NonNull EditText editTextInput,
            @NonNull TextView textViewError,
            @NonNull ImageButton imageButtonClear,
            @NonNull TextView textViewCount,
            @NonNull ImageView imageViewStartIcon,
            @NonNull ImageView imageViewEndIcon,
            @NonNull TextView textViewPrefix,
            @NonNull TextView textViewSuffix,
            @NonNull TextView textViewTitle,
            @NonNull TextView textViewSubtitle,
            @NonNull RelativeLayout relativeLayoutFooter,
            @NonNull YotoDashedLine yotoDashedLineDivider) {
        // Hands the component, the root and the observable-field count to ViewDataBinding before
        // any field is assigned.
        super(bindingComponent, root, localFieldCount);
        // No null checks are made here. The @NonNull annotations document the contract but do not
        // enforce it at runtime.
        this.cardRoot = cardView;
        this.iconImage = appCompatImageView;
        this.rowLayout = relativeLayout;
        this.leadingImage = imageViewLeading;
        this.labelText = textViewLabel;
        this.valueText = textViewValue;
        this.hintText = textViewHint;
        this.helperText = textViewHelper;
        this.trailingImage = imageViewTrailing;
        this.actionButton = buttonAction;
        this.inputField = editTextInput;
        this.errorText = textViewError;
        this.clearButton = imageButtonClear;
        this.counterText = textViewCount;
        this.startIcon = imageViewStartIcon;
        this.endIcon = imageViewEndIcon;
        this.prefixText = textViewPrefix;
        this.suffixText = textViewSuffix;
        this.titleText = textViewTitle;
        this.subtitleText = textViewSubtitle;
        this.footerRow = relativeLayoutFooter;
        this.dividerLine = yotoDashedLineDivider;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one was registered with
     * setDefaultComponent.
     */
    @NonNull
    public static EditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as inflate, but the caller chooses the binding component.
     */
    @Deprecated
    @NonNull
    public static EditCardBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates edit_card with no parent and without attaching it, so the caller must add
        // getRoot() to a hierarchy. The result is cast from the binding the data binding mapper
        // creates for this layout id.
        return (EditCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.edit_card, null, false, bindingComponent);
    }
}
