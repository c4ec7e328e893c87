/*
 * Holds non-null references to a setup item's buttons, text views, an inner ConstraintLayout, an
 * image and the included header's binding. ContentSetupItemBinding resolves these from its mapped
 * bindings array and passes them through the protected constructor. The class declares no variable
 * and no view-model slot, and its fields are fixed after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentSetupItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView caption;
    @NonNull
    public final Button actionButton;
    /**
     * An inner layout taken from the view-id map, not the layout root. ContentSetupItemBinding
     * keeps the root separately as rootLayout3.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView image;
    /**
     * A binding, not a view. The subclass registers it as contained and forwards invalidation and
     * the lifecycle owner to it.
     */
    @NonNull
    public final SetupHeaderBinding setupHeader;

    /**
     * localFieldCount sizes ViewDataBinding's observed slots, and ContentSetupItemBinding passes
     * 1. The parameters must line up with the subclass's cast order.
     */
    protected ContentSetupItemBaseBinding(@Nullable Object bindingComponent,
            @NonNull View root, int localFieldCount, @NonNull Button primaryButton,
            @NonNull Button secondaryButton, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull TextView caption, @NonNull Button actionButton,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView label,
            @NonNull ImageView image, @NonNull SetupHeaderBinding setupHeader) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.label = label;
        this.image = image;
        this.setupHeader = setupHeader;
    }
}
