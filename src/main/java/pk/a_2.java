/*
 * Declares four lookups that each return a collection for a class descriptor; b() also takes a
 * name. The nested a_3 is a shared singleton that contributes no entries. Each of its methods
 * passes every argument, with its parameter name, to o_2.f and then returns r_2.j().
 */
package pk;

import em.e0_2;

import java.util.Collection;

import lj.r_2;

import ml.f_2;

import nk.z0_2;

import xj.o_2;

public interface a_2 {
    Collection<f_2> a(nk.e_2 classDescriptor);

    Collection<z0_2> b(f_2 name, nk.e_2 classDescriptor);

    Collection<nk.d_2> d(nk.e_2 classDescriptor);

    Collection<e0_2> e(nk.e_2 classDescriptor);

    // Contributes nothing: every lookup yields an empty list.
    final class a_3 implements a_2 {
        /**
         * Shared instance; with a private constructor, this is the only way to obtain an a_3.
         */
        public static final a_2.a_3 a = new a_2.a_3();
        private a_3(){}

        @Override
        public Collection<f_2> a(nk.e_2 classDescriptor) {
            o_2.f(classDescriptor, "classDescriptor");
            return r_2.j();
        }

        @Override
        public Collection<z0_2> b(f_2 name, nk.e_2 classDescriptor) {
            o_2.f(name, "name");
            o_2.f(classDescriptor, "classDescriptor");
            return r_2.j();
        }

        @Override
        public Collection<nk.d_2> d(nk.e_2 classDescriptor) {
            o_2.f(classDescriptor, "classDescriptor");
            return r_2.j();
        }

        @Override
        public Collection<e0_2> e(nk.e_2 classDescriptor) {
            o_2.f(classDescriptor, "classDescriptor");
            return r_2.j();
        }
    }
}
