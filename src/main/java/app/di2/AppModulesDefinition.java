package app.di2;

import java.util.List;

import app.alarms.AlarmsViewModel;
import app.alarms.EditAlarmViewModel;
import app.alarms.PlayerConfigAlarmsViewModel;
import app.alarms.SelectedAlarmHolder;
import app.ambientlight.DayNightViewModel;
import app.player.DeviceCommandRepository;
import app.player.PlayerConfigRepository;
import app.playerconfig.ConfigEmitter;
import app.playerconfig.PlayerViewModel;
import app.playerstatus.PlayerConfigStatusViewModel;
import app.playersettings.PlayerSettingsLocalService;
import app.settings.AdvancedSettingsViewModel;
import app.troubleshoot.LibraryViewModel;
import app.troubleshoot.TroubleshootButtonViewModel;
import app.wifi.WiFiDialogViewModel;
import com.torvovik.yoto.playersettings.PlayerSettingsViewModel;
import kj.Unit;
import oo.BeanDefinition;
import oo.Kind;
import oo.KoinDefinition;
import alnorio.AlnoRioViewModel;
import ro.FactoryInstanceFactory;
import ro.SingleInstanceFactory;
import to.Module;
import wj.Function1;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;

/**
 * Body of the module declaration. It registers twelve view models as factories and five services
 * as singletons, seventeen definitions in all. It holds no state, so the single INSTANCE serves
 * every build of the module.
 */
final class AppModulesDefinition extends Lambda implements Function1 {

    public static final AppModulesDefinition INSTANCE = new AppModulesDefinition();

    AppModulesDefinition() {
        // Arity 1 matches the Function1 interface; invoke receives the Module being built.
        super(1);
    }

