/*
 * Registers one Koin factory definition, for LandingViewModel. Loading the class builds the module
 * and runs its definition lambda, which indexes the factory by the view model class. Each lookup
 * creates a new view model from five dependencies, resolved by type from the calling scope.
 */
package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import auth.SessionCleanupHook;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.landing.LandingViewModel;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;
import app.preferences.PreferenceStore;
import app.user.UserService;

public final class SettingsModule {

    /**
     * createdAtStart is false, and the definition lambda runs as soon as the module is built,
     * during class initialisation.
     */
    private static final Module module = ModuleDSLKt.module(false, SettingsModuleDefinition.INSTANCE);

    public static final Module getModule() {
        return module;
    }

    static final class SettingsModuleDefinition extends Lambda implements Function1 {

        public static final SettingsModuleDefinition INSTANCE = new SettingsModuleDefinition();

        SettingsModuleDefinition() {
            super(1);
        }

        /**
         * The null qualifier and empty secondary-type list mean LandingViewModel is found only by
         * its own class.
         */
        public final void define(Module module) {
            LandingViewModelFactory landingViewModelFactory = LandingViewModelFactory.INSTANCE;
            // Factory definition in the root scope, indexed by its primary type
            FactoryInstanceFactory<LandingViewModel> factory = new FactoryInstanceFactory<>(
                    new BeanDefinition<>(
                            ScopeRegistry.Companion.getRootScopeQualifier(),
                            Reflection.getOrCreateKotlinClass(LandingViewModel.class),
                            null,
                            landingViewModelFactory,
                            Kind.Factory,
                            CollectionsKt.emptyList()
                    ));
            // Indexing under the primary type is what makes a by-class lookup reach this factory.
            module.indexPrimaryType(factory);
            new KoinDefinition<>(module, factory);
        }

        @Override
        public Object invoke(Object obj) {
            // Erased entry point for the DSL; it casts to Module, so any other argument fails with
            // ClassCastException.
            define((Module) obj);
            return Unit.INSTANCE;
        }

        /**
         * Stateless lambda shared through INSTANCE; the ParametersHolder is not read, so no
         * runtime arguments reach the view model.
         */
        static final class LandingViewModelFactory extends Lambda<LandingViewModel>
                implements Function2<Scope, ParametersHolder, LandingViewModel> {

            public static final LandingViewModelFactory INSTANCE = new LandingViewModelFactory();

            LandingViewModelFactory() {
                super(2);
            }

            @Override
            public final LandingViewModel invoke(Scope scope, ParametersHolder instanceContext) {
                // Five lookups, made in constructor order with no qualifier. Any unbound type
                // makes creation fail, and a change to the constructor's parameters needs the same
                // change here.
                return new LandingViewModel(
                        (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null),
                        (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                        (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                        (SessionCleanupHook) scope.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null, null),
                        (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null)
                );
            }
        }
    }
}
