package app.library;

import com.torvovik.yoto.R;

/** Layouts of the player module that its view bindings inflate. */
public final class LayoutIds {
    public static final int simpleDialog = R.layout.dialog_simple_message;

    private LayoutIds() {}
}
