package app.di2;

import app.network2.ApiClientFactory;
import storage.StorageService;

/**
 * Builds a StorageService over ApiClientFactory; DeviceLocalService depends on it through
 * SessionServiceFactory.
 */
final class StorageServiceFactory extends xj.q_2<StorageService> implements wj.p_2<xo.a_2, uo.a_2, StorageService> {
    public static final StorageServiceFactory INSTANCE = new StorageServiceFactory();

    StorageServiceFactory() {
        super(2);
    }

    @Override
    public final StorageService C0(xo.a_2 $this$single, uo.a_2 it) {
        xj.o_2.f($this$single, "$this$single");
        xj.o_2.f(it, "it");
        return new StorageService((ApiClientFactory) $this$single.e(xj.h0_2.b(ApiClientFactory.class), null, null));
    }
}
