/*
 * Data-binding base type that exposes the views of one layout as public final fields.
 * ActivityBindingImpl resolves each field from the inflated view tree by slot index and passes
 * them to this constructor. inflate and inflateWithComponent inflate LayoutIds.layoutId through
 * ViewDataBinding.inflateInternal. That call creates the binding registered for the layout and
 * casts it to this type.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.landing.LayoutIds;

public abstract class ActivityBinding extends ViewDataBinding {
    public final ImageButton freeAudioButton;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final ImageButton joinFamilyButton;
    /**
     * Receives the ConstraintLayout registered under ViewIds.rootLayout (slot 5). This is a
     * different view from the inflated root, which the subclass keeps separately.
     */
    public final ConstraintLayout landingScreenOptions;
    public final Button loginButton;
    public final Button lookAroundButton;
    public final ImageButton playCardButton;
    public final TextView thirdTextView;
    public final ImageButton recordAudioButton;
    public final TextView fourthTextView;
    public final ImageButton setUpPlayerButton;
    public final TextView fifthTextView;
    public final ImageButton sleepSoundsButton;
    public final TextView sixthTextView;
    /**
     * Bound to the view registered as ViewIds.seventhTextView (slot 4 in ActivityBindingImpl).
     */
    public final TextView welcomeSubtitle;
    public final TextView eighthTextView;
    public final ImageView firstImageView;
    public final ImageView secondImageView;

    /**
     * Parameter order is fixed: ActivityBindingImpl passes its slot array in exactly this order.
     * Reordering parameters would silently give fields the wrong views or throw
     * ClassCastException. localFieldCount goes to the superclass, which uses it to size its
     * observable-field tracking.
     */
    protected ActivityBinding(Object bindingComponent, View root, int localFieldCount, ImageButton freeAudioButton, TextView firstTextView, TextView secondTextView, ImageButton joinFamilyButton, ConstraintLayout landingScreenOptions, Button loginButton, Button lookAroundButton, ImageButton playCardButton, TextView thirdTextView, ImageButton recordAudioButton, TextView fourthTextView, ImageButton setUpPlayerButton, TextView fifthTextView, ImageButton sleepSoundsButton, TextView sixthTextView, TextView welcomeSubtitle, TextView eighthTextView, ImageView firstImageView, ImageView secondImageView) {
        super(bindingComponent, root, localFieldCount);
        this.freeAudioButton = freeAudioButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.joinFamilyButton = joinFamilyButton;
        this.landingScreenOptions = landingScreenOptions;
        this.loginButton = loginButton;
        this.lookAroundButton = lookAroundButton;
        this.playCardButton = playCardButton;
        this.thirdTextView = thirdTextView;
        this.recordAudioButton = recordAudioButton;
        this.fourthTextView = fourthTextView;
        this.setUpPlayerButton = setUpPlayerButton;
        this.fifthTextView = fifthTextView;
        this.sleepSoundsButton = sleepSoundsButton;
        this.sixthTextView = sixthTextView;
        this.welcomeSubtitle = welcomeSubtitle;
        this.eighthTextView = eighthTextView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent set through DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that supply their own component; inflate reaches it with the default one.
     */
    @Deprecated
    public static ActivityBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding created for this layout is not an
        // ActivityBinding. When attachToRoot is true, the inflated view is added to root.
        return (ActivityBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutId, root, attachToRoot, component);
    }
}
