/*
 * Exposes five views of the small_card layout as final fields, set once through the protected
 * constructor, and provides static methods that inflate the layout with no parent and cast the
 * data binding result to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import th.LayoutIds;

public abstract class SmallCardBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView cardIcon;

    @NonNull
    public final RelativeLayout cardContainer;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments are stored by position, not by name. imageView2 is the RelativeLayout stored as
     * cardContainer, and appCompatImageView is the plain ImageView stored as badgeImage.
     */
    protected SmallCardBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull AppCompatImageView imageView1,
            @NonNull RelativeLayout imageView2,
            @NonNull ImageView appCompatImageView,
            @NonNull TextView textView1,
            @NonNull TextView textView2) {
        // Passes the component, root and observable-field count to ViewDataBinding before any
        // field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.cardIcon = imageView1;
        this.cardContainer = imageView2;
        this.badgeImage = appCompatImageView;
        this.titleText = textView1;
        this.subtitleText = textView2;
    }

    @NonNull
    public static SmallCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless one was registered.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SmallCardBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates small_card with attachToParent set to false and no parent, so the caller must
        // add getRoot() to a view hierarchy.
        return (SmallCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.small_card, null, false, bindingComponent);
    }
}
