/*
 * Binds the fragment_discover layout, whose root is itself the ComposeView, so there are no child
 * lookups. bind checks the root for null, casts it and stores it twice.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.torvovik.yoto.R;

/** View binding of res/layout/fragment_discover.xml (the discover screen's Compose host). */
public final class FragmentDiscoverBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    /**
     * The same object as rootView, exposed publicly under the layout's view name.
     */
    @NonNull
    public final ComposeView composeView;

    private FragmentDiscoverBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming rootView. A root that is not a
        // ComposeView fails at the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ComposeView composeView = (ComposeView) rootView;
        return new FragmentDiscoverBinding(composeView, composeView);
    }
}
