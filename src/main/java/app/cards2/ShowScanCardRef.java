package app.cards2;

import app.cards.sort.CardListCallback;

import kj.a0_2;

import xj.l_2;

// function reference for the handler of the scan card dialog
final class ShowScanCardRef extends l_2 implements wj.a_2 {
    ShowScanCardRef(final Object receiver) {
        super(0, receiver, CardListCallback.class, "showScanCardDialog", "showScanCardDialog()V", 0);
    }

    @Override
    public Object E() {
        this.invokeShowScanDialog();
        return a0_2.a;
    }

    /**
     * Casts this.x to CardListCallback, so anything else throws ClassCastException.
     */
    public final void invokeShowScanDialog() {
        ((CardListCallback) this.x).showScanCardDialog();
    }
}
