/*
 * Abstract binding of the link-card-by-player screen. It exposes the included toolbar's binding, a
 * Compose host view and the devices list, and both inflate forms build it from
 * link_card_by_player_fragment through the data binding library.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvovik.yoto.R;
import databinding.LinkToolbarBinding;

/** Data binding of res/layout/link_card_by_player_fragment.xml (LinkCardByPlayerFragment). */
public abstract class LinkCardByPlayerFragmentBinding extends ViewDataBinding {
    /**
     * appBar is a child binding for the included toolbar, so the toolbar's views are reached
     * through it rather than as direct fields.
     */
    @NonNull
    public final LinkToolbarBinding appBar;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final RecyclerView devicesRecyclerView;

    protected LinkCardByPlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinkToolbarBinding appBar, ComposeView composeView, RecyclerView devicesRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.composeView = composeView;
        this.devicesRecyclerView = devicesRecyclerView;
    }

    @NonNull
    public static LinkCardByPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. The three-argument inflate forwards here with the default binding
     * component, and component is passed on as given.
     */
    @NonNull
    @Deprecated
    public static LinkCardByPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LinkCardByPlayerFragmentBinding>inflateInternal(inflater, R.layout.link_card_by_player_fragment, root, attachToRoot, component);
    }
}
