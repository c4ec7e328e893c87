/*
 * Shows a player's settings web page in a WebView. onCreateView must set the binding before
 * onViewCreated and onResume use it. onViewCreated reads the "url" and "deviceId" arguments,
 * stores the device id, and ties network status to which views are visible. It also sets up the
 * WebView's navigation, JavaScript and the "mobile" bridge, then loads the page. Each onResume
 * fetches a PlayerListener from Koin, notifies it, and loads the page again.
 */
package com.torvovik.yoto.playersettings;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import ui.binding.WebPageBinding;

import res.ColorIds;
import common.DeviceIdHolder;
import res.DrawableIds;
import common.MobileJsBridge;
import common.SettingsLinkListener;

import connection.ConnectionState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import app.ui.dialogs.PlayerListener;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import navigation.ViewUtils;

public final class V1PlayerSettingsFragment extends Fragment {
    /**
     * With LazyThreadSafetyMode.NONE the first getViewModel call builds the view model through
     * ViewModelInitializer, without locking, and later calls reuse it.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, new FragmentProvider(this), null, null));
    private PlayerListener navigator;
    /**
     * Null until onCreateView runs; every other method here reads it without a null check.
     */
    private WebPageBinding binding;
    /**
     * Null when the arguments lack "url"; isSameOrigin then never matches, so every navigation
     * leaves the WebView.
     */
    private String url;

    private final PlayerSettingsViewModel getViewModel() {
        return (PlayerSettingsViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Appends the user id as a fragment, so url "U" and id "42" give "U#access_token=42". Nothing
     * loads unless the view model reports the device compatible, and any exception is logged
     * rather than thrown.
     */
    private final void loadSettingsPage(String url) {
        try {
            String urlString = url + "#access_token=" + getViewModel().getUserId();
            if (getViewModel().isDeviceCompatible()) {
                final WebView webview = binding.webView;
                webview.stopLoading();
                webview.loadUrl(urlString);
                webview.clearHistory();
                webview.clearView();
                // Cookie removal runs asynchronously, so the page is loaded again and reloaded in
                // the callback, after the old cookies are gone.
                CookieManager.getInstance().removeAllCookies(value -> {
                    webview.loadUrl(urlString);
                    webview.reload();
                });
            }
        } catch (Exception exception) {
            getViewModel().logError(exception);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent, ignoring the arguments.
        WebPageBinding bind = WebPageBinding.inflate(getLayoutInflater());
        binding = bind;
        View root = bind.getRoot();
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webView.stopLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is looked up in the fragment's Koin scope on every resume, with no
        // qualifier or parameters.
        this.navigator = (PlayerListener) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null);
        PlayerListener playerListener = this.navigator;
        playerListener.onResume();
        // Because onResume follows onViewCreated, the first display loads the page twice.
        loadSettingsPage(this.url);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        this.url = arguments == null ? null : arguments.getString("url");
        Bundle arguments2 = getArguments();
        String deviceId = arguments2 != null ? arguments2.getString("deviceId") : null;
        // A missing device id is stored as an empty string rather than null.
        DeviceIdHolder.INSTANCE.setDeviceId(deviceId == null ? "" : deviceId);
        PlayerSettingsViewModel viewModel = getViewModel();

        LiveData networkStatus = viewModel.getNetworkStatus();
        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so
        // the binding is not touched afterwards.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

        // Show the settings page while connected, otherwise the router hint
        networkStatus.observe(viewLifecycleOwner, new FunctionObserver(new Function1() {
            @Override
            public Object invoke(Object obj) {
                ConnectionState connectionState = (ConnectionState) obj;
                if (connectionState.isConnected()) {
                    WebView webview = binding.webView;
                    ViewUtils.show(webview);

                    ImageView imageView = binding.icon;
                    ViewUtils.hide(imageView);

                    TextView textView = binding.titleText;
                    ViewUtils.hide(textView);
                } else {
                    WebView webview = binding.webView;
                    ViewUtils.hide(webview);

                    ImageView imageView = binding.icon;
                    ViewUtils.show(imageView);

                    TextView textView = binding.titleText;
                    ViewUtils.show(textView);
                }

                // Function1 must return a value, so Unit stands in for none.
                return Unit.INSTANCE;
            }
        }));
        binding.pageHeader.toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), DrawableIds.NAVIGATION_ICON, null));

        // Sends the toolbar's back arrow through the back-pressed dispatcher, so it acts like the
        // system back button.
        binding.pageHeader.toolbar.setNavigationOnClickListener(clickedView -> onNavigationIconClick(V1PlayerSettingsFragment.this, clickedView));
        // The client keeps same-origin navigation inside this WebView and hands other origins to
        // a browser.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String target) {
                if (isSameOrigin(V1PlayerSettingsFragment.this.url, target)) {
                    // Returning false lets the WebView load the same-origin URL itself.
                    return false;
                }
                try {
                    V1PlayerSettingsFragment.this.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                } catch (ActivityNotFoundException exception) {
                    getViewModel().logError(exception);
                }
                return true;
            }
        });
        // JavaScript must be enabled for the page to call the "mobile" bridge at all.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        SettingsLinkListener settingsLinkListener = new SettingsLinkListener() {
            @Override
            public void onLinkClicked(String url) {
                // Fixed tracking parameters are appended after a "?", and the result opens outside
                // the app.
                String modifiedUrl = url + "?utm_source=Acme_app&utm_medium=logged_in&utm_campaign=player_settings";
                V1PlayerSettingsFragment.this.requireActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(modifiedUrl)));
            }

            // Card dismiss and tap events from the page are accepted and ignored.
            @Override
            public void onCardDismissed(String cardId) {
            }

            @Override
            public void onCardTapped(String cardId) {
            }
        };
        MobileJsBridge mobileJsBridge = new MobileJsBridge(settingsLinkListener);
        // The page reaches the bridge as the JavaScript object named "mobile".
        binding.webView.addJavascriptInterface(mobileJsBridge, "mobile");
        loadSettingsPage(this.url);
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), ColorIds.STATUS_BAR_COLOR));
    }

    /**
     * Compares scheme and host without case, and ports exactly. A missing port reads as -1, so a
     * base with no port and a target naming 443 do not match. A null argument, or a base with no
     * scheme or host, gives false.
     */
    private static boolean isSameOrigin(String base, String target) {
        if (base == null || target == null) {
            return false;
        }
        Uri a = Uri.parse(base);
        Uri b = Uri.parse(target);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    private static final void onNavigationIconClick(V1PlayerSettingsFragment this$0, android.view.View view) {
        this$0.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
