package app.di2;

import connection.ConnectionService;

/**
 * Registers ConnectionService as a Singleton, built by CacheFactory despite the name.
 */
final class MiscModule extends xj.q_2 implements wj.l_2<to.a_2, kj.a0_2> {
    public static final MiscModule INSTANCE = new MiscModule();

    MiscModule() {
        super(1);
    }

    public final void define(to.a_2 $this$module) {
        xj.o_2.f($this$module, "$this$module");
        CacheFactory cacheFactory = CacheFactory.INSTANCE;
        vo.c_2 scope = wo.c_2.e.a();
        // The class literal is the ConnectionService interface, while CacheFactory supplies a
        // ConnectionServiceImpl.
        oo.a_2<ConnectionService> beanDefinition = new oo.a_2<>(scope, xj.h0_2.b(ConnectionService.class), null, cacheFactory, oo.d_2.Singleton, lj.r_2.j());
        ro.e_2<ConnectionService> singleInstance = new ro.e_2<>(beanDefinition);
        $this$module.f(singleInstance);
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
