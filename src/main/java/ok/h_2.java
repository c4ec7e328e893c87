/*
 * List-backed g_2 whose constructor keeps the given list itself, so later changes to that list
 * show in isEmpty, iterator and lookups; B scans via g_2.b_2.a, and q0 checks that B is non-null.
 */
package ok;

import java.util.Iterator;
import java.util.List;

public final class h_2 implements g_2 {
    private final List<c_2> w;

    public h_2(List<? extends c_2> annotations) {
        w = (List<c_2>) annotations;
    }

    @Override
    public c_2 B(ml.c_2 fqName) {
        return g_2.b_2.a(this, fqName);
    }

    @Override
    public boolean isEmpty() {
        return w.isEmpty();
    }

    @Override
    public Iterator<c_2> iterator() {
        return w.iterator();
    }

    @Override
    public boolean q0(ml.c_2 fqName) {
        return g_2.b_2.b(this, fqName);
    }

    @Override
    public String toString() {
        return w.toString();
    }
}
