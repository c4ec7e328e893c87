/*
 * Abstract binding for the setup close screen, holding a title, a subtitle, an icon, a close
 * button and an included icon-header binding. Callers use the static inflate methods. The
 * three-argument form supplies the default binding component and delegates to the four-argument
 * form, which inflates the setupClose layout and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.pairing.ConnectWifiSuccessViewModel;
import app.pairing.LayoutIds;

public abstract class SetupCloseBinding extends ViewDataBinding {
    public final Button closeButton;
    public final ItemIconBaseBinding header;
    public final ImageView icon;
    protected ConnectWifiSuccessViewModel mViewModel;
    public final TextView subtitleView;
    public final TextView titleView;

    public abstract void setViewModel(ConnectWifiSuccessViewModel viewModel);

    protected SetupCloseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button closeButton, TextView titleView, TextView subtitleView, ImageView icon, ItemIconBaseBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.icon = icon;
        this.header = header;
    }

    public static SetupCloseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Using the default component means any binding adapters it provides apply to this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SetupCloseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only when the setupClose layout yields a SetupCloseBinding; any other
        // binding type throws ClassCastException.
        return ((SetupCloseBinding) inflateInternal(inflater, LayoutIds.setupClose, root, attachToRoot, component));
    }
}
