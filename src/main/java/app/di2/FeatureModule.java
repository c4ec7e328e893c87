/*
 * Registers Koin factory definitions for the login, sign-up and forgot-password view models in one
 * module. Building the module runs the definition lambda once. That lambda wraps each factory
 * lambda in a BeanDefinition and a FactoryInstanceFactory and indexes it by the view model class.
 * Each later lookup of one of those classes calls its factory lambda, which pulls the constructor
 * arguments from the requesting scope by type, so every dependency must be declared in some loaded
 * module. Because these are factories, each lookup yields a new view model rather than a shared
 * one.
 */
package app.di2;

import app.auth.AuthService;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import auth.CredentialsManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.common.ForgotPasswordViewModel;
import app.common.LoginViewModel;
import app.common.SignUpViewModel;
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

public final class FeatureModule {

    /**
     * Built once when the class is loaded. The false argument is createdAtStart, and the module
     * function invokes the definition lambda on the new Module straight away, so all three
     * definitions are registered before getModule can return.
     */
    private static final Module module = ModuleDSLKt.module(false, FeatureModuleDefinition.INSTANCE);

    public static final Module getModule() {
        return module;
    }

    /**
     * Kotlin function object of arity one that takes the Module; its single INSTANCE is what the
     * module DSL calls.
     */
    static final class FeatureModuleDefinition extends Lambda implements Function1 {

        public static final FeatureModuleDefinition INSTANCE = new FeatureModuleDefinition();

        FeatureModuleDefinition() {
            super(1);
        }

        /**
         * Registers the three definitions in turn, each block repeating the same steps with its
         * own type and lambda, so another view model is added by copying one block. The null third
         * BeanDefinition argument is the qualifier, so each definition is found by class alone,
         * and the empty list binds no secondary types.
         */
        public final void define(Module module) {
            LoginViewModelFactory loginViewModelFactory = LoginViewModelFactory.INSTANCE;
            // Factory definitions in the root scope, indexed by their primary types
            FactoryInstanceFactory<LoginViewModel> loginFactory = new FactoryInstanceFactory<>(
                    new BeanDefinition<>(
                            ScopeRegistry.Companion.getRootScopeQualifier(),
                            Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                            null,
                            loginViewModelFactory,
                            Kind.Factory,
                            CollectionsKt.emptyList()
                    ));
            // Indexing under the primary type is what lets a by-class lookup for LoginViewModel
            // reach this factory; skipping it leaves the definition unreachable.
            module.indexPrimaryType(loginFactory);
            // The KoinDefinition object is not kept; building it only pairs the module with the
            // factory, as the DSL does.
            new KoinDefinition<>(module, loginFactory);

            SignUpViewModelFactory signUpViewModelFactory = SignUpViewModelFactory.INSTANCE;
            FactoryInstanceFactory<SignUpViewModel> signUpFactory = new FactoryInstanceFactory<>(
                    new BeanDefinition<>(
                            ScopeRegistry.Companion.getRootScopeQualifier(),
                            Reflection.getOrCreateKotlinClass(SignUpViewModel.class),
                            null,
                            signUpViewModelFactory,
                            Kind.Factory,
                            CollectionsKt.emptyList()
                    ));
            module.indexPrimaryType(signUpFactory);
            new KoinDefinition<>(module, signUpFactory);

            ForgotPasswordViewModelFactory forgotPasswordViewModelFactory = ForgotPasswordViewModelFactory.INSTANCE;
            FactoryInstanceFactory<ForgotPasswordViewModel> forgotPasswordFactory = new FactoryInstanceFactory<>(
                    new BeanDefinition<>(
                            ScopeRegistry.Companion.getRootScopeQualifier(),
                            Reflection.getOrCreateKotlinClass(ForgotPasswordViewModel.class),
                            null,
                            forgotPasswordViewModelFactory,
                            Kind.Factory,
                            CollectionsKt.emptyList()
                    ));
            module.indexPrimaryType(forgotPasswordFactory);
            new KoinDefinition<>(module, forgotPasswordFactory);
        }

        @Override
        public Object invoke(Object obj) {
            // The DSL calls this erased entry point. The cast means any non-Module argument fails
            // with ClassCastException, and Unit is returned as the Kotlin function type requires.
            define((Module) obj);
            return Unit.INSTANCE;
        }

        /**
         * Stateless lambda shared through INSTANCE. The ParametersHolder is never read, so callers
         * cannot pass runtime arguments into the view model.
         */
        static final class LoginViewModelFactory extends Lambda<LoginViewModel>
                implements Function2<Scope, ParametersHolder, LoginViewModel> {

            public static final LoginViewModelFactory INSTANCE = new LoginViewModelFactory();

            LoginViewModelFactory() {
                super(2);
            }

            @Override
            public final LoginViewModel invoke(Scope scope, ParametersHolder instanceContext) {
                // Each argument is resolved by type with no qualifier and no parameters, in the
                // constructor's order. If any of the four types has no definition, creation fails
                // at lookup time.
                return new LoginViewModel(
                        (AuthService) scope.get(Reflection.getOrCreateKotlinClass(AuthService.class), null, null),
                        (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                        (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                        (CredentialsManager) scope.get(Reflection.getOrCreateKotlinClass(CredentialsManager.class), null, null)
                );
            }
        }

        static final class SignUpViewModelFactory extends Lambda<SignUpViewModel>
                implements Function2<Scope, ParametersHolder, SignUpViewModel> {

            public static final SignUpViewModelFactory INSTANCE = new SignUpViewModelFactory();

            SignUpViewModelFactory() {
                super(2);
            }

            @Override
            public final SignUpViewModel invoke(Scope scope, ParametersHolder instanceContext) {
                // Same lookups as the login factory plus a PreferenceStore, five in all, in
                // constructor order.
                return new SignUpViewModel(
                        (AuthService) scope.get(Reflection.getOrCreateKotlinClass(AuthService.class), null, null),
                        (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                        (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                        (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null),
                        (CredentialsManager) scope.get(Reflection.getOrCreateKotlinClass(CredentialsManager.class), null, null)
                );
            }
        }

        static final class ForgotPasswordViewModelFactory extends Lambda<ForgotPasswordViewModel>
                implements Function2<Scope, ParametersHolder, ForgotPasswordViewModel> {

            public static final ForgotPasswordViewModelFactory INSTANCE = new ForgotPasswordViewModelFactory();

            ForgotPasswordViewModelFactory() {
                super(2);
            }

            @Override
            public final ForgotPasswordViewModel invoke(Scope scope, ParametersHolder instanceContext) {
                // Needs only AuthService and Logger2, so this view model resolves even where
                // analytics and credentials have no definition.
                return new ForgotPasswordViewModel(
                        (AuthService) scope.get(Reflection.getOrCreateKotlinClass(AuthService.class), null, null),
                        (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null)
                );
            }
        }
    }
}
