/*
 * View binding for a text-entry layout rooted in a ConstraintLayout. inflate builds the view tree
 * and passes it to bind, which looks up seven child views by id in a fixed order. bind either
 * builds the binding or throws naming the first id it could not find. Callers reach the views
 * through the public fields and the root through getRoot.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.media.IdRes;
import app.media.LayoutRes;

public final class TextFieldsBinding {
    private final ConstraintLayout rootView;

    public final TextInputEditText inputField;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextInputLayout inputLayout;

    public final TextView errorView;

    public final TextView helperView;

    public final TextView footerView;

    private TextFieldsBinding(ConstraintLayout rootView, TextInputEditText inputField,
            TextView titleView, TextView subtitleView, TextInputLayout inputLayout,
            TextView errorView, TextView helperView, TextView footerView) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.inputLayout = inputLayout;
        this.errorView = errorView;
        this.helperView = helperView;
        this.footerView = footerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TextFieldsBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static TextFieldsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attachment happens below. Calling with
        // attachToParent true and a null parent throws.
        View root = inflater.inflate(LayoutRes.text_fields, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextFieldsBinding bind(View rootView) {
        int id;
        // The order of lookups decides which id is reported when several are missing: the first in
        // this sequence wins, because id is set before each search.
        missingId: {
            id = IdRes.input_field;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = IdRes.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = IdRes.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = IdRes.input_layout;
            // findChildViewById is generic, so the declared variable type sets the expected view
            // class; a view of another class fails with ClassCastException here.
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = IdRes.error_view;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            // helperView comes from the view with id primary_action.
            id = IdRes.primary_action;
            TextView helperView = ViewBindings.findChildViewById(rootView, id);
            if (helperView == null) {
                break missingId;
            }

            id = IdRes.footer_view;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, otherwise this cast throws.
            return new TextFieldsBinding((ConstraintLayout) rootView, inputField, titleView, subtitleView,
                    inputLayout, errorView, helperView, footerView);
        }
        // The missing id is reported by resource name, and the error is raised as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
