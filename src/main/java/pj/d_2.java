/*
 * Exposes a_2.COROUTINE_SUSPENDED through a static c().
 */
package pj;

class d_2 extends c_2 {
  public static Object c() {
    return a_2.COROUTINE_SUSPENDED;
  }
}
