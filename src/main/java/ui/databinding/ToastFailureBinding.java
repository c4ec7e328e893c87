/*
 * Holds typed references to the failure toast layout's root, its FrameLayout container and its
 * message TextView. Both inflate overloads end in bind, and bind can also take an already inflated
 * root. bind looks up each required child by id and throws a NullPointerException naming the
 * missing resource, so the private constructor only ever receives complete views.
 */
package ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvovik.yoto.R;

/** View binding of res/layout/toast_failure.xml (a failure toast whose container background is a tinted layer list). */
public final class ToastFailureBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView messageText;

    private ToastFailureBinding(@NonNull View rootView, @NonNull FrameLayout container, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.container = container;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastFailureBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root is created detached and without layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the layout's own root is
        // returned; addView then attaches it and requires a non-null parent.
        View root = inflater.inflate(R.layout.toast_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastFailureBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.container;
        // findChildViewById searches only the root's descendants, not the root itself.
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            // getResourceName turns the numeric id into its package:type/entry name for the
            // message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.message_text;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ToastFailureBinding(rootView, container, messageText);
    }
}
