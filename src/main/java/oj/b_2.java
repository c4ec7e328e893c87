/*
 * Key that pairs a cast function w with a root key x; a(key) accepts this key or that root, and b
 * applies w to an element.
 */
package oj;

import wj.l_2;

public abstract class b_2<B extends g_2.b_2, E extends B> implements g_2.c_2<E> {
    private final l_2<g_2.b_2, E> w;
    private final g_2.c_2<?> x;

    public b_2(g_2.c_2<B> baseKey, l_2<? super g_2.b_2, ? extends E> safeCast) {
        w = (l_2<g_2.b_2, E>) (l_2) safeCast;
        // Taking a b_2 base key's own root keeps x from ever being a b_2 instance.
        x = baseKey instanceof b_2 ? ((b_2) baseKey).x : baseKey;
    }

    public final boolean a(g_2.c_2<?> key) {
        return key == this || x == key;
    }

    public final E b(g_2.b_2 element) {
        return (E) w.m(element);
    }
}
