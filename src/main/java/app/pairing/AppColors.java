package app.pairing;

/**
 * Set-up colours under the names the find-out-why page uses (R lookups).
 */
public final class AppColors {
    private AppColors() {
    }

    public static final int statusBar = R.color.setup_status_bar;
}
