/*
 * Holds the header binding, an icon, two buttons, two text views and an ItemViewModel slot for an
 * item layout. It also offers static inflate methods for the item_setup_base layout. inflate asks
 * ViewDataBinding.inflateInternal to inflate that layout and return its binding, using either the
 * library's default component or one supplied by the caller. ItemSetupBinding fills the fields
 * from its mapped bindings array and implements setViewModel.
 */
package app.databinding;

import app.pairing.ItemViewModel;
import app.pairing.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSetupBaseBinding extends ViewDataBinding {
    /**
     * Null until setViewModel. ItemSetupBinding reads it in executeBindings to pick the icon
     * resource.
     */
    protected ItemViewModel mViewModel;
    @NonNull
    public final SetupHeaderBinding setupHeader;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * localFieldCount goes to ViewDataBinding. The argument order must match the subclass's
     * bindings indices.
     */
    protected ItemSetupBaseBinding(@Nullable Object bindingComponent,
            @NonNull View root, int localFieldCount, @NonNull SetupHeaderBinding setupHeader,
            @NonNull ImageView icon, @NonNull Button primaryButton,
            @NonNull Button secondaryButton, @NonNull TextView title, @NonNull TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.setupHeader = setupHeader;
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * In ItemSetupBinding, this also marks the binding dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ItemViewModel viewModel);

    /**
     * Uses DataBindingUtil's default component, which may be null if none was set.
     */
    @NonNull
    public static ItemSetupBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates item_setup_base into parent, attaching it if asked, and returns the
     * binding created for it, cast to this type.
     */
    @NonNull
    @Deprecated
    public static ItemSetupBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        return ViewDataBinding.<ItemSetupBaseBinding>inflateInternal(inflater,
                LayoutIds.item_setup_base, parent, attachToParent, component);
    }
}
