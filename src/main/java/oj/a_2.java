/*
 * Base element that stores its constructor key and returns it from getKey; K, c, l and v pass this
 * element and their arguments to the matching static helper in g_2.b_2.a_2.
 */
package oj;

import wj.p_2;

public abstract class a_2 implements g_2.b_2 {
    private final g_2.c_2<?> w;

    public a_2(g_2.c_2<?> key) {
        w = key;
    }

    @Override
    public g_2 K(g_2.c_2<?> key) {
        return g_2.b_2.a_2.c(this, key);
    }

    @Override
    public <E extends g_2.b_2> E c(g_2.c_2<E> key) {
        return g_2.b_2.a_2.b(this, key);
    }

    @Override
    public g_2.c_2<?> getKey() {
        return w;
    }

    @Override
    public <R> R l(R initial, p_2<? super R, ? super g_2.b_2, ? extends R> operation) {
        return g_2.b_2.a_2.a(this, initial, operation);
    }

    @Override
    public g_2 v(g_2 context) {
        return g_2.b_2.a_2.d(this, context);
    }
}
