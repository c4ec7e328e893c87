package voice;

import com.torvovik.yoto.R;

/**
 * Titles of the messages the recordings list shows.
 */
public final class MessageIds {
    public static final int ERROR_TITLE = R.string.voice_message_title;

    private MessageIds() {}
}
