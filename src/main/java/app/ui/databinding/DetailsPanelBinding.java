/*
 * Binds a LinearLayout panel that holds six buttons and a title text. inflate builds the layout
 * detached, adds it to the parent only when asked, and hands the root to bind. bind looks up the
 * seven children in a fixed order and stops at the first one it cannot find. The root serves as
 * both rootView and contentLayout, so those two fields hold the same view.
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

public final class DetailsPanelBinding {
    private final LinearLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final TextView titleText;

    public final Button thirdButton;

    public final Button fourthButton;

    public final Button fifthButton;

    public final Button sixthButton;

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    public final LinearLayout contentLayout;

    private DetailsPanelBinding(LinearLayout rootView, Button firstButton, Button secondButton,
            TextView titleText, Button thirdButton, Button fourthButton, Button fifthButton,
            Button sixthButton, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.contentLayout = contentLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DetailsPanelBinding inflate(LayoutInflater inflater) {
        // A null parent and false build the view with no parent layout params and leave it
        // unattached.
        return inflate(inflater, null, false);
    }

    public static DetailsPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so root is the panel itself rather than parent; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutResIds.detailsPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailsPanelBinding bind(View rootView) {
        // id always holds the view being looked up, so a failure reports the first missing one
        int id = IdRes.detailsFirstButton;
        // A null from findChildViewById skips every later lookup and falls through to the
        // exception.
        Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = IdRes.detailsSecondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = IdRes.detailsTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = IdRes.detailsThirdButton;
                    Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (thirdButton != null) {
                        id = IdRes.detailsFourthButton;
                        Button fourthButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (fourthButton != null) {
                            id = IdRes.detailsFifthButton;
                            Button fifthButton = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (fifthButton != null) {
                                id = IdRes.detailsSixthButton;
                                Button sixthButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (sixthButton != null) {
                                    // The cast root fills both rootView and contentLayout, and it
                                    // must be a LinearLayout or the cast throws a
                                    // ClassCastException.
                                    return new DetailsPanelBinding((LinearLayout) rootView, firstButton, secondButton, titleText, thirdButton, fourthButton, fifthButton, sixthButton, (LinearLayout) rootView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only detailsFourthButton is absent, id still holds that id when the chain
        // stops, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
