package app.ui.res;

import com.torvovik.yoto.R;

/** Layouts the shared dialogs inflate. */
public final class HeaderLayoutIds {
    public static final int loadingDialog = R.layout.dialog_loading;
}
