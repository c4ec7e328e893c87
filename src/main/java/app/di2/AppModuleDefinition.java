package app.di2;

import app.pairing.CannotSeeCodeViewModel;
import app.pairing.ConfirmViewModel;
import app.pairing.ConnectWifiSuccessViewModel;
import app.pairing.ContentViewModel;
import app.pairing.EnterCodeViewModel;
import app.pairing.GetStartedViewModel;
import app.pairing.ItemViewModel;
import app.pairing.ListViewModel;
import app.pairing.NetworkService;
import app.pairing.PairMyPhoneViewModel;
import app.pairing.PairingRepository;
import app.pairing.PopCodeCheckService;
import app.pairing.PrepareDeviceViewModel;
import app.pairing.ScreenViewModel;
import app.pairing.SelectWifiViewModel;
import app.pairing.SplashViewModel;
import app.pairing.TroubleShootViewModel;
import app.pairing.WelcomeViewModel;

import java.util.List;

/**
 * Fills a module with the pairing definitions. View models are declared first with the Factory
 * kind, and three services follow with the Singleton kind. INSTANCE is the only object that
 * AppModule passes in.
 */
final class AppModuleDefinition extends xj.q_2 implements wj.l_2 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    AppModuleDefinition() {
        // The 1 here matches the single argument m takes; each factory passes 2 for the two
        // arguments of C0.
        super(1);
    }

    // Registers the view models as factories and the shared services as singletons.
    public final void declareDefinitions(to.a_2 $this$module) {
        xj.o_2.f($this$module, "$this$module");
        ConnectWifiSuccessViewModelFactory connectWifiSuccessFactory = ConnectWifiSuccessViewModelFactory.INSTANCE;
        // Every definition below is bound to a scope taken from this one companion, so all of them
        // live in the same scope.
        wo.c_2.a_2 scopeCompanion = wo.c_2.e;
        vo.c_2 rootScope = scopeCompanion.a();
        // Shared by the fifteen view-model blocks. A block moved past the PopCodeCheckService
        // point must switch to singletonKind and to the ro.e_2 wrapper used there.
        oo.d_2 factoryKind = oo.d_2.Factory;
        List types = lj.r_2.j();
        // Every definition passes null as the third argument, so the classes are told apart by
        // type alone. Declaring the same class twice here would leave two definitions that cannot
        // be distinguished.
        oo.a_2 beanDefinition = new oo.a_2<>(rootScope, xj.h0_2.b(ConnectWifiSuccessViewModel.class), null, connectWifiSuccessFactory, factoryKind, types);
        ro.a_2 instanceFactory = new ro.a_2<>(beanDefinition);
        $this$module.f(instanceFactory);
        new oo.e_2<>($this$module, instanceFactory);
        // Each block repeats the same five steps with a different class and factory. A new view
        // model needs all five steps, including the final oo.e_2 call.
        PairMyPhoneViewModelFactory pairMyPhoneFactory = PairMyPhoneViewModelFactory.INSTANCE;
        vo.c_2 rootScope2 = scopeCompanion.a();
        List types2 = lj.r_2.j();
        oo.a_2 beanDefinition2 = new oo.a_2<>(rootScope2, xj.h0_2.b(PairMyPhoneViewModel.class), null, pairMyPhoneFactory, factoryKind, types2);
        ro.a_2 instanceFactory2 = new ro.a_2<>(beanDefinition2);
        $this$module.f(instanceFactory2);
        new oo.e_2<>($this$module, instanceFactory2);
        ScreenViewModelFactory screenFactory = ScreenViewModelFactory.INSTANCE;
        vo.c_2 rootScope3 = scopeCompanion.a();
        List types3 = lj.r_2.j();
        oo.a_2 beanDefinition3 = new oo.a_2<>(rootScope3, xj.h0_2.b(ScreenViewModel.class), null, screenFactory, factoryKind, types3);
        ro.a_2 instanceFactory3 = new ro.a_2<>(beanDefinition3);
        $this$module.f(instanceFactory3);
        new oo.e_2<>($this$module, instanceFactory3);
        EnterCodeViewModelFactory enterCodeFactory = EnterCodeViewModelFactory.INSTANCE;
        vo.c_2 rootScope4 = scopeCompanion.a();
        List types4 = lj.r_2.j();
        oo.a_2 beanDefinition4 = new oo.a_2<>(rootScope4, xj.h0_2.b(EnterCodeViewModel.class), null, enterCodeFactory, factoryKind, types4);
        ro.a_2 instanceFactory4 = new ro.a_2<>(beanDefinition4);
        $this$module.f(instanceFactory4);
        new oo.e_2<>($this$module, instanceFactory4);
        PrepareDeviceViewModelFactory prepareDeviceFactory = PrepareDeviceViewModelFactory.INSTANCE;
        vo.c_2 rootScope5 = scopeCompanion.a();
        List types5 = lj.r_2.j();
        oo.a_2 beanDefinition5 = new oo.a_2<>(rootScope5, xj.h0_2.b(PrepareDeviceViewModel.class), null, prepareDeviceFactory, factoryKind, types5);
        ro.a_2 instanceFactory5 = new ro.a_2<>(beanDefinition5);
        $this$module.f(instanceFactory5);
        new oo.e_2<>($this$module, instanceFactory5);
        SelectWifiViewModelFactory selectWifiFactory = SelectWifiViewModelFactory.INSTANCE;
        vo.c_2 rootScope6 = scopeCompanion.a();
        List types6 = lj.r_2.j();
        oo.a_2 beanDefinition6 = new oo.a_2<>(rootScope6, xj.h0_2.b(SelectWifiViewModel.class), null, selectWifiFactory, factoryKind, types6);
        ro.a_2 instanceFactory6 = new ro.a_2<>(beanDefinition6);
        $this$module.f(instanceFactory6);
        new oo.e_2<>($this$module, instanceFactory6);
        // ListViewModel, GetStartedViewModel, ItemViewModel and WelcomeViewModel have factories
        // that take no dependencies at all.
        ListViewModelFactory listFactory = ListViewModelFactory.INSTANCE;
        vo.c_2 rootScope7 = scopeCompanion.a();
        List types7 = lj.r_2.j();
        oo.a_2 beanDefinition7 = new oo.a_2<>(rootScope7, xj.h0_2.b(ListViewModel.class), null, listFactory, factoryKind, types7);
        ro.a_2 instanceFactory7 = new ro.a_2<>(beanDefinition7);
        $this$module.f(instanceFactory7);
        new oo.e_2<>($this$module, instanceFactory7);
        GetStartedViewModelFactory getStartedFactory = GetStartedViewModelFactory.INSTANCE;
        vo.c_2 rootScope8 = scopeCompanion.a();
        List types8 = lj.r_2.j();
        oo.a_2 beanDefinition8 = new oo.a_2<>(rootScope8, xj.h0_2.b(GetStartedViewModel.class), null, getStartedFactory, factoryKind, types8);
        ro.a_2 instanceFactory8 = new ro.a_2<>(beanDefinition8);
        $this$module.f(instanceFactory8);
        new oo.e_2<>($this$module, instanceFactory8);
        ItemViewModelFactory itemFactory = ItemViewModelFactory.INSTANCE;
        vo.c_2 rootScope9 = scopeCompanion.a();
        List types9 = lj.r_2.j();
        oo.a_2 beanDefinition9 = new oo.a_2<>(rootScope9, xj.h0_2.b(ItemViewModel.class), null, itemFactory, factoryKind, types9);
        ro.a_2 instanceFactory9 = new ro.a_2<>(beanDefinition9);
        $this$module.f(instanceFactory9);
        new oo.e_2<>($this$module, instanceFactory9);
        ConfirmViewModelFactory confirmFactory = ConfirmViewModelFactory.INSTANCE;
        vo.c_2 rootScope10 = scopeCompanion.a();
        List types10 = lj.r_2.j();
        oo.a_2 beanDefinition10 = new oo.a_2<>(rootScope10, xj.h0_2.b(ConfirmViewModel.class), null, confirmFactory, factoryKind, types10);
        ro.a_2 instanceFactory10 = new ro.a_2<>(beanDefinition10);
        $this$module.f(instanceFactory10);
        new oo.e_2<>($this$module, instanceFactory10);
        CannotSeeCodeViewModelFactory cannotSeeCodeFactory = CannotSeeCodeViewModelFactory.INSTANCE;
        vo.c_2 rootScope11 = scopeCompanion.a();
        List types11 = lj.r_2.j();
        oo.a_2 beanDefinition11 = new oo.a_2<>(rootScope11, xj.h0_2.b(CannotSeeCodeViewModel.class), null, cannotSeeCodeFactory, factoryKind, types11);
        ro.a_2 instanceFactory11 = new ro.a_2<>(beanDefinition11);
        $this$module.f(instanceFactory11);
        new oo.e_2<>($this$module, instanceFactory11);
        TroubleShootViewModelFactory troubleShootFactory = TroubleShootViewModelFactory.INSTANCE;
        vo.c_2 rootScope12 = scopeCompanion.a();
        List types12 = lj.r_2.j();
        oo.a_2 beanDefinition12 = new oo.a_2<>(rootScope12, xj.h0_2.b(TroubleShootViewModel.class), null, troubleShootFactory, factoryKind, types12);
        ro.a_2 instanceFactory12 = new ro.a_2<>(beanDefinition12);
        $this$module.f(instanceFactory12);
        new oo.e_2<>($this$module, instanceFactory12);
        SplashViewModelFactory splashFactory = SplashViewModelFactory.INSTANCE;
        vo.c_2 rootScope13 = scopeCompanion.a();
        List types13 = lj.r_2.j();
        oo.a_2 beanDefinition13 = new oo.a_2<>(rootScope13, xj.h0_2.b(SplashViewModel.class), null, splashFactory, factoryKind, types13);
        ro.a_2 instanceFactory13 = new ro.a_2<>(beanDefinition13);
        $this$module.f(instanceFactory13);
        new oo.e_2<>($this$module, instanceFactory13);
        ContentViewModelFactory contentFactory = ContentViewModelFactory.INSTANCE;
        vo.c_2 rootScope14 = scopeCompanion.a();
        List types14 = lj.r_2.j();
        oo.a_2 beanDefinition14 = new oo.a_2<>(rootScope14, xj.h0_2.b(ContentViewModel.class), null, contentFactory, factoryKind, types14);
        ro.a_2 instanceFactory14 = new ro.a_2<>(beanDefinition14);
        $this$module.f(instanceFactory14);
        new oo.e_2<>($this$module, instanceFactory14);
        WelcomeViewModelFactory welcomeFactory = WelcomeViewModelFactory.INSTANCE;
        vo.c_2 rootScope15 = scopeCompanion.a();
        List types15 = lj.r_2.j();
        oo.a_2 beanDefinition15 = new oo.a_2<>(rootScope15, xj.h0_2.b(WelcomeViewModel.class), null, welcomeFactory, factoryKind, types15);
        ro.a_2 instanceFactory15 = new ro.a_2<>(beanDefinition15);
        $this$module.f(instanceFactory15);
        new oo.e_2<>($this$module, instanceFactory15);
        // From here on the kind is Singleton. That includes PopCodeCheckService for
        // EnterCodeViewModel, and PairingRepository and NetworkService for several view models
        // declared above.
        PopCodeCheckServiceFactory popCodeCheckServiceFactory = PopCodeCheckServiceFactory.INSTANCE;
        vo.c_2 rootScope16 = scopeCompanion.a();
        oo.d_2 singletonKind = oo.d_2.Singleton;
        List types16 = lj.r_2.j();
        oo.a_2 beanDefinition16 = new oo.a_2<>(rootScope16, xj.h0_2.b(PopCodeCheckService.class), null, popCodeCheckServiceFactory, singletonKind, types16);
        // Singletons use ro.e_2, while the Factory blocks above use ro.a_2. Keep the wrapper
        // paired with the kind.
        ro.e_2 singleInstance = new ro.e_2<>(beanDefinition16);
        $this$module.f(singleInstance);
        // Only singleton blocks take this extra g() step, and only when e() is true.
        if ($this$module.e()) {
            $this$module.g(singleInstance);
        }
        new oo.e_2<>($this$module, singleInstance);
        PairingRepositoryFactory pairingRepositoryFactory = PairingRepositoryFactory.INSTANCE;
        vo.c_2 rootScope17 = scopeCompanion.a();
        List types17 = lj.r_2.j();
        oo.a_2 beanDefinition17 = new oo.a_2<>(rootScope17, xj.h0_2.b(PairingRepository.class), null, pairingRepositoryFactory, singletonKind, types17);
        ro.e_2 singleInstance2 = new ro.e_2<>(beanDefinition17);
        $this$module.f(singleInstance2);
        if ($this$module.e()) {
            $this$module.g(singleInstance2);
        }
        new oo.e_2<>($this$module, singleInstance2);
        // The factory is only stored here, not run. The view models declared earlier can therefore
        // depend on NetworkService even though it is registered last.
        NetworkServiceFactory networkServiceFactory = NetworkServiceFactory.INSTANCE;
        vo.c_2 rootScope18 = scopeCompanion.a();
        List types18 = lj.r_2.j();
        oo.a_2 beanDefinition18 = new oo.a_2<>(rootScope18, xj.h0_2.b(NetworkService.class), null, networkServiceFactory, singletonKind, types18);
        ro.e_2 singleInstance3 = new ro.e_2<>(beanDefinition18);
        $this$module.f(singleInstance3);
        if ($this$module.e()) {
            $this$module.g(singleInstance3);
        }
        new oo.e_2<>($this$module, singleInstance3);
    }

    @Override
    public Object m(Object obj) {
        // Any argument that is not a to.a_2 fails here with a ClassCastException before any
        // definition is registered.
        declareDefinitions((to.a_2) obj);
        return kj.a0_2.a;
    }
}
