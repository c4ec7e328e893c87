/*
 * Abstract data binding for the link_card_fragment layout. It declares the included toolbar
 * binding, a ComposeView and two buttons, while inflateInternal, through the data binding runtime,
 * returns the concrete subclass that fills them. The three-argument inflate uses the default
 * binding component; the four-argument one lets a caller pass its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvovik.yoto.R;
import databinding.LinkToolbarBinding;

/** Data binding of res/layout/link_card_fragment.xml (LinkCardFragment); bindings.LinkCardFragmentBindingImpl binds it. */
public abstract class FragmentLinkCardBinding extends ViewDataBinding {
    @NonNull
    public final LinkToolbarBinding toolbarLayout;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final Button linkButton;

    @NonNull
    public final Button linkUsingPhone;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track. The view
     * references arrive already found by the subclass and are only stored here.
     */
    protected FragmentLinkCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinkToolbarBinding toolbarLayout, ComposeView composeView, Button linkButton, Button linkUsingPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.composeView = composeView;
        this.linkButton = linkButton;
        this.linkUsingPhone = linkUsingPhone;
    }

    @NonNull
    public static FragmentLinkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLinkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed straight through, so unlike the view bindings in this package,
        // the runtime does the attaching.
        return ViewDataBinding.<FragmentLinkCardBinding>inflateInternal(inflater, R.layout.link_card_fragment, root, attachToRoot, component);
    }
}
