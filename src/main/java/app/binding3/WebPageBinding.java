/*
 * Declares the abstract data binding for a web page layout, holding references to its web view,
 * the included toolbar binding, the coordinator layout and the scroll view. The static inflate
 * routes through DataBindingUtil's default component and inflateInternal with
 * LayoutIds.mainLayoutId, then casts the result to this type. WebPageBindingImpl supplies the
 * views and the binding logic.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.activitystream.LayoutIds;

import com.torvovik.yoto.view.NestedWebView;

import toolbarbinding.IncludedToolbar;

/**
 * Auto generated binding class.
 */
public abstract class WebPageBinding extends ViewDataBinding {

    /**
     * The web view.
     */
    public final NestedWebView webView;

    /**
     * The top page header.
     */
    public final IncludedToolbar topPageHeader;

    /**
     * The coordinator layout.
     */
    public final CoordinatorLayout coordinatorLayout;

    /**
     * The scroll view.
     */
    public final NestedScrollView scrollView;

    /**
     * The views are assigned once here and stay fixed; _localFieldCount is handed to
     * ViewDataBinding, and WebPageBindingImpl passes 1 for the observed toolbar.
     */
    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedWebView webView, IncludedToolbar topPageHeader, CoordinatorLayout coordinatorLayout, NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.topPageHeader = topPageHeader;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
    }

    public static WebPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebPageBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if mainLayoutId's generated binding is a WebPageBinding subclass.
        return (WebPageBinding) inflateInternal(inflater, LayoutIds.mainLayoutId, root, attachToRoot, component);
    }
}
