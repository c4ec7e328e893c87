/*
 * Binds the marketing_preferences layout, whose root is a ComposeView, without looking up any
 * child. bind only casts the root, and getRoot hands it back so Compose content can be set on it.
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

/** View binding of res/layout/marketing_preferences.xml (the marketing preferences page); its root is the Compose view. */
public final class MarketingPreferencesBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    private MarketingPreferencesBinding(@NonNull ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so nothing is attached and no parent layout params apply.
     */
    @NonNull
    public static MarketingPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketingPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.marketing_preferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketingPreferencesBinding bind(@NonNull View rootView) {
        // There is no null check here. A root that is not a ComposeView fails with a
        // ClassCastException at this cast.
        return new MarketingPreferencesBinding((ComposeView) rootView);
    }
}
