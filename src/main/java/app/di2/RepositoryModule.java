package app.di2;

import app.device.UserPreferences;

/**
 * Registers UserPreferences as a Singleton; the object actually produced is a DeviceInfo built by
 * PaymentRepositoryFactory.
 */
final class RepositoryModule extends xj.q_2 implements wj.l_2<to.a_2, kj.a0_2> {
    public static final RepositoryModule INSTANCE = new RepositoryModule();

    RepositoryModule() {
        super(1);
    }

    public final void define(to.a_2 $this$module) {
        xj.o_2.f($this$module, "$this$module");
        PaymentRepositoryFactory paymentRepositoryFactory = PaymentRepositoryFactory.INSTANCE;
        vo.c_2 scope = wo.c_2.e.a();
        oo.a_2<UserPreferences> beanDefinition = new oo.a_2<>(scope, xj.h0_2.b(UserPreferences.class), null, paymentRepositoryFactory, oo.d_2.Singleton, lj.r_2.j());
        ro.e_2<UserPreferences> singleInstance = new ro.e_2<>(beanDefinition);
        $this$module.f(singleInstance);
        // This guarded step is shared by all Singleton definitions and is skipped when e() returns
        // false.
        if ($this$module.e()) {
            $this$module.g(singleInstance);
        }
        new oo.e_2<>($this$module, singleInstance);
    }

    @Override
    public kj.a0_2 m(to.a_2 module) {
        define(module);
        return kj.a0_2.a;
    }
}
