/*
 * Declares the included header binding and the WebView of the web view layout, and inflates that
 * layout through the data-binding library. WebViewWithHeaderBinding in this document fills the
 * protected constructor from its mapped views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.header.binding.NestedPageHeaderBinding;
import th.LayoutIds;

public abstract class WebViewBinding extends ViewDataBinding {
    public final NestedPageHeaderBinding includedHeader;
    public final WebView webView;


    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NestedPageHeaderBinding includedHeader
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
        this.webView = webView;
    }
    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WebViewBinding inflateWithComponent(LayoutInflater inflater,
            Object bindingComponent) {
        // Inflates LayoutIds.web_view with a null parent and without attaching it. The cast holds
        // only while the layout's generated binding extends WebViewBinding.
        return (WebViewBinding)ViewDataBinding.inflateInternal(inflater
            , LayoutIds.web_view
            , null
            , false
            , bindingComponent
        );
    }
}
