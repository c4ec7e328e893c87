package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.devices.local.DeviceLocalService;
import preferences.PreferenceStore;
import storage.StorageService;
import user.UserService;

/**
 * Builds a DeviceLocalService from six inputs: the first comes from do_.b_2.a and the rest from
 * typed lookups.
 */
final class SessionServiceFactory extends xj.q_2<DeviceLocalService> implements wj.p_2<xo.a_2, uo.a_2, DeviceLocalService> {
    public static final SessionServiceFactory INSTANCE = new SessionServiceFactory();

    SessionServiceFactory() {
        super(2);
    }

    @Override
    public final DeviceLocalService C0(xo.a_2 $this$single, uo.a_2 it) {
        xj.o_2.f($this$single, "$this$single");
        xj.o_2.f(it, "it");
        // StorageService resolves to the ServiceModule Singleton, and the argument order must
        // match the DeviceLocalService constructor.
        return new DeviceLocalService(do_.b_2.a($this$single), (StorageService) $this$single.e(xj.h0_2.b(StorageService.class), null, null), (Logger2) $this$single.e(xj.h0_2.b(Logger2.class), null, null), (PreferenceStore) $this$single.e(xj.h0_2.b(PreferenceStore.class), null, null), (UserService) $this$single.e(xj.h0_2.b(UserService.class), null, null), (AnalyticsTracker) $this$single.e(xj.h0_2.b(AnalyticsTracker.class), null, null));
    }
}
