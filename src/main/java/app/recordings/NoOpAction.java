/*
 * Shared zero-argument action given as the button handler of the playlist-full dialog. performNoOp
 * is empty, so invoking the action only returns Unit.
 */
package app.recordings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Dismiss handler for the "playlist full" dialog.
final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        performNoOp();
        return Unit.INSTANCE;
    }

    public final void performNoOp() {
    }
}
