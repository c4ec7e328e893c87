/*
 * Stateless singleton reached through w: K returns itself, c always returns null, l returns the
 * initial value without calling the operation, v returns its argument unchanged, and hashCode is
 * always 0.
 */
package oj;

import java.io.Serializable;

import wj.p_2;

public final class h_2 implements g_2, Serializable {
    public static final h_2 w = new h_2();

    private h_2() {}

    @Override
    public g_2 K(g_2.c_2<?> key) {
        return this;
    }

    @Override
    public <E extends g_2.b_2> E c(g_2.c_2<E> key) {
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public <R> R l(R initial, p_2<? super R, ? super g_2.b_2, ? extends R> operation) {
        return initial;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public g_2 v(g_2 context) {
        return context;
    }
}
