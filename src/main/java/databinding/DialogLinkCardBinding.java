/*
 * Inflates or wraps the link card dialog's view and finds its five required children: the image,
 * the message, and the link, confirm and cancel buttons. bind looks them up in that order and
 * stops at the first one missing, so a built binding always holds all five. The root is kept as a
 * plain View with no type check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvovik.yoto.R;

/** View binding of res/layout/dialog_link_card.xml (LinkCardDialogService). */
public final class DialogLinkCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView message;

    @NonNull
    public final Button linkButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    private DialogLinkCardBinding(@NonNull View rootView, @NonNull ImageView image, @NonNull TextView message, @NonNull Button linkButton, @NonNull Button confirmButton, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.image = image;
        this.message = message;
        this.linkButton = linkButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLinkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the dialog's own root. The root is added to
        // parent below only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.dialog_link_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLinkCardBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that the exception names the view that failed. For
        // example, with the image and message present but no link button, it names the link
        // button's id.
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            // getResourceName turns the missing id into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.message;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.link_button;
        Button linkButton = ViewBindings.findChildViewById(rootView, id);
        if (linkButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.confirm_button;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cancel_button;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all five lookups found a view.
        return new DialogLinkCardBinding(rootView, image, message, linkButton, confirmButton, cancelButton);
    }
}
