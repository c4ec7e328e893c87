/*
 * View binding for a layout of four buttons in a LinearLayout. inflate creates the view tree and
 * hands it to bind, which looks up each button by id. bind either builds the binding, whose fields
 * are then fixed, or throws naming the first missing id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.media.IdRes;
import app.media.LayoutRes;

public final class ButtonsBinding {
    private final LinearLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final Button fourthButton;

    private ButtonsBinding(LinearLayout rootView, Button firstButton, Button secondButton,
            Button thirdButton, Button fourthButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ButtonsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated detached and added afterwards; passing parent still lets the
        // inflater create matching layout params. Calling with attachToParent true and a null
        // parent throws on addView.
        View root = inflater.inflate(LayoutRes.buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonsBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so breaking out of this block leaves
        // id naming the missing view.
        missingId: {
            id = IdRes.primary_action;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = IdRes.second_button;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = IdRes.third_button;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = IdRes.fourth_button;
            Button fourthButton = ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new ButtonsBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton, fourthButton);
        }
        // Turns the numeric id into its resource name for the message; the failure surfaces as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
