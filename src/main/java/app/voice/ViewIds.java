/*
 * Holds the view ids the voice binding classes look up, one constant per id, each named exactly as
 * its resource so the layouts can be searched by the constant's name. The list is alphabetical,
 * not grouped by layout, so nothing here tells which layout a given view belongs to.
 */
package app.voice;

import com.torvovik.yoto.R;

/**
 * View ids of the voice layouts that the binding classes look up.
 */
public final class ViewIds {
    public static final int action_button = R.id.action_button;
    public static final int animation = R.id.animation;
    public static final int back_button = R.id.back_button;
    public static final int body = R.id.body;
    public static final int bottom_bar = R.id.bottom_bar;
    /**
     * cancel_button, confirm_button and close_button are separate ids from input_cancel_button,
     * input_confirm_button and player_close_button; binding code must use the one in its own
     * layout.
     */
    public static final int cancel_button = R.id.cancel_button;
    public static final int check_box = R.id.check_box;
    public static final int close_button = R.id.close_button;
    public static final int confirm_button = R.id.confirm_button;
    public static final int container = R.id.container;
    public static final int content_frame = R.id.content_frame;
    public static final int controls_bar = R.id.controls_bar;
    public static final int controls_title = R.id.controls_title;
    /**
     * divider, divider_line and item_separator are three distinct ids, not aliases.
     */
    public static final int divider = R.id.divider;
    public static final int divider_line = R.id.divider_line;
    public static final int favorite_toggle = R.id.favorite_toggle;
    public static final int first_button = R.id.first_button;
    public static final int footer = R.id.footer;
    public static final int forward_button = R.id.forward_button;
    public static final int fourth_button = R.id.fourth_button;
    public static final int header = R.id.header;
    public static final int icon = R.id.icon;
    public static final int input_cancel_button = R.id.input_cancel_button;
    public static final int input_confirm_button = R.id.input_confirm_button;
    public static final int input_field = R.id.input_field;
    public static final int input_layout = R.id.input_layout;
    public static final int item_separator = R.id.item_separator;
    public static final int list = R.id.list;
    public static final int menu_button = R.id.menu_button;
    public static final int message_text = R.id.message_text;
    public static final int next_button = R.id.next_button;
    public static final int panel = R.id.panel;
    /**
     * play_button and play_pause_button are different ids, as are rewind_button, skip_button,
     * forward_button and next_button.
     */
    public static final int play_button = R.id.play_button;
    public static final int play_pause_button = R.id.play_pause_button;
    public static final int player_close_button = R.id.player_close_button;
    public static final int rewind_button = R.id.rewind_button;
    public static final int second_button = R.id.second_button;
    public static final int seek_view = R.id.seek_view;
    public static final int skip_button = R.id.skip_button;
    public static final int subtitle = R.id.subtitle;
    public static final int third_button = R.id.third_button;
    public static final int thumbnail = R.id.thumbnail;
    public static final int timer = R.id.timer;
    /**
     * title, title_text, track_title and controls_title are four different ids, as are track_time
     * and track_duration, so picking a near name looks up another view.
     */
    public static final int title = R.id.title;
    public static final int title_text = R.id.title_text;
    public static final int track_duration = R.id.track_duration;
    public static final int track_time = R.id.track_time;
    public static final int track_title = R.id.track_title;

    private ViewIds() {}
}
