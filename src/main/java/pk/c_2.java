/*
 * Decides whether a function belonging to a class is accepted. a_2 accepts every pair, and b_2
 * tests the function against the qualified name held by d_2. Both are singletons with private
 * constructors and pass their arguments to o_2.f first.
 */
package pk;

import nk.z0_2;

import xj.o_2;

public interface c_2 {

    boolean c(nk.e_2 classDescriptor, z0_2 functionDescriptor);

    final class a_2 implements c_2 {
        public static final c_2.a_2 a = new c_2.a_2();
        private a_2(){}

        @Override
        public boolean c(nk.e_2 classDescriptor, z0_2 functionDescriptor) {
            o_2.f(classDescriptor, "classDescriptor");
            o_2.f(functionDescriptor, "functionDescriptor");
            return true;
        }
    }

    // Rejects functions carrying the platform-dependent annotation.
    final class b_2 implements c_2 {
        public static final c_2.b_2 a = new c_2.b_2();
        private b_2(){}
        @Override
        public boolean c(nk.e_2 classDescriptor, z0_2 functionDescriptor) {
            o_2.f(classDescriptor, "classDescriptor");
            o_2.f(functionDescriptor, "functionDescriptor");
            // Negates q0 on the function's o() result, given the name from d_2.a().
            return !functionDescriptor.o()
                .q0(d_2.a());
        }
    }
}
