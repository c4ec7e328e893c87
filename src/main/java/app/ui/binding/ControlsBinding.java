/*
 * Holds typed references to two buttons and a title text in one inflated layout whose root is a
 * ConstraintLayout. The inflate overloads build the view tree without attaching it, add it to the
 * parent only when asked, and pass the root to bind. bind looks up each child by id and throws on
 * the first one it cannot find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device2.LayoutIds;
import app.device2.ViewIds;

public final class ControlsBinding {
    private final ConstraintLayout rootView;

    public final Button playButton;

    public final Button nextButton;

    public final TextView titleView;

    private ControlsBinding(ConstraintLayout rootView, Button playButton, Button nextButton,
            TextView titleView) {
        this.rootView = rootView;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.titleView = titleView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ControlsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root gets no layout params from a
        // parent and stays detached.
        return inflate(inflater, null, false);
    }

    public static ControlsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false for attaching, so bind receives the layout root itself;
        // attaching is left to addView below. When attachToParent is true, parent must be non-null
        // or addView throws a NullPointerException.
        View root = inflater.inflate(LayoutIds.layoutMain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ControlsBinding bind(View rootView) {
        // id always holds the view being looked up, so a failure reports the first missing one
        int id = ViewIds.confirmButton;
        Button playButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (playButton != null) {
            id = ViewIds.cancelButton;
            Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nextButton != null) {
                id = ViewIds.contentText;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    // The cast requires the layout root to be a ConstraintLayout, otherwise a
                    // ClassCastException is thrown.
                    return new ControlsBinding((ConstraintLayout) rootView, playButton, nextButton, titleView);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
