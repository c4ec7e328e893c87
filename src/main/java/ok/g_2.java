/*
 * Iterable collection of c_2 values looked up by ml.c_2 name. a_2 owns one shared empty instance
 * and a factory that returns it for empty lists and wraps any other list in h_2. b_2 holds the
 * default lookups: a finds the first element whose f() matches, and b tests whether B finds
 * anything.
 */
package ok;

import java.util.Iterator;
import java.util.List;

import lj.r_2;

import xj.o_2;

public interface g_2 extends Iterable<c_2>, yj.a_2 {
    /**
     * As an interface field, r gives every implementer the single a_2 instance.
     */
    a_2 r = a_2.a;

    c_2 B(ml.c_2 fqName);

    boolean isEmpty();

    boolean q0(ml.c_2 fqName);

    final class a_2 {
        static final a_2 a = new a_2();
        private static final g_2 b = new g_2() {
            @Override
            public c_2 B(ml.c_2 fqName) {
                return null;
            }

            @Override
            public boolean isEmpty() {
                return true;
            }

            @Override
            public Iterator<c_2> iterator() {
                return r_2.<c_2>j().iterator();
            }

            @Override
            public boolean q0(ml.c_2 fqName) {
                return g_2.b_2.b(this, fqName);
            }

            @Override
            public String toString() {
                return "EMPTY";
            }
        };

        private a_2() {}

        public final g_2 a(List<? extends c_2> annotations) {
            // An empty list always yields the shared instance b, never a new h_2.
            return annotations.isEmpty() ? b : new h_2(annotations);
        }

        public final g_2 b() {
            return b;
        }
    }

    final class b_2 {
        public static c_2 a(g_2 annotations, ml.c_2 fqName) {
            Iterator<c_2> iterator = annotations.iterator();
            // Scans in order and returns the first match, so with duplicate names the earliest
            // wins; an exhausted iterator returns null.
            while (true) {
                Object annotation;
                if (iterator.hasNext()) {
                    annotation = iterator.next();
                    if (!o_2.a(((c_2) annotation).f(), fqName)) {
                        continue;
                    }
                } else {
                    annotation = null;
                }
                return (c_2) annotation;
            }
        }

        public static boolean b(g_2 annotations, ml.c_2 fqName) {
            return annotations.B(fqName) != null;
        }
    }
}
