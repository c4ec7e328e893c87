/*
 * Inflates or wraps the debug menu page. Its root view is the Compose view the page's content is
 * drawn in, and no child views are looked up.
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

/** View binding of res/layout/debug_menu.xml (the debug menu page); its root is the Compose view. */
public final class DebugMenuBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    private DebugMenuBinding(@NonNull ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static DebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root while still using parent
        // for its layout params. The root is added to parent afterwards only when asked, and that
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.debug_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugMenuBinding bind(@NonNull View rootView) {
        // A root that is not a ComposeView fails here with ClassCastException.
        return new DebugMenuBinding((ComposeView) rootView);
    }
}
