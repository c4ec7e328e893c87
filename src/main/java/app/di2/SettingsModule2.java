package app.di2;

import java.util.List;

import app.devices.local.DeviceLocalService;
import app.device.UserPreferences;
import yoto.store.StoreViewModel;
import app.analytics.Logger2;
import app.user.UserService;

public final class SettingsModule2 {
    /**
     * Built once when the class is initialised, so every getModule call returns this same
     * instance.
     */
    private static final to.a_2 module = yo.b_2.b(false, SettingsModuleInit.INSTANCE, 1, (Object) null);

    public static final to.a_2 getModule() { return module; }

    static final class SettingsModuleInit extends xj.q_2 implements wj.l_2 {
        public static final SettingsModuleInit INSTANCE = new SettingsModuleInit();

        /**
         * The 1 passed to super matches the single argument that m takes.
         */
        SettingsModuleInit() { super(1); }

        public final void install(to.a_2 module) {
            // Factory definition for StoreViewModel
            SettingsViewModelFactory definition = SettingsViewModelFactory.INSTANCE;
            vo.c_2 scopeQualifier = wo.c_2.e.a();
            // Kind Factory, and unlike the Singleton entries in the other modules, there is no
            // module.e() check before the entry is added.
            oo.d_2 kind = oo.d_2.Factory;
            List secondaryTypes = lj.r_2.j();
            oo.a_2 beanDefinition = new oo.a_2(scopeQualifier, xj.h0_2.b(StoreViewModel.class), null, definition, kind, secondaryTypes);
            ro.a_2 factory = new ro.a_2(beanDefinition);
            module.f(factory);
            new oo.e_2(module, factory);
        }

        @Override
        public Object m(Object module) { install((to.a_2) module); return kj.a0_2.a; }

        static final class SettingsViewModelFactory extends xj.q_2<StoreViewModel> implements wj.p_2<xo.a_2, uo.a_2, StoreViewModel> {
            public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory();

            SettingsViewModelFactory() { super(2); }

            @Override
            public final StoreViewModel C0(xo.a_2 factory, uo.a_2 it) {
                // Each dependency is looked up by class with no qualifier. UserService resolves to
                // the Singleton definition in ConfigModule.
                return new StoreViewModel((UserService)factory.e(xj.h0_2.b(UserService.class), null, null),
                        (DeviceLocalService)factory.e(xj.h0_2.b(DeviceLocalService.class), null, null),
                        (UserPreferences)factory.e(xj.h0_2.b(UserPreferences.class), null, null),
                        (Logger2)factory.e(xj.h0_2.b(Logger2.class), null, null));
            }
        }
    }
}
