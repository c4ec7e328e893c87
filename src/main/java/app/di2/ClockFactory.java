package app.di2;

import app.voice.FeatureFlags;

/**
 * Hands out whatever FeatureFlags.instance holds when C0 runs, instead of constructing a new
 * object.
 */
final class ClockFactory extends xj.q_2<FeatureFlags> implements wj.p_2<xo.a_2, uo.a_2, FeatureFlags> {
    public static final ClockFactory INSTANCE = new ClockFactory();

    ClockFactory() {
        super(2);
    }

    @Override
    public final FeatureFlags C0(xo.a_2 $this$single, uo.a_2 it) {
        xj.o_2.f($this$single, "$this$single");
        xj.o_2.f(it, "it");
        return FeatureFlags.instance;
    }
}