    /**
     * Each block builds a BeanDefinition for one class, wraps it in an instance factory and hands
     * it to the module. A second unqualified definition of the same class in any loaded module
     * would clash with the one here.
     */
    public final void defineModule(Module module) {
        Intrinsics.f(module, "$this$module");

        PlayerSettingsViewModelFactory definition = PlayerSettingsViewModelFactory.INSTANCE;
        wo.c_2.a_2 scopeCompanion = wo.c_2.e;
        vo.c_2 koinScope = scopeCompanion.a();
        // This one Factory kind is reused by all twelve view model blocks. Every request therefore
        // creates a fresh view model, and no screen shares one with another.
        Kind kind = Kind.Factory;
        List types = lj.r_2.j();
        // BeanDefinition arguments in order: scope qualifier, primary type, qualifier (null, so
        // lookups go by type alone), definition lambda, kind, secondary types.
        BeanDefinition<?> beanDefinition = new BeanDefinition<>(koinScope, Reflection.b(PlayerSettingsViewModel.class), null, definition, kind, types);
        // The wrapper must agree with the kind: FactoryInstanceFactory for Kind.Factory here,
        // SingleInstanceFactory for the singletons below. Mixing them would make the declared kind
        // disagree with how instances are produced.
        FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(beanDefinition);
        module.f(factoryInstance);
        new KoinDefinition(module, factoryInstance);

        WiFiDialogViewModelFactory definition2 = WiFiDialogViewModelFactory.INSTANCE;
        vo.c_2 koinScope2 = scopeCompanion.a();
        List types2 = lj.r_2.j();
        BeanDefinition<?> beanDefinition2 = new BeanDefinition<>(koinScope2, Reflection.b(WiFiDialogViewModel.class), null, definition2, kind, types2);
        FactoryInstanceFactory factoryInstance2 = new FactoryInstanceFactory(beanDefinition2);
        module.f(factoryInstance2);
        new KoinDefinition(module, factoryInstance2);

        PlayerConfigStatusViewModelFactory definition3 = PlayerConfigStatusViewModelFactory.INSTANCE;
        vo.c_2 koinScope3 = scopeCompanion.a();
        List types3 = lj.r_2.j();
        BeanDefinition<?> beanDefinition3 = new BeanDefinition<>(koinScope3, Reflection.b(PlayerConfigStatusViewModel.class), null, definition3, kind, types3);
        FactoryInstanceFactory factoryInstance3 = new FactoryInstanceFactory(beanDefinition3);
        module.f(factoryInstance3);
        new KoinDefinition(module, factoryInstance3);

        DayNightViewModelFactory definition4 = DayNightViewModelFactory.INSTANCE;
        vo.c_2 koinScope4 = scopeCompanion.a();
        List types4 = lj.r_2.j();
        BeanDefinition<?> beanDefinition4 = new BeanDefinition<>(koinScope4, Reflection.b(DayNightViewModel.class), null, definition4, kind, types4);
        FactoryInstanceFactory factoryInstance4 = new FactoryInstanceFactory(beanDefinition4);
        module.f(factoryInstance4);
        new KoinDefinition(module, factoryInstance4);

        AdvancedSettingsViewModelFactory definition5 = AdvancedSettingsViewModelFactory.INSTANCE;
        vo.c_2 koinScope5 = scopeCompanion.a();
        List types5 = lj.r_2.j();
        BeanDefinition<?> beanDefinition5 = new BeanDefinition<>(koinScope5, Reflection.b(AdvancedSettingsViewModel.class), null, definition5, kind, types5);
        FactoryInstanceFactory factoryInstance5 = new FactoryInstanceFactory(beanDefinition5);
        module.f(factoryInstance5);
        new KoinDefinition(module, factoryInstance5);

        PlayerConfigAlarmsViewModelFactory definition6 = PlayerConfigAlarmsViewModelFactory.INSTANCE;
        vo.c_2 koinScope6 = scopeCompanion.a();
        List types6 = lj.r_2.j();
        BeanDefinition<?> beanDefinition6 = new BeanDefinition<>(koinScope6, Reflection.b(PlayerConfigAlarmsViewModel.class), null, definition6, kind, types6);
        FactoryInstanceFactory factoryInstance6 = new FactoryInstanceFactory(beanDefinition6);
        module.f(factoryInstance6);
        new KoinDefinition(module, factoryInstance6);

        AlnoRioViewModelFactory definition7 = AlnoRioViewModelFactory.INSTANCE;
        vo.c_2 koinScope7 = scopeCompanion.a();
        List types7 = lj.r_2.j();
        BeanDefinition<?> beanDefinition7 = new BeanDefinition<>(koinScope7, Reflection.b(AlnoRioViewModel.class), null, definition7, kind, types7);
        FactoryInstanceFactory factoryInstance7 = new FactoryInstanceFactory(beanDefinition7);
        module.f(factoryInstance7);
        new KoinDefinition(module, factoryInstance7);

        EditAlarmViewModelFactory definition8 = EditAlarmViewModelFactory.INSTANCE;
        vo.c_2 koinScope8 = scopeCompanion.a();
        List types8 = lj.r_2.j();
        BeanDefinition<?> beanDefinition8 = new BeanDefinition<>(koinScope8, Reflection.b(EditAlarmViewModel.class), null, definition8, kind, types8);
        FactoryInstanceFactory factoryInstance8 = new FactoryInstanceFactory(beanDefinition8);
        module.f(factoryInstance8);
        new KoinDefinition(module, factoryInstance8);

        AlarmsViewModelFactory definition9 = AlarmsViewModelFactory.INSTANCE;
        vo.c_2 koinScope9 = scopeCompanion.a();
        List types9 = lj.r_2.j();
        BeanDefinition<?> beanDefinition9 = new BeanDefinition<>(koinScope9, Reflection.b(AlarmsViewModel.class), null, definition9, kind, types9);
        FactoryInstanceFactory factoryInstance9 = new FactoryInstanceFactory(beanDefinition9);
        module.f(factoryInstance9);
        new KoinDefinition(module, factoryInstance9);

        TroubleshootButtonViewModelFactory definition10 = TroubleshootButtonViewModelFactory.INSTANCE;
        vo.c_2 koinScope10 = scopeCompanion.a();
        List types10 = lj.r_2.j();
        BeanDefinition<?> beanDefinition10 = new BeanDefinition<>(koinScope10, Reflection.b(TroubleshootButtonViewModel.class), null, definition10, kind, types10);
        FactoryInstanceFactory factoryInstance10 = new FactoryInstanceFactory(beanDefinition10);
        module.f(factoryInstance10);
        new KoinDefinition(module, factoryInstance10);

        LibraryViewModelFactory definition11 = LibraryViewModelFactory.INSTANCE;
        vo.c_2 koinScope11 = scopeCompanion.a();
        List types11 = lj.r_2.j();
        BeanDefinition<?> beanDefinition11 = new BeanDefinition<>(koinScope11, Reflection.b(LibraryViewModel.class), null, definition11, kind, types11);
        FactoryInstanceFactory factoryInstance11 = new FactoryInstanceFactory(beanDefinition11);
        module.f(factoryInstance11);
        new KoinDefinition(module, factoryInstance11);

        PlayerViewModelFactory definition12 = PlayerViewModelFactory.INSTANCE;
        vo.c_2 koinScope12 = scopeCompanion.a();

        List types12 = lj.r_2.j();
        BeanDefinition<?> beanDefinition12 = new BeanDefinition<>(koinScope12, Reflection.b(PlayerViewModel.class), null, definition12, kind, types12);
        FactoryInstanceFactory factoryInstance12 = new FactoryInstanceFactory(beanDefinition12);
        module.f(factoryInstance12);
        new KoinDefinition(module, factoryInstance12);

        // PlayerSettingsLocalService is declared before DeviceCommandRepository and
        // PlayerConfigRepository, which it needs. The order does not matter because Koin runs a
        // definition's lambda when the instance is first requested, after the whole module is
        // loaded.
        final PlayerSettingsLocalServiceFactory definition13 = PlayerSettingsLocalServiceFactory.INSTANCE;
        vo.c_2 koinScope13 = scopeCompanion.a();
        // From here on the kind is Kind.Singleton, so each class gets one shared instance.
        // PlayerSettingsLocalService reaches six view models and ConfigEmitter reaches eight, so
        // all of them receive the same object. Turning either into a factory would give each view
        // model its own copy.
        Kind kind2 = Kind.Singleton;
        List types13 = lj.r_2.j();
        BeanDefinition<?> beanDefinition13 = new BeanDefinition<>(koinScope13, Reflection.b(PlayerSettingsLocalService.class), null, definition13, kind2, types13);
        SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition13);
        module.f(singleInstance);
        // Only the singleton blocks take this extra step; the factory blocks above skip it.
        if (module.e()) {
            module.g(singleInstance);
        }
        new KoinDefinition(module, singleInstance);

