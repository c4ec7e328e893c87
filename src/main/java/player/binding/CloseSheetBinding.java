/*
 * Wraps the close sheet's root view and its one close button. inflate builds the tree and hands it
 * to bind, which checks that the button exists before it makes the binding.
 */
package player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvovik.yoto.R;

/** View binding of res/layout/close_sheet.xml (the scan-a-card sheet of app.library.CloseSheetDialog). */
public final class CloseSheetBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton closeButton;

    private CloseSheetBinding(@NonNull View rootView, @NonNull ImageButton closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CloseSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to parent only on request, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.close_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloseSheetBinding bind(@NonNull View rootView) {
        // The search covers the views below the root, not the root itself. A missing button throws
        // a NullPointerException naming close_button, so a binding never holds null.
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close_button));
        }
        return new CloseSheetBinding(rootView, closeButton);
    }
}
