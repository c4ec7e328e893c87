package app.media;

import com.torvovik.yoto.R;

/** Layouts of the add-audio page and its stream URL dialog. */
public final class LayoutRes {
    public static final int card_page = R.layout.card_page;
    public static final int text_fields = R.layout.text_fields;

    private LayoutRes() {}
}
