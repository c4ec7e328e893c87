/*
 * View binding for the input_dialog layout: it resolves five required children of a
 * ConstraintLayout root and exposes them as fields. These are a text field and its layout, a
 * message, and cancel and confirm buttons. inflate creates the layout detached, optionally adds it
 * to parent, and passes the root to bind. bind either returns a complete binding or throws, naming
 * the first absent view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.voice.LayoutIds;
import app.voice.ViewIds;

public final class InputDialogBinding {
    public final Button cancelButton;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final TextView messageText;
    public final Button confirmButton;
    private final ConstraintLayout rootView;

    private InputDialogBinding(final ConstraintLayout rootView, final Button cancelButton,
            final TextInputEditText inputField, final TextInputLayout inputLayout,
            final TextView messageText, final Button confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InputDialogBinding bind(final View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so when a lookup fails and breaks out,
        // id names the missing view. The order is cancel button, input field, input layout,
        // message, confirm button, and the first null stops the checks.
        missingId: {
            id = ViewIds.input_cancel_button;
            final Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds.input_field;
            final TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ViewIds.input_layout;
            final TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ViewIds.message_text;
            final TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ViewIds.input_confirm_button;
            final Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout. Any other root type makes this cast throw
            // ClassCastException, even when all five children exist.
            return new InputDialogBinding((ConstraintLayout) rootView, cancelButton, inputField, inputLayout, messageText, confirmButton);
        }
        // The error is reported as a NullPointerException carrying the resource name looked up
        // from id, not the raw integer.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static InputDialogBinding inflate(final LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static InputDialogBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
