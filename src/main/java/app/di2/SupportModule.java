/*
 * Builds a Koin module with two factory definitions, for AccountViewModel and LoggedOutViewModel,
 * registered in the root scope. SupportDefinitions runs once, when the module is built, and each
 * nested *Definition class is called on every lookup to construct a new view model from
 * scope-resolved dependencies. AccountViewModel requests PlaybackPosition and
 * PlayerConnectionService, so this module works only when it is loaded together with the modules
 * that register those types.
 */
package app.di2;

import account.AccountViewModel;
import account.LoggedOutViewModel;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import auth.SessionCleanupHook;
import cards.local.CardLocalService;
import app.devices.local.DeviceLocalService;
import app.user.callbacks.FamilyLocalService;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.library.PlaybackPosition;
import app.mqtt.PlayerConnectionService;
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
import app.preferences.PreferenceStore;
import app.device.UserPreferences;
import app.user.UserService;

/** Koin module with the account view models. */
public final class SupportModule {
    /**
     * Built once when the class is initialised, with eager creation off; since both definitions
     * are factories, the flag has no effect on them.
     */
    private static final Module module = ModuleDSLKt.module(false, SupportDefinitions.INSTANCE);

    public static final Module getModule() {
        return module;
    }

    /**
     * Module body handed to the DSL builder; arity 1 for its single Module receiver.
     */
    static final class SupportDefinitions extends Lambda implements Function1 {
        public static final SupportDefinitions INSTANCE = new SupportDefinitions();

        SupportDefinitions() {
            super(1);
        }

        /**
         * Each block registers one unnamed factory under its exact class with no secondary types,
         * so lookups must use that class and no qualifier.
         */
        public final void invoke(Module receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$this$module");

            ScopeRegistry.Companion registry = ScopeRegistry.Companion;

            {
                AccountViewModelDefinition factory = AccountViewModelDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                // Factory kind makes every request build a new view model; none of the view models
                // here is cached by Koin.
                Kind kind = Kind.Factory;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(AccountViewModel.class), null, factory, kind, emptyList);

                FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(factoryInstance);
                // The KoinDefinition result is discarded, so no extra bindings are attached to the
                // definition.
                new KoinDefinition(receiver, factoryInstance);
            }

            {
                LoggedOutViewModelDefinition factory = LoggedOutViewModelDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                Kind kind = Kind.Factory;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LoggedOutViewModel.class), null, factory, kind, emptyList);

                FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(factoryInstance);
                new KoinDefinition(receiver, factoryInstance);
            }
        }

        /**
         * Bridge from the untyped Function1 call to the typed body; returns Unit since
         * registration yields no value.
         */
        @Override
        public Object invoke(Object o) {
            invoke((Module) o);
            return Unit.INSTANCE;
        }
    }

    static final class AccountViewModelDefinition extends Lambda<AccountViewModel>
            implements Function2<Scope, ParametersHolder, AccountViewModel> {
        public static final AccountViewModelDefinition INSTANCE = new AccountViewModelDefinition();

        AccountViewModelDefinition() {
            super(2);
        }

        /**
         * The ParametersHolder is not read, so values passed at lookup are ignored.
         */
        @Override
        public final AccountViewModel invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
            Intrinsics.checkNotNullParameter(it, "it");
            // Eleven positional arguments resolved by exact class. PlaybackPosition is a
            // singleton, so every AccountViewModel works on the same instance that the player view
            // models use. An unregistered type makes this constructor call fail on the first
            // request.
            return new AccountViewModel((AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                    (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                    (SessionCleanupHook) scope.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null, null),
                    (DeviceLocalService) scope.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, null),
                    (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                    (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null),
                    (UserPreferences) scope.get(Reflection.getOrCreateKotlinClass(UserPreferences.class), null, null),
                    (PlaybackPosition) scope.get(Reflection.getOrCreateKotlinClass(PlaybackPosition.class), null, null),
                    (FamilyLocalService) scope.get(Reflection.getOrCreateKotlinClass(FamilyLocalService.class), null, null),
                    (CardLocalService) scope.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null),
                    (PlayerConnectionService) scope.get(Reflection.getOrCreateKotlinClass(PlayerConnectionService.class), null, null));
        }
    }

    /**
     * Builds a new LoggedOutViewModel on each request, from four services registered outside this
     * module.
     */
    static final class LoggedOutViewModelDefinition extends Lambda<LoggedOutViewModel>
            implements Function2<Scope, ParametersHolder, LoggedOutViewModel> {
        public static final LoggedOutViewModelDefinition INSTANCE = new LoggedOutViewModelDefinition();

        LoggedOutViewModelDefinition() {
            super(2);
        }

        @Override
        public final LoggedOutViewModel invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
            Intrinsics.checkNotNullParameter(it, "it");
            // Needs only SessionCleanupHook, AnalyticsTracker, UserPreferences and Logger2, passed
            // in the constructor's parameter order.
            return new LoggedOutViewModel((SessionCleanupHook) scope.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null, null),
                    (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                    (UserPreferences) scope.get(Reflection.getOrCreateKotlinClass(UserPreferences.class), null, null),
                    (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
        }
    }
}
