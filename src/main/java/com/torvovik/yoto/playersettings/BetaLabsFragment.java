/*
 * Shows a device's web page in a WebView under a toolbar with a back arrow. onCreateView inflates
 * the binding. onViewCreated then reads the "deviceId" argument, wires the toolbar and calls
 * setupWebView, which builds the page address from deviceId. loadBetaLabsUrl appends the view
 * model's access token and loads the page only when the view model reports a logged-in user. The
 * PlayerViewModel comes lazily through ViewModelResolver, with the fragment as its store owner.
 */
package com.torvovik.yoto.playersettings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import ui.binding.WebViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import res.DrawableIds;
import app.playerconfig.PlayerViewModel;

public final class BetaLabsFragment extends Fragment {
    private WebViewBinding binding;
    /**
     * Resolved on the first getViewModel call. NONE does no locking, so reads must stay on one
     * thread.
     */
    private final Lazy viewModelDelegate;
    /**
     * Stays empty unless onViewCreated finds a "deviceId" argument, and the page address is then
     * built with an empty id.
     */
    private String deviceId;

    public BetaLabsFragment() {
        super();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, fragmentProvider, null, null));
        this.deviceId = "";
    }

    private final PlayerViewModel getViewModel() {
        return (PlayerViewModel)this.viewModelDelegate.getValue();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private final void setupWebView() {
        this.binding.webView.setWebViewClient(new WebViewClient());
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.getSettings().setDomStorageEnabled(true);
        // Must run after onViewCreated has copied the argument into deviceId, or the empty default
        // is used.
        this.loadBetaLabsUrl("https://mobile.torvovik.com/yoto/" + this.deviceId + "/beta");
    }

    private final void loadBetaLabsUrl(String url) {
        try {
            // The token is read before the login check, so a failure there also lands in the catch
            // and is logged.
            String urlString = url + "#access_token=" + this.getViewModel().getAccessToken();
            if (this.getViewModel().isLoggedIn()) {
                WebView webview = this.binding.webView;
                webview.loadUrl(urlString);
                webview.clearHistory();
                webview.clearView();
                // Once the cookies are gone, load the page again so it starts a fresh session.
                CookieManager.getInstance().removeAllCookies(removed -> reloadWebView(webview, urlString, removed));
            }
        } catch (Exception e) {
            this.getViewModel().logException(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container, so the returned root is not attached here; the fragment
        // manager attaches it.
        WebViewBinding inflated = WebViewBinding.inflate(this.getLayoutInflater());
        this.binding = inflated;
        View root = this.binding.getRoot();
        return root;
    }

    private static final void onNavigationClick(BetaLabsFragment fragment, View view) {
        // The toolbar arrow behaves exactly like the system back action.
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        String argumentDeviceId;
        if (arguments != null) {
            argumentDeviceId = arguments.getString("deviceId");
        } else {
            argumentDeviceId = null;
        }

        if (argumentDeviceId != null) {
            this.deviceId = argumentDeviceId;
        }

        // The navigation icon and listener are set here because the binding only exists once
        // onCreateView has run.
        this.binding.includedHeader.toolbar.setNavigationIcon(ResourcesCompat.getDrawable(this.getResources(), DrawableIds.ic_back, null));
        this.binding.includedHeader.toolbar.setNavigationOnClickListener(clickedView -> onNavigationClick(this, clickedView));
        this.setupWebView();
    }

    /**
     * Loads the page again whatever the removal result says; the flag is not consulted.
     */
    private static final void reloadWebView(WebView webview, String urlString, Boolean removed) {
        webview.loadUrl(urlString);
        webview.reload();
    }
}
