/*
 * Abstract binding for the setup code-entry screen. It covers a scroll view and a main layout
 * holding a title, an included setup header, save and close buttons, and six EditText fields
 * popcode1 to popcode6. Callers get an instance through the static inflate methods, which inflate
 * the setupEdit layout with the default or a given binding component. The view-model setter is
 * left to a subclass.
 */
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

public abstract class SetupEditBinding extends ViewDataBinding {
    public final Button closeButton;
    public final EditText popcode3;
    public final EditText popcode1;
    public final SetupHeaderBinding header;
    public final EditText popcode2;
    protected EnterCodeViewModel mViewModel;
    public final EditText popcode6;
    public final EditText popcode4;
    public final ConstraintLayout mainLayout;
    public final Button saveButton;
    public final ScrollView scrollView;
    public final EditText popcode5;
    public final TextView title;

    public abstract void setViewModel(EnterCodeViewModel viewModel);

    /**
     * A subclass passes every view once, and the fields are final, so none can be replaced after
     * construction. The code fields come last, in order 1 to 6.
     */
    protected SetupEditBinding(Object _bindingComponent, View _root, int _localFieldCount, Button closeButton, ConstraintLayout mainLayout, ScrollView scrollView,
                               TextView title, SetupHeaderBinding header, Button saveButton, EditText popcode1, EditText popcode2,
                               EditText popcode3, EditText popcode4, EditText popcode5, EditText popcode6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.mainLayout = mainLayout;
        this.scrollView = scrollView;
        this.title = title;
        this.header = header;
        this.saveButton = saveButton;
        this.popcode1 = popcode1;
        this.popcode2 = popcode2;
        this.popcode3 = popcode3;
        this.popcode4 = popcode4;
        this.popcode5 = popcode5;
        this.popcode6 = popcode6;
    }

    public static SetupEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the application's default binding component, so its binding adapters apply
        // during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SetupEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // ViewDataBinding performs the inflation and creates the binding; the cast requires the
        // setupEdit layout to produce a SetupEditBinding.
        return (SetupEditBinding) inflateInternal(inflater, LayoutIds.setupEdit, root, attachToRoot, component);
    }
}
