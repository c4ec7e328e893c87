package navigation;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import kj.a0_2;

import n3.e_2;
import n3.j_2;

public final class ViewUtils {
    /**
     * Under one hour the format is "m:ss", e.g. 125000 gives "2:05". At one hour or more it is
     * "hh:mm:ss", e.g. 3725000 gives "01:02:05". Negative input gives negative fields.
     */
    public static final String formatDuration(long milliseconds) {
        if (milliseconds < TimeUnit.HOURS.toMillis(1)) {
            long mins = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
            long secs = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - 60 * mins;
            return String.format("%d:%02d", mins, secs);
        } else {
            long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
            long mins = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - hours * 60;
            long secs = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - hours * 3600 - mins * 60;
            return String.format("%02d:%02d:%02d", hours, mins, secs);
        }
    }

    public static final void fadeIn(View $this$fadeIn, int animTime) {
        xj.o_2.f($this$fadeIn, "<this>");
        // 0 is VISIBLE. Alpha is reset to 0 so the fade always starts fully transparent. animTime
        // is in milliseconds.
        $this$fadeIn.setVisibility(0);
        $this$fadeIn.setAlpha(0.0F);
        $this$fadeIn.animate().setDuration(animTime).alpha(1.0F);
    }

    /**
     * Uses the system display density, not a context's. For example, 16 dp at density 2.0 gives
     * 32.0 before conversion to int.
     */
    public static final int dpToPx(int $this$dpToPx) {
        Resources system = Resources.getSystem();
        float px = $this$dpToPx * system.getDisplayMetrics().density;
        return zj.a_2.c(px);
    }

    public static final void hide(View $this$hide) {
        xj.o_2.f($this$hide, "<this>");
        // 8 is GONE, which frees the view's layout space.
        $this$hide.setVisibility(8);
    }

    /**
     * Bit 2 of mask replaces args with null, so callers passing 2 always navigate without
     * arguments.
     */
    public static void navigateWithDefaults$default(j_2 navController, int destinationId, Bundle args, int mask, Object marker) {
        if ((mask & 2) != 0) {
            args = null;
        }

        navigateSafely(navController, destinationId, args);
    }

    public static final boolean isGone(View $this$isGone) {
        xj.o_2.f($this$isGone, "<this>");
        boolean gone;
        // Only VISIBLE (0) counts as not gone, so INVISIBLE views also report true.
        if ($this$isGone.getVisibility() == 0) {
            gone = false;
        } else {
            gone = true;
        }

        return gone;
    }

    /**
     * Always queued on the main looper, so it runs later even when called from the main thread.
     */
    public static final void postToMain(final wj.a_2<a0_2> unit) {
        xj.o_2.f(unit, "unit");
       (new Handler(Looper.getMainLooper())).post(
           () -> postToMain$lambda$3(unit)
       );
    }

    private static final void postToMain$lambda$3(wj.a_2 $unit) {
        xj.o_2.f($unit, "$unit");
        $unit.E();
    }

    public static final void hideKeyboard(EditText $this$hideKeyboard) {
        xj.o_2.f($this$hideKeyboard, "<this>");
        Context context = $this$hideKeyboard.getContext();
        InputMethodManager manager = null;
        Object systemService;
        if (context != null) {
            // A null context or a service that is not an InputMethodManager makes this a no-op.
            systemService = context.getSystemService("input_method");
        } else {
            systemService = null;
        }

        if (systemService instanceof InputMethodManager) {
            manager = (InputMethodManager) systemService;
        }

        if (manager != null) {
            manager.hideSoftInputFromWindow($this$hideKeyboard.getWindowToken(), 0);
        }

    }

    /**
     * Returns without navigating when A() or y(destinationId) gives null, when no parent is found,
     * or when T() finds nothing for b(). Only then does L() run.
     */
    public static final void navigateSafely(j_2 $this$navigateSafely, int destinationId ,  Bundle args) {
        xj.o_2.f($this$navigateSafely, "<this>");
        n3.n_2 currentNode = $this$navigateSafely.A();
        if (currentNode == null) {
            return;
        }

        e_2 action = currentNode.y(destinationId);
        if (action != null) {
            int destId = action.b();
            // An o_2 node serves as its own parent; any other node uses H().
            n3.o_2 parent = currentNode instanceof n3.o_2 ? (n3.o_2)currentNode : currentNode.H();
            if (parent == null) {
                return;
            }

            if (parent.T(destId) == null) {
                return;
            }
            $this$navigateSafely.L(destinationId, args);
        }


    }

    public static final void makeInvisible(View $this$makeInvisible) {
        xj.o_2.f($this$makeInvisible, "<this>");
        // 4 is INVISIBLE, which keeps layout space, unlike hide().
        $this$makeInvisible.setVisibility(4);
    }

    public static final void show(View $this$show) {
        xj.o_2.f($this$show, "<this>");
        $this$show.setVisibility(0);
    }


}
