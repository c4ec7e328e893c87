/*
 * Stores four views passed to its protected constructor, after handing bindingComponent, root and
 * localFieldCount to ViewDataBinding. ScreenBaseBinding holds an instance of this type as its
 * content field. It declares no variables and no view-model slot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for icon item bindings. It holds a close button, a progress badge, a title and their layout, all
 * non-null.
 */
public abstract class ItemIconBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView startProgressbar;

    /**
     * localFieldCount is passed straight to ViewDataBinding as the number of observed slots. The
     * arguments are stored in the order they are given.
     */
    protected ItemIconBaseBinding(@Nullable Object bindingComponent,
            @NonNull View root, int localFieldCount, @NonNull ImageView closeButton,
            @NonNull ConstraintLayout headerLayout, @NonNull TextView titleText,
            @NonNull ImageView startProgressbar) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.startProgressbar = startProgressbar;
    }
}
