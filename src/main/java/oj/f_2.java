/*
 * Both helpers pass block, receiver and completion to pj.b_2.a and its result to pj.b_2.b; a wraps
 * that d_2 in an i_2 with pj.b_2.c(), while b calls q on it at once with q_2.a(a0_2.a).
 */
package oj;

import kj.a0_2;
import kj.q_2;

import wj.p_2;

public final class f_2 {
    public static final <R, T> d_2<a0_2> a(p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver,
            d_2<? super T> completion) {
        return new i_2<>(pj.b_2.b(pj.b_2.a(block, receiver, completion)), pj.b_2.c());
    }

    public static final <R, T> void b(p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver,
            d_2<? super T> completion) {
        d_2 continuation = pj.b_2.b(pj.b_2.a(block, receiver, completion));
        q_2.a_2 companion = q_2.w;
        continuation.q(q_2.a(a0_2.a));
    }
}
