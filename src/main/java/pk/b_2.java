/*
 * Declares lookups of classes by package, name or class id.
 */
package pk;

import java.util.Collection;

import ml.f_2;

public interface b_2 {

    boolean a(ml.c_2 packageName, f_2 name);

    Collection<nk.e_2> b(ml.c_2 packageName);

    nk.e_2 c(ml.b_2 classId);

}
