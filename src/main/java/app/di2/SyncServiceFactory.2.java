package app.di2;

import app.analytics.Logger2;
import app.device2.DeviceApiClient;
import user.UserService;

/**
 * Builds a DeviceApiClient; its third argument comes from do_.b_2.a on the scope object, as in
 * DeviceInfo and DeviceLocalService.
 */
final class SyncServiceFactory extends xj.q_2<DeviceApiClient> implements wj.p_2<xo.a_2, uo.a_2, DeviceApiClient> {
    public static final SyncServiceFactory INSTANCE = new SyncServiceFactory();

    SyncServiceFactory() {
        super(2);
    }

    @Override
    public final DeviceApiClient C0(xo.a_2 $this$single, uo.a_2 it) {
        xj.o_2.f($this$single, "$this$single");
        xj.o_2.f(it, "it");
        return new DeviceApiClient((Logger2) $this$single.e(xj.h0_2.b(Logger2.class), null, null), (UserService) $this$single.e(xj.h0_2.b(UserService.class), null, null), do_.b_2.a($this$single));
    }
}
