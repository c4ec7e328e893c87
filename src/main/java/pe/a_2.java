/*
 * Builds an ne.e_2 from seven providers that a qe.a_2 module supplies, and hands it out through
 * a() as the pe.b_2 interface. Construction goes only through the nested builder b_2, which needs
 * its module through b() before a() is called. a() passes the stored module and its class to
 * hj.b_2.a before constructing.
 */
package pe;

import a7.g_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

import qe.d_2;
import qe.f_2;
import qe.h_2;

import xc.e_2;

public final class a_2 implements pe.b_2 {
  private jj.a_2<e_2> a;

  private jj.a_2<de.b_2<c_2>> b;

  private jj.a_2<ee.e_2> c;

  private jj.a_2<de.b_2<g_2>> d;

  private jj.a_2<RemoteConfigManager> e;

  private jj.a_2<com.google.firebase.perf.config.a_2> f;

  private jj.a_2<SessionManager> g;

  private jj.a_2<ne.e_2> h;

  private a_2(qe.a_2 perfModuleParam) {
    c(perfModuleParam);
  }

  public static b_2 b() {
    return new b_2();
  }

  /**
   * Each provider is created once here and captured by the ne.g_2 factory; hj.a_2.a wraps that
   * factory, and a() asks the wrapped provider for its value.
   */
  private void c(final qe.a_2 perfModuleParam) {
    this.a = qe.c_2.a(perfModuleParam);
    this.b = qe.e_2.a(perfModuleParam);
    this.c = d_2.a(perfModuleParam);
    this.d = h_2.a(perfModuleParam);
    this.e = f_2.a(perfModuleParam);
    this.f = qe.b_2.a(perfModuleParam);
    this.g = qe.g_2.a(perfModuleParam);
    this.h =
        hj.a_2.a(
          ne.g_2.a(
              a,
              b,
              c,
              d,
              e,
              f,
              g));
  }

  @Override
  public ne.e_2 a() {
    return h.get();
  }

  public static final class b_2 {
    private qe.a_2 a;

    private b_2() {
    }

    public pe.b_2 a() {
      hj.b_2.a(a, qe.a_2.class);
      return new a_2(a);
    }

    /**
     * Stores the module after passing it through hj.b_2.b; it returns this, so the call can be
     * chained into a().
     */
    public b_2 b(qe.a_2 module) {
      this.a = hj.b_2.b(module);
      return this;
    }
  }
}
