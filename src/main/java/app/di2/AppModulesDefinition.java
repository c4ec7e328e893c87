/*
 * Fills a Koin module with twelve view-model definitions, each created anew on every request, and
 * five singleton definitions, each created once and then reused. Every block follows the same
 * steps. It takes the stateless factory lambda, keys it to the root scope qualifier and the target
 * class with no name qualifier, wraps the BeanDefinition in an instance factory, and indexes it in
 * the module under that class. View models reach the shared objects through Koin lookups when they
 * are built. As a result, one ConfigEmitter, one SelectedAlarmHolder and one
 * PlayerSettingsLocalService are seen by every view model that asks for them.
 */
package app.di2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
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
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import alnorio.DownloadsViewModel;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

/**
 * Arity-one Kotlin function over a Module. AppModules passes INSTANCE to the module builder, which
 * creates the module and invokes this on it.
 */
final class AppModulesDefinition extends Lambda implements Function1 {

    public static final AppModulesDefinition INSTANCE = new AppModulesDefinition();

    AppModulesDefinition() {
        // Arity one matches the single Module receiver that the module builder supplies.
        super(1);
    }

    /**
     * Registration only records definitions; no factory lambda runs here. Dependencies are
     * resolved later, when an instance is first requested, so the order of these blocks does not
     * have to follow the dependency graph.
     */
    public final void defineModule(Module module) {
        // Fails fast with NullPointerException if invoked without a module; the string is the
        // receiver name reported in that message.
        Intrinsics.checkNotNullParameter(module, "$this$module");

        // This stateless factory object becomes the definition body that Koin calls with the
        // requesting scope and parameters.
        PlayerSettingsViewModelFactory definition = PlayerSettingsViewModelFactory.INSTANCE;
        // Fetched once and reused, so every block keys its definition to the same root scope
        // qualifier and every type resolves from the root scope.
        ScopeRegistry.Companion scopeCompanion = ScopeRegistry.Companion;
        StringQualifier koinScope = scopeCompanion.getRootScopeQualifier();
        // Kind.Factory is shared by the twelve view-model blocks; the singleton blocks switch to
        // kind2 further down.
        Kind kind = Kind.Factory;
        // An empty secondary-type list means the definition answers only to its own class, not to
        // any supertype or interface.
        List types = CollectionsKt.emptyList();
        // The null third argument is the name qualifier. Lookups must therefore also pass a null
        // qualifier, as every factory lambda in this package does.
        BeanDefinition<?> beanDefinition = new BeanDefinition<>(koinScope, Reflection.getOrCreateKotlinClass(PlayerSettingsViewModel.class), null, definition, kind, types);
        // FactoryInstanceFactory calls the definition on each lookup, so each request gets its own
        // PlayerSettingsViewModel rather than a shared one.
        FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(beanDefinition);
        // Adds the mapping from class, null qualifier and root scope to this instance factory.
        // Without it, Koin could not find the definition by type.
        module.indexPrimaryType(factoryInstance);
        // Pairs module and instance factory as the DSL's result; no further options or bound types
        // are chained onto it.
        new KoinDefinition(module, factoryInstance);

        // WiFiDialogViewModel definition. Its factory needs Logger2 and
        // PlayerSettingsLocalService, which is a singleton registered further down.
        WiFiDialogViewModelFactory definition2 = WiFiDialogViewModelFactory.INSTANCE;
        StringQualifier koinScope2 = scopeCompanion.getRootScopeQualifier();
        List types2 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition2 = new BeanDefinition<>(koinScope2, Reflection.getOrCreateKotlinClass(WiFiDialogViewModel.class), null, definition2, kind, types2);
        FactoryInstanceFactory factoryInstance2 = new FactoryInstanceFactory(beanDefinition2);
        module.indexPrimaryType(factoryInstance2);
        new KoinDefinition(module, factoryInstance2);

        // PlayerConfigStatusViewModel also reaches the shared ConfigEmitter and
        // PlayerSettingsLocalService through lookups when it is built.
        PlayerConfigStatusViewModelFactory definition3 = PlayerConfigStatusViewModelFactory.INSTANCE;
        StringQualifier koinScope3 = scopeCompanion.getRootScopeQualifier();
        List types3 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition3 = new BeanDefinition<>(koinScope3, Reflection.getOrCreateKotlinClass(PlayerConfigStatusViewModel.class), null, definition3, kind, types3);
        FactoryInstanceFactory factoryInstance3 = new FactoryInstanceFactory(beanDefinition3);
        module.indexPrimaryType(factoryInstance3);
        new KoinDefinition(module, factoryInstance3);

        // DayNightViewModel is built from Logger2, the shared ConfigEmitter and CmsService.
        DayNightViewModelFactory definition4 = DayNightViewModelFactory.INSTANCE;
        StringQualifier koinScope4 = scopeCompanion.getRootScopeQualifier();
        List types4 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition4 = new BeanDefinition<>(koinScope4, Reflection.getOrCreateKotlinClass(DayNightViewModel.class), null, definition4, kind, types4);
        FactoryInstanceFactory factoryInstance4 = new FactoryInstanceFactory(beanDefinition4);
        module.indexPrimaryType(factoryInstance4);
        new KoinDefinition(module, factoryInstance4);

        // AdvancedSettingsViewModel uses the same factory kind, so each request yields a new
        // instance.
        AdvancedSettingsViewModelFactory definition5 = AdvancedSettingsViewModelFactory.INSTANCE;
        StringQualifier koinScope5 = scopeCompanion.getRootScopeQualifier();
        List types5 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition5 = new BeanDefinition<>(koinScope5, Reflection.getOrCreateKotlinClass(AdvancedSettingsViewModel.class), null, definition5, kind, types5);
        FactoryInstanceFactory factoryInstance5 = new FactoryInstanceFactory(beanDefinition5);
        module.indexPrimaryType(factoryInstance5);
        new KoinDefinition(module, factoryInstance5);

        // PlayerConfigAlarmsViewModel needs only Logger2 and the shared ConfigEmitter.
        PlayerConfigAlarmsViewModelFactory definition6 = PlayerConfigAlarmsViewModelFactory.INSTANCE;
        StringQualifier koinScope6 = scopeCompanion.getRootScopeQualifier();
        List types6 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition6 = new BeanDefinition<>(koinScope6, Reflection.getOrCreateKotlinClass(PlayerConfigAlarmsViewModel.class), null, definition6, kind, types6);
        FactoryInstanceFactory factoryInstance6 = new FactoryInstanceFactory(beanDefinition6);
        module.indexPrimaryType(factoryInstance6);
        new KoinDefinition(module, factoryInstance6);

        // DownloadsViewModel is keyed the same way, by its class under the root scope qualifier
        // with no name.
        DownloadsViewModelFactory definition7 = DownloadsViewModelFactory.INSTANCE;
        StringQualifier koinScope7 = scopeCompanion.getRootScopeQualifier();
        List types7 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition7 = new BeanDefinition<>(koinScope7, Reflection.getOrCreateKotlinClass(DownloadsViewModel.class), null, definition7, kind, types7);
        FactoryInstanceFactory factoryInstance7 = new FactoryInstanceFactory(beanDefinition7);
        module.indexPrimaryType(factoryInstance7);
        new KoinDefinition(module, factoryInstance7);

        // EditAlarmViewModel and AlarmsViewModel below both resolve the one SelectedAlarmHolder
        // singleton, so state stored through one is visible to the other.
        EditAlarmViewModelFactory definition8 = EditAlarmViewModelFactory.INSTANCE;
        StringQualifier koinScope8 = scopeCompanion.getRootScopeQualifier();
        List types8 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition8 = new BeanDefinition<>(koinScope8, Reflection.getOrCreateKotlinClass(EditAlarmViewModel.class), null, definition8, kind, types8);
        FactoryInstanceFactory factoryInstance8 = new FactoryInstanceFactory(beanDefinition8);
        module.indexPrimaryType(factoryInstance8);
        new KoinDefinition(module, factoryInstance8);

        // AlarmsViewModel takes six dependencies, three of which are singletons registered in this
        // module.
        AlarmsViewModelFactory definition9 = AlarmsViewModelFactory.INSTANCE;
        StringQualifier koinScope9 = scopeCompanion.getRootScopeQualifier();
        List types9 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition9 = new BeanDefinition<>(koinScope9, Reflection.getOrCreateKotlinClass(AlarmsViewModel.class), null, definition9, kind, types9);
        FactoryInstanceFactory factoryInstance9 = new FactoryInstanceFactory(beanDefinition9);
        module.indexPrimaryType(factoryInstance9);
        new KoinDefinition(module, factoryInstance9);

        // TroubleshootButtonViewModel is built from DeviceLocalService, Logger2 and
        // AnalyticsTracker.
        TroubleshootButtonViewModelFactory definition10 = TroubleshootButtonViewModelFactory.INSTANCE;
        StringQualifier koinScope10 = scopeCompanion.getRootScopeQualifier();
        List types10 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition10 = new BeanDefinition<>(koinScope10, Reflection.getOrCreateKotlinClass(TroubleshootButtonViewModel.class), null, definition10, kind, types10);
        FactoryInstanceFactory factoryInstance10 = new FactoryInstanceFactory(beanDefinition10);
        module.indexPrimaryType(factoryInstance10);
        new KoinDefinition(module, factoryInstance10);

        // LibraryViewModel is built from Logger2 and the shared ConfigEmitter.
        LibraryViewModelFactory definition11 = LibraryViewModelFactory.INSTANCE;
        StringQualifier koinScope11 = scopeCompanion.getRootScopeQualifier();
        List types11 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition11 = new BeanDefinition<>(koinScope11, Reflection.getOrCreateKotlinClass(LibraryViewModel.class), null, definition11, kind, types11);
        FactoryInstanceFactory factoryInstance11 = new FactoryInstanceFactory(beanDefinition11);
        module.indexPrimaryType(factoryInstance11);
        new KoinDefinition(module, factoryInstance11);

        // PlayerViewModel is the last factory-kind definition; every block after it uses singleton
        // semantics.
        PlayerViewModelFactory definition12 = PlayerViewModelFactory.INSTANCE;
        StringQualifier koinScope12 = scopeCompanion.getRootScopeQualifier();

        List types12 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition12 = new BeanDefinition<>(koinScope12, Reflection.getOrCreateKotlinClass(PlayerViewModel.class), null, definition12, kind, types12);
        FactoryInstanceFactory factoryInstance12 = new FactoryInstanceFactory(beanDefinition12);
        module.indexPrimaryType(factoryInstance12);
        new KoinDefinition(module, factoryInstance12);

        // From here on the definitions are singletons. PlayerSettingsLocalService is built once,
        // from the two repositories below plus Logger2, CardLocalService and CmsService. That same
        // instance is then handed to every view model that needs it.
        final PlayerSettingsLocalServiceFactory definition13 = PlayerSettingsLocalServiceFactory.INSTANCE;
        StringQualifier koinScope13 = scopeCompanion.getRootScopeQualifier();
        // Kind.Singleton is shared by the remaining five blocks.
        Kind kind2 = Kind.Singleton;
        List types13 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition13 = new BeanDefinition<>(koinScope13, Reflection.getOrCreateKotlinClass(PlayerSettingsLocalService.class), null, definition13, kind2, types13);
        // SingleInstanceFactory creates the value on the first request and caches it, unlike
        // FactoryInstanceFactory above.
        SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition13);
        module.indexPrimaryType(singleInstance);
        // AppModules builds this module with createdAtStart set to false, so on that path this
        // branch is skipped and each singleton is created lazily on its first lookup. With true,
        // the singleton would be queued for creation when Koin starts.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance);
        }
        // As with the factory blocks, no further options are attached to the returned pair.
        new KoinDefinition(module, singleInstance);

        // DeviceCommandRepository singleton, built once from the ApiClientFactory resolved at that
        // time.
        DeviceCommandRepositoryFactory definition14 = DeviceCommandRepositoryFactory.INSTANCE;
        StringQualifier koinScope14 = scopeCompanion.getRootScopeQualifier();
        List types14 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition14 = new BeanDefinition<>(koinScope14, Reflection.getOrCreateKotlinClass(DeviceCommandRepository.class), null, definition14, kind2, types14);
        SingleInstanceFactory singleInstance2 = new SingleInstanceFactory(beanDefinition14);
        module.indexPrimaryType(singleInstance2);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance2);
        }
        new KoinDefinition(module, singleInstance2);

        // One SelectedAlarmHolder, created with no dependencies and shared by both alarm view
        // models.
        SelectedAlarmHolderFactory definition15 = SelectedAlarmHolderFactory.INSTANCE;
        StringQualifier koinScope15 = scopeCompanion.getRootScopeQualifier();
        List types15 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition15 = new BeanDefinition<>(koinScope15, Reflection.getOrCreateKotlinClass(SelectedAlarmHolder.class), null, definition15, kind2, types15);
        SingleInstanceFactory singleInstance3 = new SingleInstanceFactory(beanDefinition15);
        module.indexPrimaryType(singleInstance3);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance3);
        }
        new KoinDefinition(module, singleInstance3);

        // PlayerConfigRepository singleton, also built once from ApiClientFactory.
        PlayerConfigRepositoryFactory definition16 = PlayerConfigRepositoryFactory.INSTANCE;
        StringQualifier koinScope16 = scopeCompanion.getRootScopeQualifier();
        List types16 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition16 = new BeanDefinition<>(koinScope16, Reflection.getOrCreateKotlinClass(PlayerConfigRepository.class), null, definition16, kind2, types16);
        SingleInstanceFactory singleInstance4 = new SingleInstanceFactory(beanDefinition16);
        module.indexPrimaryType(singleInstance4);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance4);
        }
        new KoinDefinition(module, singleInstance4);

        // ConfigEmitter singleton; every view-model factory that needs it receives this one
        // instance.
        ConfigEmitterFactory definition17 = ConfigEmitterFactory.INSTANCE;
        StringQualifier koinScope17 = scopeCompanion.getRootScopeQualifier();
        List types17 = CollectionsKt.emptyList();
        BeanDefinition<?> beanDefinition17 = new BeanDefinition<>(koinScope17, Reflection.getOrCreateKotlinClass(ConfigEmitter.class), null, definition17, kind2, types17);
        SingleInstanceFactory singleInstance5 = new SingleInstanceFactory(beanDefinition17);
        module.indexPrimaryType(singleInstance5);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance5);
        }
        new KoinDefinition(module, singleInstance5);
    }

    /**
     * Kotlin's Function1 entry point. It casts the argument to Module, so any other argument type
     * throws ClassCastException.
     */
    @Override
    public Object invoke(Object object) {
        defineModule((Module) object);
        // Returns Unit because the module builder expects a Unit-returning declaration.
        return Unit.INSTANCE;
    }
}
