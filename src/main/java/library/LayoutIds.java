package library;

/** Layouts of the player module's developer test page. */
public final class LayoutIds {
    public static final int activity_view_test = R.layout.activity_view_test;

    private LayoutIds() {}
}
