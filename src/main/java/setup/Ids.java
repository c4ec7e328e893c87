package setup;

/**
 * First-generation setup view ids under the names the v1 setup activities use.
 */
public final class Ids {
    public static final int backLayout = R.id.backLayout;
    public static final int deviceButton = R.id.deviceButton;
    public static final int passwordField = R.id.passwordField;
    public static final int progressView = R.id.progressView;
    public static final int pulseView = R.id.pulseView;
    public static final int ssidText = R.id.ssidText;
    public static final int titleTextView = R.id.titleTextView;

    private Ids() {
    }
}
