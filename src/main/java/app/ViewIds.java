/*
 * Aliases the view ids of the player settings screens' layouts, each field copying one R.id value.
 * With no import, R here resolves to the class of that name in package app. The class holds no
 * state and has no instances.
 */
package app;

/**
 * View ids of the player settings screens (the R lookups their bindings and fragments use).
 */
public final class ViewIds {
    /**
     * Only the static fields are used; the class is never instantiated.
     */
    private ViewIds() {}

    /**
     * Fields run in alphabetical order, not grouped by layout.
     */
    public static final int button_page_action = R.id.button_page_action;
    public static final int button_page_icon = R.id.button_page_icon;
    public static final int button_page_message = R.id.button_page_message;
    public static final int button_page_title = R.id.button_page_title;
    public static final int card = R.id.card;
    public static final int card_footer = R.id.card_footer;
    public static final int card_header = R.id.card_header;
    public static final int card_subtitle = R.id.card_subtitle;
    public static final int card_thumbnail = R.id.card_thumbnail;
    public static final int card_title = R.id.card_title;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_icon = R.id.progress_icon;
    public static final int progress_message = R.id.progress_message;
    /**
     * Each id resolves only inside the layout that declares it; a lookup in any other layout
     * returns null.
     */
    public static final int progress_retry_button = R.id.progress_retry_button;
    public static final int progress_title = R.id.progress_title;
    public static final int radio_button = R.id.radio_button;
    public static final int switch_icon = R.id.switch_icon;
    public static final int switch_subtitle = R.id.switch_subtitle;
    public static final int switch_title = R.id.switch_title;
    public static final int switch_toggle = R.id.switch_toggle;
    public static final int trailing_icon = R.id.trailing_icon;
    public static final int web_page_icon = R.id.web_page_icon;
    public static final int web_page_title = R.id.web_page_title;
    public static final int web_view = R.id.web_view;
}
