/*
 * Holds non-null references to the views of a form layout, plus the included header's own binding
 * and a slot for a ContentViewModel. A concrete subclass resolves the views, passes them to the
 * protected constructor, and implements setViewModel to fill the slot. FragmentFormBinding in this
 * package does this, taking each argument from a fixed index of its mapped bindings array. Once
 * constructed, every field except the view-model slot is fixed.
 */
package app.databinding;

import app.pairing.ContentViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ContentFormBaseBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setViewModel assigns it. FragmentFormBinding writes it directly,
     * with no rebind.
     */
    protected ContentViewModel mViewModel;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView hint;
    @NonNull
    public final TextView caption;
    @NonNull
    public final ImageView image;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView label;
    @NonNull
    public final Button secondaryButton;
    /**
     * This is a nested binding object, not a view. Subclasses register it as a contained binding,
     * so the header's rebinding runs through the outer binding.
     */
    @NonNull
    public final SetupHeaderBinding setupHeader;
    @NonNull
    public final Guideline guideline;

    /**
     * localFieldCount is passed on to ViewDataBinding as the number of observed field slots.
     * FragmentFormBinding passes 1, and uses slot 0 for the header. The parameter order must match
     * the order in which a subclass casts its bindings array entries, or views land in the wrong
     * fields.
     */
    protected ContentFormBaseBinding(@Nullable Object bindingComponent,
            @NonNull View root, int localFieldCount, @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon, @NonNull Button primaryButton, @NonNull TextView title,
            @NonNull TextView subtitle, @NonNull TextView hint, @NonNull TextView caption,
            @NonNull ImageView image, @NonNull Button actionButton, @NonNull TextView label,
            @NonNull Button secondaryButton, @NonNull SetupHeaderBinding setupHeader,
            @NonNull Guideline guideline) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.primaryButton = primaryButton;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.caption = caption;
        this.image = image;
        this.actionButton = actionButton;
        this.label = label;
        this.secondaryButton = secondaryButton;
        this.setupHeader = setupHeader;
        this.guideline = guideline;
    }

    /**
     * Implementations decide whether setting the model marks the binding dirty.
     * FragmentFormBinding only stores it.
     */
    public abstract void setViewModel(@Nullable ContentViewModel viewModel);
}
