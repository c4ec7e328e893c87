package app.ui.res;

import com.torvovik.yoto.R;

/** Colours the shared dialogs use. */
public final class Colors {
    public static final int loadingProgressTint = R.color.loading_progress_tint;
}
