package common;

import android.webkit.JavascriptInterface;

/**
 * The object a settings web page reaches as window.mobile: each call the page makes is passed on
 * to the listener.
 */
public final class MobileJsBridge {
    private final SettingsLinkListener listener;

    public MobileJsBridge(SettingsLinkListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onLinkClicked(String url) {
        listener.onLinkClicked(url);
    }

    @JavascriptInterface
    public void onCardDismissed(String cardId) {
        listener.onCardDismissed(cardId);
    }

    @JavascriptInterface
    public void onCardTapped(String cardId) {
        listener.onCardTapped(cardId);
    }
}
