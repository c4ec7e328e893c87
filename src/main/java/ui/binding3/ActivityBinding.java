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

/**
 * Binding for the layout LayoutIds.layoutId. Each final field holds one view of that layout and is
 * set once in the constructor.
 */
public abstract class ActivityBinding extends ViewDataBinding {
    public final ImageButton firstImageButton;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final ImageButton secondImageButton;
    public final ConstraintLayout rootLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final ImageButton thirdImageButton;
    public final TextView thirdTextView;
    public final ImageButton fourthImageButton;
    public final TextView fourthTextView;
    public final ImageButton fifthImageButton;
    public final TextView fifthTextView;
    public final ImageButton sixthImageButton;
    public final TextView sixthTextView;
    public final TextView seventhTextView;
    public final TextView eighthTextView;
    public final ImageView firstImageView;
    public final ImageView secondImageView;

    /**
     * The subclass passes array slots to these parameters by position. Reordering them without
     * changing that call silently swaps views of the same type.
     */
    protected ActivityBinding(Object bindingComponent, View root, int localFieldCount, ImageButton firstImageButton, TextView firstTextView, TextView secondTextView, ImageButton secondImageButton, ConstraintLayout rootLayout, Button firstButton, Button secondButton, ImageButton thirdImageButton, TextView thirdTextView, ImageButton fourthImageButton, TextView fourthTextView, ImageButton fifthImageButton, TextView fifthTextView, ImageButton sixthImageButton, TextView sixthTextView, TextView seventhTextView, TextView eighthTextView, ImageView firstImageView, ImageView secondImageView) {
        // localFieldCount is the number of observed fields the base class tracks.
        super(bindingComponent, root, localFieldCount);
        this.firstImageButton = firstImageButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.secondImageButton = secondImageButton;
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdImageButton = thirdImageButton;
        this.thirdTextView = thirdTextView;
        this.fourthImageButton = fourthImageButton;
        this.fourthTextView = fourthTextView;
        this.fifthImageButton = fifthImageButton;
        this.fifthTextView = fifthTextView;
        this.sixthImageButton = sixthImageButton;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the binding for this layout extending ActivityBinding. attachToRoot
        // decides whether the inflated view is added to root.
        return (ActivityBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutId, root, attachToRoot, component);
    }
}
