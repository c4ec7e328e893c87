package app.databinding;

import app.pairing.EnterCodeViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.pairing.LayoutIds;

/**
 * Base binding for the setup edit layout. It holds the form's six text fields, its buttons, the
 * scroll container and the included header.
 */
public abstract class SetupEditBinding extends ViewDataBinding {
    public final Button closeButton;
    public final EditText emailField;
    public final EditText firstNameField;
    public final SetupHeaderBinding header;
    public final EditText lastNameField;
    protected EnterCodeViewModel mViewModel;
    public final EditText notesField;
    public final EditText phoneField;
    public final ConstraintLayout root;
    public final Button saveButton;
    public final ScrollView scrollView;
    public final EditText addressField;
    public final TextView title;

    public abstract void setViewModel(EnterCodeViewModel viewModel);

    /**
     * Subclass constructors must pass the views in exactly this order. Two of them are EditText
     * fields, so a swapped argument would still compile.
     */
    protected SetupEditBinding(Object _bindingComponent, View _root, int _localFieldCount, Button closeButton, ConstraintLayout root, ScrollView scrollView,
                               TextView title, SetupHeaderBinding header, Button saveButton, EditText firstNameField, EditText lastNameField,
                               EditText emailField, EditText phoneField, EditText addressField, EditText notesField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.root = root;
        this.scrollView = scrollView;
        this.title = title;
        this.header = header;
        this.saveButton = saveButton;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.addressField = addressField;
        this.notesField = notesField;
    }

    /**
     * Uses the default binding component.
     */
    public static SetupEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if LayoutIds.setupEdit inflates to a SetupEditBinding subclass.
     * Otherwise a ClassCastException is thrown.
     */
    @Deprecated
    public static SetupEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SetupEditBinding) inflateInternal(inflater, LayoutIds.setupEdit, root, attachToRoot, component);
    }
}
