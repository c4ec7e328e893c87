/*
 * Static helpers that take the View, EditText or NavController they act on as their first
 * argument: visibility changes and a fade-in, dp-to-pixel and duration formatting, main-thread
 * posting, keyboard hiding, and guarded navigation. Within this class, only navigateSafely calls
 * navigate(); navigateWithDefaults$default only resolves its default args and then delegates to
 * it.
 */
package navigation;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;



public final class ViewUtils {
    /**
     * Counts whole seconds only, dropping leftover milliseconds. Under an hour the result is m:ss,
     * e.g. 125000 ms → 2:05; from an hour on it is hh:mm:ss, e.g. 3723000 ms → 01:02:03.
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
        Intrinsics.checkNotNullParameter($this$fadeIn, "<this>");
        // Alpha is reset to 0 so the fade always starts fully transparent. animTime
        // is in milliseconds.
        $this$fadeIn.setVisibility(View.VISIBLE);
        $this$fadeIn.setAlpha(0.0F);
        $this$fadeIn.animate().setDuration(animTime).alpha(1.0F);
    }

    /**
     * Uses the system display density, not an app Context's: 10 dp at density 2.625 is 26.25,
     * rounded to 26 px.
     */
    public static final int dpToPx(int $this$dpToPx) {
        Resources system = Resources.getSystem();
        float px = $this$dpToPx * system.getDisplayMetrics().density;
        return MathKt.roundToInt(px);
    }

    public static final void hide(View $this$hide) {
        Intrinsics.checkNotNullParameter($this$hide, "<this>");
        // GONE frees the view's layout space.
        $this$hide.setVisibility(View.GONE);
    }

    /**
     * When bit 2 of mask is set, args counts as not supplied and is replaced by null, whatever was
     * passed; marker is ignored. Callers here pass mask 2, so this amounts to navigateSafely(nav,
     * id, null).
     */
    public static void navigateWithDefaults$default(NavController navController, int destinationId, Bundle args, int mask, Object marker) {
        if ((mask & 2) != 0) {
            args = null;
        }

        navigateSafely(navController, destinationId, args);
    }

    /**
     * True for INVISIBLE as well as GONE: anything other than VISIBLE counts.
     */
    public static final boolean isGone(View $this$isGone) {
        Intrinsics.checkNotNullParameter($this$isGone, "<this>");
        boolean gone;
        if ($this$isGone.getVisibility() == View.VISIBLE) {
            gone = false;
        } else {
            gone = true;
        }

        return gone;
    }

    /**
     * The call is always queued, even from the main thread, so unit runs on a later loop pass
     * rather than inline; a new Handler is made for each call.
     */
    public static final void postToMain(final Function0<Unit> unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
       (new Handler(Looper.getMainLooper())).post(
           () -> postToMain$lambda$3(unit)
       );
    }

    private static final void postToMain$lambda$3(Function0 $unit) {
        Intrinsics.checkNotNullParameter($unit, "$unit");
        $unit.invoke();
    }

    public static final void hideKeyboard(EditText $this$hideKeyboard) {
        Intrinsics.checkNotNullParameter($this$hideKeyboard, "<this>");
        Context context = $this$hideKeyboard.getContext();
        InputMethodManager manager = null;
        Object systemService;
        if (context != null) {
            // The same service as Context.INPUT_METHOD_SERVICE.
            systemService = context.getSystemService("input_method");
        } else {
            systemService = null;
        }

        // A null context, or a service that is not an InputMethodManager, leaves manager null and
        // the keyboard as it is.
        if (systemService instanceof InputMethodManager) {
            manager = (InputMethodManager) systemService;
        }

        if (manager != null) {
            manager.hideSoftInputFromWindow($this$hideKeyboard.getWindowToken(), 0);
        }

    }

    /**
     * Returns without navigating when getCurrentDestination() or getAction(destinationId) gives null,
     * when no parent is found, or when findNode() finds nothing for the action. Only then does navigate() run.
     */
    public static final void navigateSafely(NavController $this$navigateSafely, int destinationId ,  Bundle args) {
        Intrinsics.checkNotNullParameter($this$navigateSafely, "<this>");
        NavDestination currentNode = $this$navigateSafely.getCurrentDestination();
        if (currentNode == null) {
            return;
        }

        NavAction action = currentNode.getAction(destinationId);
        // A repeated event, arriving after the first has already left the screen, finds no action
        // and is dropped here instead of reaching navigate(), which throws
        // IllegalArgumentException for ids it cannot resolve from the current destination.
        if (action != null) {
            int destId = action.getDestinationId();
            // A NavGraph serves as its own parent; any other node uses getParent().
            NavGraph parent = currentNode instanceof NavGraph ? (NavGraph)currentNode : currentNode.getParent();
            if (parent == null) {
                return;
            }

            if (parent.findNode(destId) == null) {
                return;
            }
            // Navigates by the action id rather than destId; args go to the destination.
            $this$navigateSafely.navigate(destinationId, args);
        }


    }

    public static final void makeInvisible(View $this$makeInvisible) {
        Intrinsics.checkNotNullParameter($this$makeInvisible, "<this>");
        // INVISIBLE keeps layout space, unlike hide().
        $this$makeInvisible.setVisibility(View.INVISIBLE);
    }

    public static final void show(View $this$show) {
        Intrinsics.checkNotNullParameter($this$show, "<this>");
        $this$show.setVisibility(View.VISIBLE);
    }


}