        // Needed only by PlayerSettingsLocalService among the definitions here.
        DeviceCommandRepositoryFactory definition14 = DeviceCommandRepositoryFactory.INSTANCE;
        vo.c_2 koinScope14 = scopeCompanion.a();
        List types14 = lj.r_2.j();
        BeanDefinition<?> beanDefinition14 = new BeanDefinition<>(koinScope14, Reflection.b(DeviceCommandRepository.class), null, definition14, kind2, types14);
        SingleInstanceFactory singleInstance2 = new SingleInstanceFactory(beanDefinition14);
        module.f(singleInstance2);
        if (module.e()) {
            module.g(singleInstance2);
        }
        new KoinDefinition(module, singleInstance2);

        // AlarmsViewModel and EditAlarmViewModel both receive this one holder. As a factory, each
        // would get its own.
        SelectedAlarmHolderFactory definition15 = SelectedAlarmHolderFactory.INSTANCE;
        vo.c_2 koinScope15 = scopeCompanion.a();
        List types15 = lj.r_2.j();
        BeanDefinition<?> beanDefinition15 = new BeanDefinition<>(koinScope15, Reflection.b(SelectedAlarmHolder.class), null, definition15, kind2, types15);
        SingleInstanceFactory singleInstance3 = new SingleInstanceFactory(beanDefinition15);
        module.f(singleInstance3);
        if (module.e()) {
            module.g(singleInstance3);
        }
        new KoinDefinition(module, singleInstance3);

        PlayerConfigRepositoryFactory definition16 = PlayerConfigRepositoryFactory.INSTANCE;
        vo.c_2 koinScope16 = scopeCompanion.a();
        List types16 = lj.r_2.j();
        BeanDefinition<?> beanDefinition16 = new BeanDefinition<>(koinScope16, Reflection.b(PlayerConfigRepository.class), null, definition16, kind2, types16);
        SingleInstanceFactory singleInstance4 = new SingleInstanceFactory(beanDefinition16);
        module.f(singleInstance4);
        if (module.e()) {
            module.g(singleInstance4);
        }
        new KoinDefinition(module, singleInstance4);

        ConfigEmitterFactory definition17 = ConfigEmitterFactory.INSTANCE;
        vo.c_2 koinScope17 = scopeCompanion.a();
        List types17 = lj.r_2.j();
        BeanDefinition<?> beanDefinition17 = new BeanDefinition<>(koinScope17, Reflection.b(ConfigEmitter.class), null, definition17, kind2, types17);
        SingleInstanceFactory singleInstance5 = new SingleInstanceFactory(beanDefinition17);
        module.f(singleInstance5);
        if (module.e()) {
            module.g(singleInstance5);
        }
        new KoinDefinition(module, singleInstance5);
    }

    /**
     * Function1 entry point; the cast assumes the caller passes the Module under construction.
     */
    @Override
    public Object invoke(Object object) {
        defineModule((Module) object);
        return Unit.a;
    }
}
