/*
 * View binding for the button_row layout: it looks up four required buttons under a LinearLayout
 * root and exposes them as final fields. The inflate overloads inflate the layout detached, add it
 * to the parent only on request, then hand the root to bind. bind throws if any of the buttons is
 * absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.voice.LayoutIds;
import app.voice.ViewIds;

public final class ButtonRowBinding {
    public final Button fourthButton;
    /**
     * This is the root LinearLayout itself, not a child. bind fills it by casting rootView, so it
     * is the same object that getRoot returns.
     */
    public final LinearLayout container;
    public final Button firstButton;
    private final LinearLayout rootView;
    public final Button secondButton;
    public final Button thirdButton;

    private ButtonRowBinding(final LinearLayout rootView, final Button firstButton,
            final LinearLayout container, final Button secondButton,
            final Button thirdButton, final Button fourthButton) {
        this.rootView = rootView;
        this.fourthButton = fourthButton;
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ButtonRowBinding bind(final View rootView) {
        int id;
        // The labelled block lets each failed lookup break out with id still holding the missing
        // view's ID, so the single error path below can name it. Lookups run first, second, third,
        // fourth, so the first absent button is the one reported.
        missingId: {
            id = ViewIds.first_button;
            final Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            final LinearLayout container = (LinearLayout) rootView;
            id = ViewIds.second_button;
            final Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ViewIds.third_button;
            final Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ViewIds.fourth_button;
            final Button fourthButton = ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            return new ButtonRowBinding((LinearLayout) rootView, firstButton, container, secondButton, thirdButton, fourthButton);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ButtonRowBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonRowBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Inflated with attachToRoot false so the root takes layout params from parent without
        // being added. When attachToParent is true, parent must be non-null or the addView call
        // throws.
        final View root = inflater.inflate(LayoutIds.button_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
