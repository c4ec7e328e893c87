package app.ui.res;

import com.torvovik.yoto.R;

/** Dialog themes the shared dialogs build with. */
public final class Styles {
    public static final int alertDialog = R.style.AlertDialogTheme;
    public static final int alertDialogAlternative = R.style.AlertDialogTheme_Alternative;
}
