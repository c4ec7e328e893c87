package app.voice;

import com.torvovik.yoto.R;

/**
 * Layouts of the voice screens that the binding classes inflate.
 */
public final class LayoutIds {
    public static final int dialog = R.layout.recording_parent;
    public static final int playlist = R.layout.recordings_list;
    public static final int button_row = R.layout.recording_sheet;
    public static final int input_dialog = R.layout.rename_recording_dialog;
    public static final int player_controls = R.layout.recorder_controls;

    private LayoutIds() {}
}
