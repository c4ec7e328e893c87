/*
 * Typed view holder for choice_layout: three radio options in a radio group under a nested page
 * header. Callers get an instance through inflate, which resolves the concrete binding for the
 * layout id. The fields are set once in the constructor and are final.
 */
package app.ui.layout;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;

import app.viewmodel.LayoutIds;

public abstract class ChoiceLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton alwaysDarkOption;
    @NonNull
    public final RadioButton systemSettingsOption;
    @NonNull
    public final RadioButton alwaysLightOption;
    @NonNull
    public final NestedPageHeaderBinding nestedHeader;
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * The parameter order does not follow the field order or names. choiceOne2 becomes
     * alwaysDarkOption, choiceTwo2 becomes alwaysLightOption, and choiceThree2 becomes
     * systemSettingsOption, so callers must pass the views in exactly this position.
     */
    protected ChoiceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton choiceOne2, RadioButton choiceTwo2, NestedPageHeaderBinding nestedView2, RadioGroup selectionChoices2, RadioButton choiceThree2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alwaysDarkOption = choiceOne2;
        this.alwaysLightOption = choiceTwo2;
        this.nestedHeader = nestedView2;
        this.radioGroup = selectionChoices2;
        this.systemSettingsOption = choiceThree2;
    }

    @NonNull
    public static ChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers without a custom component can use this
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates LayoutIds.choice_layout and returns its binding. The cast
        // assumes that layout is bound to a ChoiceLayoutBinding subclass.
        return (ChoiceLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.choice_layout, root, attachToRoot, component);
    }
}
