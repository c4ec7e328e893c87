/*
 * Holds non-null references to a screen's back button, logo, six text views, two labels, two plain
 * views and a nested ItemIconBaseBinding, plus a ScreenViewModel slot. All of these are set once
 * by the protected constructor. The view-model slot is filled through setViewModel, which a
 * concrete subclass implements.
 */
package app.databinding;

import app.pairing.ScreenViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ScreenBaseBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected ScreenViewModel mViewModel;
    @NonNull
    public final Button backButton;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView body;
    @NonNull
    public final TextView footer;
    @NonNull
    public final TextView caption;
    @NonNull
    public final TextView hint;
    /**
     * A nested binding, not a view. Its close button, title and other views are reached through
     * its own fields.
     */
    @NonNull
    public final ItemIconBaseBinding content;
    @NonNull
    public final TextView primaryLabel;
    @NonNull
    public final TextView secondaryLabel;
    @NonNull
    public final View divider;
    @NonNull
    public final View spacer;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed slots. The parameter order
     * must match the order in which a subclass supplies the views.
     */
    protected ScreenBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull Button backButton, @NonNull ImageView logo,
            @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView body,
            @NonNull TextView footer, @NonNull TextView caption, @NonNull TextView hint,
            @NonNull ItemIconBaseBinding content, @NonNull TextView primaryLabel,
            @NonNull TextView secondaryLabel, @NonNull View divider, @NonNull View spacer) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.footer = footer;
        this.caption = caption;
        this.hint = hint;
        this.content = content;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.divider = divider;
        this.spacer = spacer;
    }

    /**
     * Each subclass decides whether setting the model marks the binding dirty and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ScreenViewModel viewModel);
}
