/*
 * Holds non-null references to a setup layout's views, the included header's binding, an inner
 * ConstraintLayout and a Guideline. FragmentSetupDetailBinding supplies them from its mapped
 * bindings array through the protected constructor. No view-model variable is declared here.
 * Beyond these fields, which are set once and not changed afterwards, the class keeps no state.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ContentSetupBaseBinding extends ViewDataBinding {
    @NonNull
    public final SetupHeaderBinding setupHeader;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView hint;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Button actionButton;
    /**
     * An inner ConstraintLayout reached through the view-id map, distinct from the layout root.
     * FragmentSetupDetailBinding takes this from bindings[9] and keeps the root from bindings[0]
     * separately.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView image;
    @NonNull
    public final Guideline guideline;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed slots. The argument order
     * has to match the subclass's casts of its bindings array entries.
     */
    protected ContentSetupBaseBinding(@Nullable Object bindingComponent,
            @NonNull View root, int localFieldCount, @NonNull SetupHeaderBinding setupHeader,
            @NonNull Button confirmButton, @NonNull Button cancelButton, @NonNull TextView title,
            @NonNull TextView subtitle, @NonNull TextView hint, @NonNull ImageView icon,
            @NonNull Button actionButton, @NonNull ConstraintLayout rootLayout,
            @NonNull TextView label, @NonNull ImageView image, @NonNull Guideline guideline) {
        super(bindingComponent, root, localFieldCount);
        this.setupHeader = setupHeader;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.icon = icon;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.label = label;
        this.image = image;
        this.guideline = guideline;
    }
}
