/*
 * Copies eight view ids from this package's R class under the resource names, for finding the
 * label, seek bar, value label, step buttons and other parts once the discrete slider layout is
 * inflated.
 */
package res;

/**
 * View ids inside the discrete slider's layout.
 */
public final class Ids {
    private Ids() {}

    public static final int decreaseButton = R.id.decreaseButton;
    public static final int discreet_slider_label = R.id.discreet_slider_label;
    public static final int discreet_slider_layout = R.id.discreet_slider_layout;
    public static final int discreet_slider_seekbar = R.id.discreet_slider_seekbar;
    public static final int discreet_slider_value_label = R.id.discreet_slider_value_label;
    public static final int discreet_spectrum = R.id.discreet_spectrum;
    public static final int header = R.id.header;
    public static final int increaseButton = R.id.increaseButton;
}
