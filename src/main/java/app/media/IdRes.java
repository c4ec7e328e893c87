package app.media;

import com.torvovik.yoto.R;

/** View ids of the add-audio page (card_page) and its stream URL dialog (text_fields), and the destinations it opens. */
public final class IdRes {
    public static final int card_content = R.id.card_content;
    public static final int card_arrow = R.id.card_arrow;
    public static final int card_view = R.id.card_view;
    public static final int card_icon = R.id.card_icon;
    public static final int card_footer = R.id.card_footer;
    public static final int card_title = R.id.card_title;
    public static final int card_subtitle = R.id.card_subtitle;
    public static final int compose_view = R.id.compose_view;
    public static final int card_progress = R.id.card_progress;
    public static final int input_field = R.id.input_field;
    public static final int title_view = R.id.title_view;
    public static final int subtitle_view = R.id.subtitle_view;
    public static final int input_layout = R.id.input_layout;
    public static final int error_view = R.id.error_view;
    public static final int primary_action = R.id.primary_action;
    public static final int footer_view = R.id.footer_view;
    public static final int playlistsDestination = R.id.playlistsDestination;
    public static final int uploadDestination = R.id.uploadDestination;

    private IdRes() {}
}
