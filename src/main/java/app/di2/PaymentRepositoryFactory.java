package app.di2;

import app.analytics.Logger2;
import app.device.DeviceInfo;
import app.device.UserPreferences;

/**
 * Declared to return UserPreferences but constructs a DeviceInfo, so DeviceInfo must stay
 * assignable to UserPreferences.
 */
final class PaymentRepositoryFactory extends xj.q_2<UserPreferences> implements wj.p_2<xo.a_2, uo.a_2, UserPreferences> {
    public static final PaymentRepositoryFactory INSTANCE = new PaymentRepositoryFactory();

    PaymentRepositoryFactory() {
        super(2);
    }

    @Override
    public final UserPreferences C0(xo.a_2 $this$single, uo.a_2 it) {
        xj.o_2.f($this$single, "$this$single");
        xj.o_2.f(it, "it");
        return new DeviceInfo(do_.b_2.a($this$single), (Logger2) $this$single.e(xj.h0_2.b(Logger2.class), null, null));
    }
}
