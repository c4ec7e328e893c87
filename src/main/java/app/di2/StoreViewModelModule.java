/*
 * Builds a Koin module that makes a new StoreViewModel each time one is requested. The module is
 * created once, when the class loads, by running the SettingsModuleInit lambda against a fresh
 * Module. Its install method wraps the StoreViewModelFactory lambda in a BeanDefinition for the
 * root scope and indexes it by the StoreViewModel class. When the view model is resolved, the
 * factory lambda pulls four dependencies from the requesting scope and passes them to the
 * constructor.
 */
package app.di2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;
import java.util.List;

import app.devices.local.DeviceLocalService;
import app.device.UserPreferences;
import yoto.store.StoreViewModel;
import app.analytics.Logger2;
import app.user.UserService;

public final class StoreViewModelModule {
    /**
     * The false argument is Koin's createdAtStart flag for the module, and the module instance is
     * shared through getModule.
     */
    private static final Module module = ModuleDSLKt.module(false, SettingsModuleInit.INSTANCE);

    public static final Module getModule() { return module; }

    static final class SettingsModuleInit extends Lambda implements Function1 {
        public static final SettingsModuleInit INSTANCE = new SettingsModuleInit();

        SettingsModuleInit() { super(1); }

        public final void install(Module module) {
            // Factory definition for StoreViewModel
            StoreViewModelFactory definition = StoreViewModelFactory.INSTANCE;
            // Binding to the root scope qualifier places the definition in the root scope, not in
            // a named sub-scope.
            StringQualifier scopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
            // Kind Factory, and unlike the Singleton entries in the other modules, there is no
            // module.get_createdAtStart() check before the entry is added.
            Kind kind = Kind.Factory;
            // With no secondary types, the definition is found only by StoreViewModel itself, not
            // by any supertype.
            List secondaryTypes = CollectionsKt.emptyList();
            // The null qualifier makes the definition unnamed, so callers resolve it by class
            // alone.
            BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(StoreViewModel.class), null, definition, kind, secondaryTypes);
            // FactoryInstanceFactory calls the definition lambda again on every resolution and
            // caches nothing, so each caller gets a fresh StoreViewModel.
            FactoryInstanceFactory factory = new FactoryInstanceFactory(beanDefinition);
            // Indexing under the primary type is what makes the class lookup succeed; without it
            // the definition would never be found.
            module.indexPrimaryType(factory);
            // The KoinDefinition is built and discarded; the registration itself was already done
            // by the indexing call above.
            new KoinDefinition(module, factory);
        }

        @Override
        public Object invoke(Object module) { install((Module) module); return Unit.INSTANCE; }

        /**
         * Supplies the Function2 that FactoryInstanceFactory calls on each resolution, with the
         * requesting scope and any injection parameters.
         */
        static final class StoreViewModelFactory extends Lambda<StoreViewModel> implements Function2<Scope, ParametersHolder, StoreViewModel> {
            public static final StoreViewModelFactory INSTANCE = new StoreViewModelFactory();

            StoreViewModelFactory() { super(2); }

            @Override
            public final StoreViewModel invoke(Scope factory, ParametersHolder it) {
                // Each dependency is looked up by class with no qualifier. UserService resolves to
                // the Singleton definition in UserServiceModule.
                return new StoreViewModel((UserService)factory.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                        (DeviceLocalService)factory.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, null),
                        (UserPreferences)factory.get(Reflection.getOrCreateKotlinClass(UserPreferences.class), null, null),
                        (Logger2)factory.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
            }
        }
    }
}
