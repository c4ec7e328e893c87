package app.di2;

import app.card.api.CardRepository;
import cards.local.CardLocalService;

/**
 * Two Singleton definitions: CardRepository first, then CardLocalService, whose factory looks up
 * CardRepository.
 */
final class DataModule extends xj.q_2 implements wj.l_2<to.a_2, kj.a0_2> {
    public static final DataModule INSTANCE = new DataModule();

    DataModule() {
        super(1);
    }

    public final void define(to.a_2 $this$module) {
        xj.o_2.f($this$module, "$this$module");
        // ProfileStoreFactory builds CardRepository and AccountRepositoryFactory builds
        // CardLocalService, so the names don't match the products.
        ProfileStoreFactory profileStoreFactory = ProfileStoreFactory.INSTANCE;
        vo.c_2 scope = wo.c_2.e.a();
        oo.a_2<CardRepository> beanDefinition = new oo.a_2<>(scope, xj.h0_2.b(CardRepository.class), null, profileStoreFactory, oo.d_2.Singleton, lj.r_2.j());
        ro.e_2<CardRepository> singleInstance = new ro.e_2<>(beanDefinition);
        $this$module.f(singleInstance);
        // This is the same guarded step as after every Singleton definition here; it runs only
        // when e() returns true.
        if ($this$module.e()) {
            $this$module.g(singleInstance);
        }
        new oo.e_2<>($this$module, singleInstance);
        AccountRepositoryFactory accountRepositoryFactory = AccountRepositoryFactory.INSTANCE;
        vo.c_2 scope2 = wo.c_2.e.a();
        oo.a_2<CardLocalService> beanDefinition2 = new oo.a_2<>(scope2, xj.h0_2.b(CardLocalService.class), null, accountRepositoryFactory, oo.d_2.Singleton, lj.r_2.j());
        ro.e_2<CardLocalService> singleInstance2 = new ro.e_2<>(beanDefinition2);
        $this$module.f(singleInstance2);
        if ($this$module.e()) {
            $this$module.g(singleInstance2);
        }
        new oo.e_2<>($this$module, singleInstance2);
    }

    @Override
    public kj.a0_2 m(to.a_2 module) {
        define(module);
        return kj.a0_2.a;
    }
}
