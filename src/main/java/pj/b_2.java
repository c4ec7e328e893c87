/*
 * Static entry points that forward two continuation helpers to c_2 and the suspension marker to
 * d_2.
 */
package pj;

import wj.p_2;

public final class b_2 extends d_2 {
    public static oj.d_2 a(p_2 block, Object receiver, oj.d_2 completion) {
        return c_2.a(block, receiver, completion);
    }

    public static oj.d_2 b(oj.d_2 completion) {
        return c_2.b(completion);
    }

    public static Object c() {
        return d_2.c();
    }
}
