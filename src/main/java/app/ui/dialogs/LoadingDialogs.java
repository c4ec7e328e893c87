/*
 * Shows a full-screen, non-cancelable loading overlay with a tinted spinner and a message, and
 * shows plain long toasts. A caller keeps the Dialog that showLoading returns and passes it back
 * on later calls so that one instance is reused.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.res.Colors;
import app.ui.res.HeaderLayoutIds;
import app.ui.res.Ids;

public class LoadingDialogs {
    public static Dialog showLoading(final Context context, final String msg, Dialog dialog) {
        // Reuse path: only the text changes and the existing dialog is shown again, so the layout
        // and window setup below run once per instance.
        if (dialog != null) {
            TextView tv = dialog.findViewById(Ids.loadingMessage);
            tv.setText(msg);
            dialog.show();
            return dialog;
        }

        dialog = new Dialog(context, context.getApplicationInfo().theme);
        dialog.setContentView(HeaderLayoutIds.loadingDialog);

        // Back and outside taps do nothing, so the caller has to dismiss the dialog.
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        wlmp.x = 0;
        wlmp.y = 0;
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlmp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlmp.gravity = Gravity.CENTER;
        wlmp.dimAmount=0.0f;
        wlmp.flags = (WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        ProgressBar pb = dialog.findViewById(Ids.loadingProgress);
        Resources res = context.getResources();
        // SRC_IN keeps the spinner's shape and replaces its colour with the tint.
        pb.getIndeterminateDrawable().setColorFilter(res.getColor(Colors.loadingProgressTint), PorterDuff.Mode.SRC_IN);
        pb.setIndeterminate(true);

        TextView tv = dialog.findViewById(Ids.loadingMessage);
        tv.setText(msg);

        // Returned without show(); the caller either shows it or passes it back here, which shows
        // it.
        return dialog;
    }

    public static void showToast(final Context context, final String msg) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

}
