package app.di2;

import app.device2.DeviceApiClient;
import app.devices.local.DeviceLocalService;
import storage.StorageService;

/**
 * Three Singleton definitions; the third, DeviceLocalService, looks up the StorageService defined
 * just before it.
 */
final class ServiceModule extends xj.q_2 implements wj.l_2<to.a_2, kj.a0_2> {
    public static final ServiceModule INSTANCE = new ServiceModule();

    ServiceModule() {
        super(1);
    }

    public final void define(to.a_2 $this$module) {
        xj.o_2.f($this$module, "$this$module");
        // SyncServiceFactory builds DeviceApiClient, StorageServiceFactory builds StorageService,
        // and SessionServiceFactory builds DeviceLocalService.
        SyncServiceFactory syncServiceFactory = SyncServiceFactory.INSTANCE;
        vo.c_2 scope = wo.c_2.e.a();
        oo.a_2<DeviceApiClient> beanDefinition = new oo.a_2<>(scope, xj.h0_2.b(DeviceApiClient.class), null, syncServiceFactory, oo.d_2.Singleton, lj.r_2.j());
        ro.e_2<DeviceApiClient> singleInstance = new ro.e_2<>(beanDefinition);
        $this$module.f(singleInstance);
        if ($this$module.e()) {
            $this$module.g(singleInstance);
        }
        new oo.e_2<>($this$module, singleInstance);
        StorageServiceFactory storageServiceFactory = StorageServiceFactory.INSTANCE;
        vo.c_2 scope2 = wo.c_2.e.a();
        oo.a_2<StorageService> beanDefinition2 = new oo.a_2<>(scope2, xj.h0_2.b(StorageService.class), null, storageServiceFactory, oo.d_2.Singleton, lj.r_2.j());
        ro.e_2<StorageService> singleInstance2 = new ro.e_2<>(beanDefinition2);
        $this$module.f(singleInstance2);
        if ($this$module.e()) {
            $this$module.g(singleInstance2);
        }
        new oo.e_2<>($this$module, singleInstance2);
        SessionServiceFactory sessionServiceFactory = SessionServiceFactory.INSTANCE;
        vo.c_2 scope3 = wo.c_2.e.a();
        // DeviceLocalService is also the first dependency that LinkCardViewModel and
        // LinkCardByPlayerViewModel request in ViewModelsModule.
        oo.a_2<DeviceLocalService> beanDefinition3 = new oo.a_2<>(scope3, xj.h0_2.b(DeviceLocalService.class), null, sessionServiceFactory, oo.d_2.Singleton, lj.r_2.j());
        ro.e_2<DeviceLocalService> singleInstance3 = new ro.e_2<>(beanDefinition3);
        $this$module.f(singleInstance3);
        // Runs only when e() returns true, as after every Singleton definition in this package.
        if ($this$module.e()) {
            $this$module.g(singleInstance3);
        }
        new oo.e_2<>($this$module, singleInstance3);
    }

    @Override
    public kj.a0_2 m(to.a_2 module) {
        define(module);
        return kj.a0_2.a;
    }
}
