package app.di2;

import java.util.List;

import app.prefstore.PreferenceStore;
import app.storage.StorageUtils;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.user.UserService;
import app.user.UserServiceImpl;

public final class ConfigModule {
    /**
     * Built once at class initialisation, so getModule always returns this instance.
     */
    private static final to.a_2 module = yo.b_2.b(false, ConfigModuleInit.INSTANCE, 1, (Object) null);

    public static final to.a_2 getModule() {
        return module;
    }

    static final class ConfigModuleInit extends xj.q_2 implements wj.l_2 {
        public static final ConfigModuleInit INSTANCE = new ConfigModuleInit();

        ConfigModuleInit() { super(1); }

        public final void install(to.a_2 module) {
            // Singleton definition for UserService
            ConfigStoreFactory definition = ConfigStoreFactory.INSTANCE;
            vo.c_2 scopeQualifier = wo.c_2.e.a();
            // Singleton kind. StoreViewModel and UploadToExistingPlaylistViewModel both ask for
            // this UserService.
            oo.d_2 kind = oo.d_2.Singleton;
            List secondaryTypes = lj.r_2.j();
            // Bound under the UserService type even though the factory builds UserServiceImpl, so
            // lookups must ask for UserService.
            oo.a_2 beanDefinition = new oo.a_2(scopeQualifier, xj.h0_2.b(UserService.class), null, definition, kind, secondaryTypes);
            ro.e_2 one = new ro.e_2(beanDefinition);
            module.f(one);
            if (module.e()) {
                module.g(one);
            }
            new oo.e_2(module, one);
        }

        @Override
        public Object m(Object module) { install((to.a_2) module); return kj.a0_2.a; }

        static final class ConfigStoreFactory extends xj.q_2<UserService> implements wj.p_2<xo.a_2, uo.a_2, UserService> {
            public static final ConfigStoreFactory INSTANCE = new ConfigStoreFactory();

            ConfigStoreFactory() { super(2); }

            @Override
            public final UserService C0(xo.a_2 single, uo.a_2 it) {
                // Four dependencies are looked up by class with no qualifier. The argument order
                // follows the UserServiceImpl constructor.
                return new UserServiceImpl(
                        (StorageUtils)single.e(xj.h0_2.b(StorageUtils.class), null, null),
                        (PreferenceStore)single.e(xj.h0_2.b(PreferenceStore.class), null, null),
                        (AnalyticsTracker)single.e(xj.h0_2.b(AnalyticsTracker.class), null, null),
                        (Logger2)single.e(xj.h0_2.b(Logger2.class), null, null));
            }
        }
    }
}
