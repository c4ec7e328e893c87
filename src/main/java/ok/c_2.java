/*
 * The helper a_2.a gets a descriptor via ul.a_2.e, treats it as absent when gm.k_2.m returns true,
 * and otherwise returns ul.a_2.d of it; both absent cases give null.
 */
package ok;

import em.e0_2;

import java.util.Map;

import nk.a1_2;

public interface c_2 {
    e0_2 a();

    Map<ml.f_2, sl.g_2<?>> b();

    ml.c_2 f();

    a1_2 j();

    final class a_2 {
        public static ml.c_2 a(c_2 annotation) {
            nk.e_2 descriptor = ul.a_2.e(annotation);
            ml.c_2 fqName = null;
            if (descriptor != null) {
                if (gm.k_2.m(descriptor)) {
                    descriptor = null;
                }
                if (descriptor != null) {
                    fqName = ul.a_2.d(descriptor);
                }
            }
            return fqName;
        }
    }
}
