/*
 * Binds the phone_link_card layout. After inflating and optionally attaching, bind looks up the
 * ImageButton with ID close_button under the root and keeps it with the root, so a binding exists
 * only if that button does.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvovik.yoto.R;

/** View binding of res/layout/phone_link_card.xml (PhoneLinkCardBottomSheet). */
public final class PhoneLinkCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton closeButton;

    private PhoneLinkCardBinding(@NonNull View rootView, @NonNull ImageButton closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneLinkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.phone_link_card, parent, false);
        // Attaching happens before bind, so a layout missing the close button is already in the
        // parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneLinkCardBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.close_button;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        // The exception names the missing ID through getResourceName. A view with that ID but
        // another type fails instead with a ClassCastException at the assignment above.
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new PhoneLinkCardBinding(rootView, closeButton);
    }
}
