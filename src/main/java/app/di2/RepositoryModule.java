/*
 * Builds a Koin module, kept in a static field, that holds two root-scope Singletons: a Logger2
 * created with no dependencies and an AnalyticsTracker created from the Android Context registered
 * with Koin. RepositoryModuleDefinition is the module's body. Its invoke casts the argument to
 * Module and runs define, which wraps each nested factory object in a BeanDefinition and a
 * SingleInstanceFactory and indexes it under its class. The factories run only on first lookup,
 * and their results are reused after that.
 */
package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;

public final class RepositoryModule {

    /**
     * Built once, when the class is first used; getModule returns this same object every time, and
     * its createdAtStart flag is false.
     */
    private static final Module module = ModuleDSLKt.module(false, RepositoryModuleDefinition.INSTANCE);

    public static final Module getModule() {
        return module;
    }

    /**
     * Uses raw Lambda and Function1, so invoke takes an Object and the Module type is checked only
     * by the cast.
     */
    static final class RepositoryModuleDefinition extends Lambda implements Function1 {

        public static final RepositoryModuleDefinition INSTANCE = new RepositoryModuleDefinition();

        RepositoryModuleDefinition() {
            super(1);
        }

        /**
         * A null module causes a NullPointerException at the first indexPrimaryType call.
         */
        public final void define(Module module) {
            LoggerFactory commentRepositoryFactory = LoggerFactory.INSTANCE;
            // Singleton definition in the root scope, created eagerly when the module asks for it
            SingleInstanceFactory<Logger2> loggerFactory = new SingleInstanceFactory<>(
                    new BeanDefinition<>(
                            ScopeRegistry.Companion.getRootScopeQualifier(),
                            Reflection.getOrCreateKotlinClass(Logger2.class),
                            null,
                            commentRepositoryFactory,
                            Kind.Singleton,
                            CollectionsKt.emptyList()
                    ));
            module.indexPrimaryType(loggerFactory);
            // The module is built with false for this flag, so the branch is skipped and Logger2
            // is made on first lookup.
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(loggerFactory);
            }
            new KoinDefinition<>(module, loggerFactory);

            AnalyticsTrackerFactory analyticsTrackerFactory = AnalyticsTrackerFactory.INSTANCE;
            SingleInstanceFactory<AnalyticsTracker> trackerFactory = new SingleInstanceFactory<>(
                    new BeanDefinition<>(
                            ScopeRegistry.Companion.getRootScopeQualifier(),
                            Reflection.getOrCreateKotlinClass(AnalyticsTracker.class),
                            null,
                            analyticsTrackerFactory,
                            Kind.Singleton,
                            CollectionsKt.emptyList()
                    ));
            module.indexPrimaryType(trackerFactory);
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(trackerFactory);
            }
            new KoinDefinition<>(module, trackerFactory);
        }

        @Override
        public Object invoke(Object obj) {
            // An argument that is not a Module throws ClassCastException here, before any
            // definition is added.
            define((Module) obj);
            return Unit.INSTANCE;
        }

        static final class LoggerFactory extends Lambda<Logger2>
                implements Function2<Scope, ParametersHolder, Logger2> {

            public static final LoggerFactory INSTANCE = new LoggerFactory();

            LoggerFactory() {
                super(2);
            }

            @Override
            public final Logger2 invoke(Scope scope, ParametersHolder instanceContext) {
                // Ignores both arguments. It returns a new Logger2 on each call, but the Singleton
                // wrapper calls it only once.
                return new Logger2();
            }
        }

        static final class AnalyticsTrackerFactory extends Lambda<AnalyticsTracker>
                implements Function2<Scope, ParametersHolder, AnalyticsTracker> {

            public static final AnalyticsTrackerFactory INSTANCE = new AnalyticsTrackerFactory();

            AnalyticsTrackerFactory() {
                super(2);
            }

            @Override
            public final AnalyticsTracker invoke(Scope scope, ParametersHolder instanceContext) {
                // androidContext reads the Context supplied when Koin was started; if none was
                // supplied, this lookup fails and no tracker is created.
                return new AnalyticsTracker(ModuleExtKt.androidContext(scope));
            }
        }
    }
}
