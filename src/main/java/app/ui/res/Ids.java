package app.ui.res;

import com.torvovik.yoto.R;

/** View ids inside the shared dialogs' layouts. */
public final class Ids {
    public static final int loadingMessage = R.id.loading_message;
    public static final int loadingProgress = R.id.loading_progress;
}
