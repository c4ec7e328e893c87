/*
 * Holds typed references to the twenty-two required child views of the item card layout and its
 * ConstraintLayout root. inflate() or inflateWithOptionalParent() inflates the layout, then bind()
 * finds each child by id in a fixed order. It constructs the binding only when every lookup
 * succeeded; otherwise it throws with the resource name of the first view it could not find.
 * Adapters, layout managers and click listeners are not set here and are left to callers. Every
 * field is final and assigned once, so a binding always refers to the views of a single inflation.
 */
package app.binding;

import app.cards.sort.LayoutIds;
import app.cards.sort.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@link LayoutIds#itemCard} layout.
 */
public final class ItemCardBinding {
    /**
     * Read through getRoot(); it is the view passed to bind(), cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final CardView card;

    public final Button button;

    /**
     * Typed as View because bind() applies no cast to it, so any widget with this id is accepted.
     */
    public final View divider;

    public final TextView title;

    public final ImageButton menuButton;

    public final ConstraintLayout contentLayout;

    public final ImageButton prevButton;

    public final ImageButton nextButton;

    public final Button retryButton;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    /**
     * Comes back bare: bind() assigns no adapter or layout manager, so nothing appears in the list
     * until a caller sets them.
     */
    public final RecyclerView list;

    public final TextView footer;

    public final Button confirmButton;

    public final ImageView image2;

    public final CardView card2;

    public final Button cancelButton;

    public final Button saveButton;

    /**
     * Like divider, taken without a cast, so only the presence of a view with this id is required.
     */
    public final View spacer;

    /**
     * Only bind() calls this, after checking every argument against null, so no field of a
     * constructed binding is null.
     */
    private ItemCardBinding(ConstraintLayout rootView, ImageView icon, CardView card, Button button,
            View divider, TextView title, ImageButton menuButton,
            ConstraintLayout contentLayout, ImageButton prevButton, ImageButton nextButton,
            Button retryButton, TextView label1, TextView label2,
            TextView label3, TextView label4, RecyclerView list, TextView footer,
            Button confirmButton, ImageView image2, CardView card2, Button cancelButton,
            Button saveButton, View spacer) {
        this.rootView = rootView;
        this.icon = icon;
        this.card = card;
        this.button = button;
        this.divider = divider;
        this.title = title;
        this.menuButton = menuButton;
        this.contentLayout = contentLayout;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.retryButton = retryButton;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.list = list;
        this.footer = footer;
        this.confirmButton = confirmButton;
        this.image2 = image2;
        this.card2 = card2;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.spacer = spacer;
    }

    /**
     * Returns the root ConstraintLayout, the same object that was passed to bind().
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root receives no LayoutParams and its layout_
     * attributes have no effect until it is placed in a container.
     */
    public static ItemCardBinding inflate(LayoutInflater inflater) {
        return inflateWithOptionalParent(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true, because parent.addView is called
     * directly.
     */
    public static ItemCardBinding inflateWithOptionalParent(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false still generates LayoutParams from
        // that parent, which is why the parent is passed even when it is not attached here.
        View root = inflater.inflate(LayoutIds.itemCard, parent, false);
        if (attachToParent) {
            // Attaching before bind() means a binding failure leaves the inflated root inside the
            // parent.
            parent.addView(root);
        }
        // Both inflate paths end here, so they share one set of lookups and one failure rule.
        return bind(root);
    }

    /**
     * Each lookup nests inside the previous success, and id is reassigned just before each lookup.
     * When any lookup returns null, control falls out of every block with id equal to that missing
     * view's id. Lookups after the first missing view are never attempted.
     */
    public static ItemCardBinding bind(View rootView) {
        int id = ViewIds.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ViewIds.card;
            // Each cast, such as this one to CardView, throws ClassCastException if a view with
            // the id exists but is a different widget type; a null result passes the cast and is
            // caught by the check below.
            CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = ViewIds.button;
                Button button = (Button) ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    id = ViewIds.divider;
                    // No cast here, so the only requirement on the divider is that some view with
                    // this id exists.
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = ViewIds.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = ViewIds.menuButton;
                            ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                            if (menuButton != null) {
                                id = ViewIds.contentLayout;
                                ConstraintLayout contentLayout
                                        = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (contentLayout != null) {
                                    id = ViewIds.prevButton;
                                    ImageButton prevButton
                                            = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                    if (prevButton != null) {
                                        id = ViewIds.nextButton;
                                        ImageButton nextButton
                                                = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                        if (nextButton != null) {
                                            id = ViewIds.retryButton;
                                            Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                            if (retryButton != null) {
                                                id = ViewIds.label1;
                                                TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (label1 != null) {
                                                    id = ViewIds.label2;
                                                    TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (label2 != null) {
                                                        id = ViewIds.label3;
                                                        TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (label3 != null) {
                                                            id = ViewIds.label4;
                                                            TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (label4 != null) {
                                                                id = ViewIds.list;
                                                                // Only presence and type are tested, so an empty
                                                                // RecyclerView with no adapter still passes.
                                                                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                if (list != null) {
                                                                    id = ViewIds.footer;
                                                                    TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (footer != null) {
                                                                        id = ViewIds.confirmButton;
                                                                        Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                        if (confirmButton != null) {
                                                                            id = ViewIds.image2;
                                                                            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (image2 != null) {
                                                                                id = ViewIds.card2;
                                                                                CardView card2 = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (card2 != null) {
                                                                                    id = ViewIds.cancelButton;
                                                                                    Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (cancelButton != null) {
                                                                                        id = ViewIds.saveButton;
                                                                                        Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (saveButton != null) {
                                                                                            id = ViewIds.spacer;
                                                                                            // The last lookup; spacer, like divider, is taken as
                                                                                            // a plain View.
                                                                                            View spacer = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (spacer != null) {
                                                                                                // Reached only after all twenty-two lookups
                                                                                                // succeeded. The root cast to ConstraintLayout is
                                                                                                // the final check and fails with ClassCastException
                                                                                                // for any other root type.
                                                                                                return new ItemCardBinding(
                                                                                                        (ConstraintLayout) rootView,
                                                                                                        icon, card, button,
                                                                                                        divider, title,
                                                                                                        menuButton,
                                                                                                        contentLayout,
                                                                                                        prevButton, nextButton,
                                                                                                        retryButton, label1,
                                                                                                        label2, label3, label4,
                                                                                                        list, footer,
                                                                                                        confirmButton, image2,
                                                                                                        card2, cancelButton,
                                                                                                        saveButton, spacer);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if label3 is missing, id was last set to ViewIds.label3, so getResourceName
        // returns that view's full package:type/entry name, and nothing after label3 was looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name in its message, which is the only
        // record of which view was missing.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
