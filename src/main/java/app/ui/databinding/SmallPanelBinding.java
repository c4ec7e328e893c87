/*
 * Binds a LinearLayout panel with two buttons and a title text. inflate creates the view
 * unattached, adds it to parent only when asked, then bind looks up the three children in order
 * and throws on the first one missing. The root is stored both as rootView and as contentLayout.
 */
package app.ui.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.IdRes;
import account.LayoutResIds;

public final class SmallPanelBinding {
    private final LinearLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final TextView titleText;

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    public final LinearLayout contentLayout;

    private SmallPanelBinding(LinearLayout rootView, Button firstButton, Button secondButton,
            TextView titleText, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SmallPanelBinding inflate(LayoutInflater inflater) {
        // A null parent and false leave the panel unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    public static SmallPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, so root is always the panel itself; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutResIds.smallPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SmallPanelBinding bind(View rootView) {
        // id always holds the view being looked up, so a failure reports the first missing one
        int id = IdRes.smallPanelFirstButton;
        Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = IdRes.smallPanelSecondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = IdRes.smallPanelTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The root must be a LinearLayout or the cast throws a ClassCastException; the
                    // same object fills rootView and contentLayout.
                    return new SmallPanelBinding((LinearLayout) rootView, firstButton, secondButton, titleText, (LinearLayout) rootView);
                }
            }
        }
        // Example: with both buttons present but smallPanelTitle absent, id still holds
        // smallPanelTitle, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
