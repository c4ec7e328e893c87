/*
 * Declares typed references for the slider settings layout: cards, buttons, check boxes, texts, a
 * progress bar, the sliderVolume view and an included header binding. It also inflates that layout
 * through the data-binding library. SliderSettingsWithHeaderBinding in this document fills the
 * protected constructor from its mapped view array, and each field is assigned once there.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;
import th.LayoutIds;

public abstract class SliderSettingsBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cardFirst;
    public final androidx.cardview.widget.CardView cardSecond;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.cardview.widget.CardView cardThird;
    public final android.widget.TextView textTitle;
    public final androidx.cardview.widget.CardView cardFourth;
    public final com.torvovik.yoto.view.YotoDiscreteSlider sliderVolume;
    /**
     * A nested binding object rather than a view. The subclass registers it as a contained binding
     * and sets its colours while binding.
     */
    public final NestedPageHeaderBinding includedHeader;
    public final android.widget.Button buttonFirst;
    public final android.view.View dividerView;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;
    public final android.widget.Button buttonSecond;
    public final android.widget.CheckBox checkBoxFirst;
    public final android.widget.CheckBox checkBoxSecond;
    public final android.widget.Button buttonThird;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.CheckBox checkBoxThird;
    public final android.widget.Button buttonFourth;
    public final android.widget.TextView textFirst;
    public final android.widget.TextView textSecond;
    public final android.widget.TextView textThird;
    public final android.widget.TextView textFourth;
    public final android.widget.TextView textFifth;
    public final android.widget.CheckBox checkBoxFourth;
    public final android.widget.CheckBox checkBoxFifth;
    public final android.widget.CheckBox checkBoxSixth;
    public final android.widget.TextView textSixth;
    public final android.widget.CheckBox checkBoxSeventh;


    /**
     * Stores each argument in the field with the same name. _localFieldCount goes to the base
     * class, and the subclass passes 1 for the header. Adding a view means extending this
     * parameter list and the subclass's argument list in the same order.
     */
    protected SliderSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardFirst
        , androidx.cardview.widget.CardView cardSecond
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.cardview.widget.CardView cardThird
        , android.widget.TextView textTitle
        , androidx.cardview.widget.CardView cardFourth
        , com.torvovik.yoto.view.YotoDiscreteSlider sliderVolume
        , NestedPageHeaderBinding includedHeader
        , android.widget.Button buttonFirst
        , android.view.View dividerView
        , androidx.constraintlayout.widget.ConstraintLayout layoutContent
        , android.widget.Button buttonSecond
        , android.widget.CheckBox checkBoxFirst
        , android.widget.CheckBox checkBoxSecond
        , android.widget.Button buttonThird
        , android.widget.ProgressBar progressBar
        , android.widget.CheckBox checkBoxThird
        , android.widget.Button buttonFourth
        , android.widget.TextView textFirst
        , android.widget.TextView textSecond
        , android.widget.TextView textThird
        , android.widget.TextView textFourth
        , android.widget.TextView textFifth
        , android.widget.CheckBox checkBoxFourth
        , android.widget.CheckBox checkBoxFifth
        , android.widget.CheckBox checkBoxSixth
        , android.widget.TextView textSixth
        , android.widget.CheckBox checkBoxSeventh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.recyclerView = recyclerView;
        this.cardThird = cardThird;
        this.textTitle = textTitle;
        this.cardFourth = cardFourth;
        this.sliderVolume = sliderVolume;
        this.includedHeader = includedHeader;
        this.buttonFirst = buttonFirst;
        this.dividerView = dividerView;
        this.layoutContent = layoutContent;
        this.buttonSecond = buttonSecond;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.buttonThird = buttonThird;
        this.progressBar = progressBar;
        this.checkBoxThird = checkBoxThird;
        this.buttonFourth = buttonFourth;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.checkBoxFourth = checkBoxFourth;
        this.checkBoxFifth = checkBoxFifth;
        this.checkBoxSixth = checkBoxSixth;
        this.textSixth = textSixth;
        this.checkBoxSeventh = checkBoxSeventh;
    }
    /**
     * Passes DataBindingUtil's current default component, so adapters from a component set with
     * setDefaultComponent apply here.
     */
    public static SliderSettingsBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SliderSettingsBinding inflateWithComponent(LayoutInflater inflater,
            Object bindingComponent) {
        // Inflates LayoutIds.slider_settings with a null parent and without attaching it, so the
        // caller places getRoot() itself. The cast relies on the layout's generated binding
        // extending SliderSettingsBinding.
        return (SliderSettingsBinding)ViewDataBinding.inflateInternal(inflater
            , LayoutIds.slider_settings
            , null
            , false
            , bindingComponent
        );
    }
}
