/*
 * Wraps the content_form layout in plain view binding, with no observed fields and no rebinding.
 * inflate inflates the layout, optionally attaches it to a parent, and hands the root to bind.
 * bind looks up seven children by id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names that id. Only a fully resolved lookup produces an
 * instance, so every public field is non-null once construction succeeds.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import app.pairing.AppIds;
import app.pairing.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentFormBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    /**
     * Filled from the view with id contentFormInput. The warning field below is filled from
     * contentFormStatus, so field names and ids differ.
     */
    @NonNull
    public final EditText enterWifiDialogEdittext;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView hint;
    @NonNull
    public final TextView enterWifiDialogWarning;

    /**
     * Private, so bind is the only way to create an instance, and it calls this only after all
     * seven lookups return a view.
     */
    private ContentFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
            @NonNull Button cancelButton, @NonNull EditText enterWifiDialogEdittext, @NonNull TextView title,
            @NonNull TextView subtitle, @NonNull TextView hint, @NonNull TextView enterWifiDialogWarning) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.enterWifiDialogEdittext = enterWifiDialogEdittext;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.enterWifiDialogWarning = enterWifiDialogWarning;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no parent from which to derive layout params for
        // the root, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because inflating with true would return the
        // parent rather than the layout root. Attaching is done by hand below, so bind still
        // receives the layout's own root.
        View root = inflater.inflate(LayoutIds.content_form, parent, false);
        // If attachToParent is true while parent is null, addView is called on null and throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentFormBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so after a break it names the view that was
        // missing.
        int id;
        // Labelled block: each failed lookup breaks out to the error path below, and only a full
        // run of lookups reaches the return inside.
        missingId: {
            id = AppIds.contentFormConfirmButton;
            // findChildViewById searches the children of rootView. The cast throws
            // ClassCastException if the view with that id has a different type.
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = AppIds.contentFormCancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = AppIds.contentFormInput;
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = AppIds.contentFormTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppIds.contentFormSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = AppIds.contentFormHint;
            TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = AppIds.contentFormStatus;
            TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            return new ContentFormBinding((ConstraintLayout) rootView, confirmButton, cancelButton,
                    input, title, subtitle, hint, status);
        }
        // Turns the numeric id into its resource name for the message. For example, if the cancel
        // button is absent, id still holds contentFormCancelButton, and the message ends with that
        // id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
