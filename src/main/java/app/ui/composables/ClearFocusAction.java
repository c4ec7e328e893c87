/*
 * Adapts a FocusRequester to a no-argument Function0: invoke() calls e() on the stored requester
 * and returns Unit, so it can serve as the back icon button's onClick.
 */
package app.ui.composables;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClearFocusAction extends Lambda implements Function0 {
    final FocusRequester focusManager;

    ClearFocusAction(FocusRequester focusRequester) {
        super(0);
        this.focusManager = focusRequester;
    }

    @Override
    public Object invoke() {
        clearFocus();
        return Unit.INSTANCE;
    }

    public final void clearFocus() {
        this.focusManager.e();
    }
}
