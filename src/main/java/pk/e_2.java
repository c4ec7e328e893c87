/*
 * Takes a type computed for a class id and returns the type to use in its place. a_2 is the shared
 * singleton for this hook.
 */
package pk;

import em.m0_2;

import xj.o_2;

public interface e_2 {

    m0_2 a(ml.b_2 classId, m0_2 computedType);

    // Returns the computed type unchanged.
    final class a_2 implements e_2 {
        public static final e_2.a_2 a = new e_2.a_2();
        private a_2(){}
        @Override
        public m0_2 a(
            ml.b_2 classId,
            m0_2 computedType
        ) {
            o_2.f(classId, "classId");
            o_2.f(computedType, "computedType");
            return computedType;
        }
    }
}
