package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for icon item bindings. It holds an icon, a badge, a label and their container, all
 * non-null.
 */
public abstract class ItemIconBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView badge;

    protected ItemIconBaseBinding(@Nullable Object bindingComponent,
            @NonNull View root, int localFieldCount, @NonNull ImageView icon,
            @NonNull ConstraintLayout container, @NonNull TextView label,
            @NonNull ImageView badge) {
        // localFieldCount is passed straight through from the subclass.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
        this.badge = badge;
    }
}
