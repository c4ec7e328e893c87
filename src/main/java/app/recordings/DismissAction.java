/*
 * Shared zero-argument action passed as the button handler of the exceeded-chapters dialog.
 * performDismiss has an empty body, so invoking the action only returns Unit.
 */
package app.recordings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Dismiss handler for the "too many recordings" dialog.
final class DismissAction extends Lambda implements Function0 {
    public static final DismissAction INSTANCE = new DismissAction();

    DismissAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        performDismiss();
        return Unit.INSTANCE;
    }

    public final void performDismiss() {
    }
}
