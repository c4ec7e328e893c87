package app.di2;

import app.pairing.PopCodeCheckService;

/**
 * Runs for the Singleton definition of PopCodeCheckService. The service takes no constructor
 * arguments.
 */
final class PopCodeCheckServiceFactory extends xj.q_2<PopCodeCheckService> implements wj.p_2<xo.a_2, uo.a_2, PopCodeCheckService> {
    public static final PopCodeCheckServiceFactory INSTANCE = new PopCodeCheckServiceFactory();

    PopCodeCheckServiceFactory() {
        super(2);
    }

    @Override
    public final PopCodeCheckService C0(xo.a_2 $this$single, uo.a_2 it) {
        xj.o_2.f($this$single, "$this$single");
        xj.o_2.f(it, "it");
        return new PopCodeCheckService();
    }
}
