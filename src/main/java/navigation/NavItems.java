package navigation;

import mi.f_2;

import r1.c0_2;
import r1.k_2;
import r1.l_2;

public final class NavItems {
   /**
    * Built once at class load. Every getItems() call returns this same instance.
    */
   private static final l_2 items = r1.n_2.a(new k_2[] {r1.r_2.b(f_2.c, c0_2.x.c(), 0, 0, 12, (Object)null), r1.r_2.b(f_2.c, c0_2.x.e(), 0, 0, 12, (Object)null), r1.r_2.b(f_2.a, c0_2.x.a(), 0, 0, 12, (Object)null), r1.r_2.b(f_2.b, r1.c0_2.x.b(), 0, 0, 12, (Object)null)});

   public static final l_2 getItems() {
      return items;
   }
}
