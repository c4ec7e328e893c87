/*
 * Builds a Koin module with one root-scope Singleton entry that serves a UserServiceImpl under the
 * UserService type. ConfigModuleInit is the module-declaration lambda that ModuleDSLKt.module
 * calls once with the new Module. Its install method registers the entry, and UserServiceFactory
 * builds the object on lookup by resolving four dependencies from the lookup scope.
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
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;
import java.util.List;

import app.preferences.PreferenceStore;
import app.storage.StorageUtils;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.user.UserService;
import app.user.UserServiceImpl;

public final class UserServiceModule {
    /**
     * Built once at class initialisation, so getModule always returns this instance.
     */
    private static final Module module = ModuleDSLKt.module(false, ConfigModuleInit.INSTANCE);

    /**
     * ConfigModuleInit already ran during class initialisation, so calling this hands back the
     * same Module and never registers the definition again.
     */
    public static final Module getModule() {
        return module;
    }

    static final class ConfigModuleInit extends Lambda implements Function1 {
        public static final ConfigModuleInit INSTANCE = new ConfigModuleInit();

        /**
         * Arity 1 for the single Module argument of invoke.
         */
        ConfigModuleInit() { super(1); }

        public final void install(Module module) {
            // Singleton definition for UserService
            UserServiceFactory definition = UserServiceFactory.INSTANCE;
            StringQualifier scopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
            // Singleton kind. StoreViewModel and UploadToExistingPlaylistViewModel both ask for
            // this UserService.
            Kind kind = Kind.Singleton;
            List secondaryTypes = CollectionsKt.emptyList();
            // Bound under the UserService type even though the factory builds UserServiceImpl, so
            // lookups must ask for UserService.
            BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(UserService.class), null, definition, kind, secondaryTypes);
            // SingleInstanceFactory keeps the first UserServiceImpl it creates and hands it to
            // every later lookup.
            SingleInstanceFactory one = new SingleInstanceFactory(beanDefinition);
            module.indexPrimaryType(one);
            // The module was built with createdAtStart false, so this branch does not run, and
            // creation waits until UserService is first requested.
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(one);
            }
            // The returned KoinDefinition is discarded, because the entry is already registered.
            new KoinDefinition(module, one);
        }

        /**
         * Casts the raw argument to Module and returns Unit to satisfy the untyped Function1
         * contract.
         */
        @Override
        public Object invoke(Object module) { install((Module) module); return Unit.INSTANCE; }

        /**
         * The get calls run in constructor order, so a missing definition for a later dependency
         * throws only after the earlier ones have been resolved, and possibly created.
         */
        static final class UserServiceFactory extends Lambda<UserService> implements Function2<Scope, ParametersHolder, UserService> {
            public static final UserServiceFactory INSTANCE = new UserServiceFactory();

            UserServiceFactory() { super(2); }

            @Override
            public final UserService invoke(Scope single, ParametersHolder it) {
                // Four dependencies are looked up by class with no qualifier. The argument order
                // follows the UserServiceImpl constructor.
                return new UserServiceImpl(
                        (StorageUtils)single.get(Reflection.getOrCreateKotlinClass(StorageUtils.class), null, null),
                        (PreferenceStore)single.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null),
                        (AnalyticsTracker)single.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                        (Logger2)single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
            }
        }
    }
}
