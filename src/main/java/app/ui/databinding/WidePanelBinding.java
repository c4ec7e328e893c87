/*
 * Binds a LinearLayout panel with two buttons, a title text and a subtitle text. inflate builds
 * the view detached, adds it to parent only when asked, and passes the root to bind. bind looks up
 * the four children in a fixed order and throws on the first one it cannot find. The root is kept
 * as both rootView and contentLayout.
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

public final class WidePanelBinding {
    private final LinearLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    public final LinearLayout contentLayout;

    private WidePanelBinding(LinearLayout rootView, Button firstButton, Button secondButton,
            TextView titleText, TextView subtitleText, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidePanelBinding inflate(LayoutInflater inflater) {
        // A null parent and false leave the panel unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    public static WidePanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so root is the panel itself; parent must be non-null when
        // attachToParent is true or addView throws.
        View root = inflater.inflate(LayoutResIds.widePanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidePanelBinding bind(View rootView) {
        // id always holds the view being looked up, so a failure reports the first missing one
        int id = IdRes.widePanelFirstButton;
        Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = IdRes.widePanelSecondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = IdRes.widePanelTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = IdRes.widePanelSubtitle;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The root must be a LinearLayout or the cast throws a ClassCastException,
                        // and the same object fills rootView and contentLayout.
                        return new WidePanelBinding((LinearLayout) rootView, firstButton, secondButton, titleText, subtitleText, (LinearLayout) rootView);
                    }
                }
            }
        }
        // Example: if the two buttons and the title are found but widePanelSubtitle is not, id
        // still holds widePanelSubtitle and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
