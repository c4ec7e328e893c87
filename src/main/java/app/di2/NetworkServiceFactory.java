package app.di2;

import app.analytics.Logger2;
import app.pairing.NetworkService;

/**
 * Runs for the Singleton definition that six view models in this module depend on.
 */
final class NetworkServiceFactory extends xj.q_2<NetworkService> implements wj.p_2<xo.a_2, uo.a_2, NetworkService> {
    public static final NetworkServiceFactory INSTANCE = new NetworkServiceFactory();

    NetworkServiceFactory() {
        super(2);
    }

    @Override
    public final NetworkService C0(xo.a_2 $this$single, uo.a_2 it) {
        xj.o_2.f($this$single, "$this$single");
        xj.o_2.f(it, "it");
        // The first argument comes from do_.b_2.a on the receiver rather than from a by-class
        // request. Logger2 comes second.
        return new NetworkService(do_.b_2.a($this$single), (Logger2) $this$single.e(xj.h0_2.b(Logger2.class), null, null));
    }
}
