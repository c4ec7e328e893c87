/*
 * Binds the toast_link_success layout. inflate builds it and attaches it on request, then bind
 * requires the TextView with ID message_text under the root and stores both, so the message is set
 * through messageText.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvovik.yoto.R;

/** View binding of res/layout/toast_link_success.xml (the phone link's success toast). */
public final class ToastSuccessBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView messageText;

    private ToastSuccessBinding(@NonNull View rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, leaving the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toast_link_success, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; the inflate call above uses
            // parent only for layout params.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastSuccessBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.message_text;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        // A missing message_text stops binding with a NullPointerException naming the resource,
        // and no binding is returned.
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ToastSuccessBinding(rootView, messageText);
    }
}
