/*
 * Holds typed references to the fourteen required child views of the detail card layout, plus its
 * ConstraintLayout root, so callers reach views through fields instead of repeated lookups. The
 * static inflate methods inflate the layout and pass the result to bind(). bind() looks up each
 * child by id in a fixed order and either builds the binding or throws, naming the first missing
 * view. Instances hold nothing but these final view references, and no method rebinds them to
 * other views.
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
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@link LayoutIds#detailCard} layout.
 */
public final class DetailCardBinding {
    /**
     * Exposed through getRoot(). bind() casts the inflated root to ConstraintLayout, so a layout
     * whose top-level element is another type fails with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final ImageView image1;

    public final ImageView image2;

    public final CardView card1;

    public final View divider;

    public final ImageButton menuButton;

    public final ConstraintLayout contentLayout;

    public final ImageButton prevButton;

    public final ImageButton nextButton;

    public final TextView label1;

    public final Button actionButton;

    public final TextView label2;

    public final TextView label3;

    public final ImageView image3;

    public final CardView card2;

    /**
     * Private so that instances come only from bind(), which has checked every argument against
     * null before calling here.
     */
    private DetailCardBinding(ConstraintLayout rootView, ImageView image1, ImageView image2,
                                    CardView card1, View divider, ImageButton menuButton,
                                    ConstraintLayout contentLayout, ImageButton prevButton,
                                    ImageButton nextButton, TextView label1, Button actionButton,
                                    TextView label2, TextView label3, ImageView image3,
                                    CardView card2) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.card1 = card1;
        this.divider = divider;
        this.menuButton = menuButton;
        this.contentLayout = contentLayout;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.label1 = label1;
        this.actionButton = actionButton;
        this.label2 = label2;
        this.label3 = label3;
        this.image3 = image3;
        this.card2 = card2;
    }

    /**
     * Returns the same View that bind() received, ready to be added to a hierarchy or passed to
     * setContentView.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from a container; use
     * inflateWithOptionalParent when the card goes into a ViewGroup.
     */
    public static DetailCardBinding inflate(LayoutInflater inflater) {
        return inflateWithOptionalParent(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, because addView is called on it
     * directly.
     */
    public static DetailCardBinding inflateWithOptionalParent(LayoutInflater inflater,
                                                                    ViewGroup parent,
                                                                    boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build LayoutParams suited
        // to that parent type, while attaching is left to the explicit addView below; with a null
        // parent the root has no LayoutParams at all.
        View root = inflater.inflate(LayoutIds.detailCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a failed lookup throws with the root already added to
        // the parent.
        return bind(root);
    }

    /**
     * Each lookup runs only if all earlier ones succeeded, and id always holds the id of the
     * lookup last attempted. Success returns a fully populated binding; the first null result
     * skips every remaining lookup and falls through to the exception at the end.
     */
    public static DetailCardBinding bind(View rootView) {
        int id = ViewIds.detailImage1;
        ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image1 != null) {
            id = ViewIds.detailImage2;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image2 != null) {
                id = ViewIds.detailCard1;
                CardView card1 = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (card1 != null) {
                    id = ViewIds.detailDivider;
                    // Kept as a plain View with no cast, so any view type carrying this id
                    // satisfies the check.
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = ViewIds.detailMenuButton;
                        ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                        if (menuButton != null) {
                            id = ViewIds.detailContentLayout;
                            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = ViewIds.detailPrevButton;
                                ImageButton prevButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                if (prevButton != null) {
                                    id = ViewIds.detailNextButton;
                                    ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                    if (nextButton != null) {
                                        id = ViewIds.detailLabel1;
                                        TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (label1 != null) {
                                            id = ViewIds.detailActionButton;
                                            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                            if (actionButton != null) {
                                                id = ViewIds.detailLabel2;
                                                TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (label2 != null) {
                                                    id = ViewIds.detailLabel3;
                                                    TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (label3 != null) {
                                                        id = ViewIds.detailImage3;
                                                        ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (image3 != null) {
                                                            id = ViewIds.detailCard2;
                                                            CardView card2 = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                            if (card2 != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null; the root cast to ConstraintLayout is the
                                                                // last check made.
                                                                return new DetailCardBinding(
                                                                        (ConstraintLayout) rootView,
                                                                        image1,
                                                                        image2,
                                                                        card1,
                                                                        divider,
                                                                        menuButton,
                                                                        contentLayout,
                                                                        prevButton,
                                                                        nextButton,
                                                                        label1,
                                                                        actionButton,
                                                                        label2,
                                                                        label3,
                                                                        image3,
                                                                        card2);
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
        // id still names the first lookup that returned null. For example, if menuButton is
        // absent, the checks stop right after the divider, and getResourceName yields the full
        // package:type/entry name for ViewIds.detailMenuButton.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException carrying that resource name, so every
        // field of a binding that is returned is non-null.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
    }
