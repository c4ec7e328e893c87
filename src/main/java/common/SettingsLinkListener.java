package common;

/**
 * What a settings web page reports through the MobileJsBridge: a link it wants opened, and a
 * card it shows being dismissed or tapped.
 */
public interface SettingsLinkListener {
    void onLinkClicked(String url);

    void onCardDismissed(String cardId);

    void onCardTapped(String cardId);
}
