/*
 * Abstract binding holder for a setup screen with a title, a subtitle, a button and an included
 * header binding. A concrete subclass fills these fields from the inflated layout and supplies the
 * view-model setter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pairing.ContactUsViewModel;

public abstract class SetupButtonBinding extends ViewDataBinding {
    public final Button button;
    public final SetupHeaderBinding header;
    protected ContactUsViewModel mViewModel;
    public final TextView subtitleView;
    public final TextView titleView;

    public abstract void setViewModel(ContactUsViewModel viewModel);

    /**
     * Receives views already resolved by the subclass. The header is itself a child binding, not a
     * plain view.
     */
    protected SetupButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, TextView titleView, TextView subtitleView, SetupHeaderBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.header = header;
    }
}
