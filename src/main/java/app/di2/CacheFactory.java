package app.di2;

import connection.ConnectionService;
import connection.ConnectionServiceImpl;

/**
 * Returns a new ConnectionServiceImpl on each call, typed as the ConnectionService interface, with
 * no lookups.
 */
final class CacheFactory extends xj.q_2<ConnectionService> implements wj.p_2<xo.a_2, uo.a_2, ConnectionService> {
    public static final CacheFactory INSTANCE = new CacheFactory();

    CacheFactory() {
        super(2);
    }

    @Override
    public final ConnectionService C0(xo.a_2 $this$single, uo.a_2 it) {
        xj.o_2.f($this$single, "$this$single");
        xj.o_2.f(it, "it");
        return new ConnectionServiceImpl();
    }
}
