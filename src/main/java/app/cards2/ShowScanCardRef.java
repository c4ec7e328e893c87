/*
 * A function reference that, when invoked, calls onScanRequested on the receiver given to the
 * constructor and returns Unit.INSTANCE. The receiver is typed Object, so one that is not a
 * MyOwnedCardsCallback fails with a ClassCastException only at invoke time.
 */
package app.cards2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.cards.sort.MyOwnedCardsCallback;



// function reference for the handler of the scan card dialog
final class ShowScanCardRef extends FunctionReferenceImpl implements Function0 {
    ShowScanCardRef(final Object receiver) {
        super(0, receiver, MyOwnedCardsCallback.class, "onScanRequested", "onScanRequested()V", 0);
    }

    @Override
    public Object invoke() {
        this.invokeShowScanDialog();
        return Unit.INSTANCE;
    }

    public final void invokeShowScanDialog() {
        ((MyOwnedCardsCallback) this.receiver).onScanRequested();
    }
}
