/*
 * Abstract data-binding base for an item layout that exposes its views as final fields and holds a
 * V2SubscribeToNewsViewModel for a subclass to bind. The constructor stores two check boxes, four
 * text views, one button and the nested LinkCloseHeaderBinding used for the icon. It passes the
 * binding component, root and local field count to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvovik.yoto.v2link.V2SubscribeToNewsViewModel;

public abstract class BaseItemBinding extends ViewDataBinding {
    public final Button actionButton;
    public final CheckBox checkBox;
    public final TextView footer;
    public final LinkCloseHeaderBinding icon;
    public final TextView label;
    /**
     * Nothing here assigns this field; subclasses store the view model in their setModel
     * implementation.
     */
    protected V2SubscribeToNewsViewModel mSubscribeToNewsViewModel;
    public final CheckBox secondCheckBox;
    public final TextView subtitle;
    public final TextView title;

    public abstract void setModel(V2SubscribeToNewsViewModel subscribeToNewsViewModel);

    protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, TextView title, CheckBox secondCheckBox, TextView subtitle, LinkCloseHeaderBinding icon, TextView label, Button actionButton, TextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.title = title;
        this.secondCheckBox = secondCheckBox;
        this.subtitle = subtitle;
        this.icon = icon;
        this.label = label;
        this.actionButton = actionButton;
        this.footer = footer;
    }
}
