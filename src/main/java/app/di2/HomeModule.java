/*
 * Registers a single Koin factory definition, for MyLibraryViewModel. Loading the class builds the
 * module, and its definition lambda wraps the factory lambda and indexes it by the view model
 * class. Each lookup runs that lambda, which resolves thirteen dependencies from the calling scope
 * by type and returns a fresh view model. All thirteen types, the Android Context among them, must
 * be bound in some loaded module, or creation fails.
 */
package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import android.content.Context;
import auth.SessionCleanupHook;
import cards.local.CardLocalService;
import connection.ConnectionService;
import app.device.UserPreferences;
import app.devices.local.DeviceLocalService;
import app.cards.sort.MyLibraryViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.library.PlaybackPosition;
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
import app.user.callbacks.FamilyLocalService;
import app.voice.AudioPlayer;

public final class HomeModule {

    /**
     * createdAtStart is false here. The module function invokes the definition lambda immediately,
     * so the definition is registered by the time getModule returns.
     */
    private static final Module module = ModuleDSLKt.module(false, HomeModuleDefinition.INSTANCE);

    public static final Module getModule() {
        return module;
    }

    static final class HomeModuleDefinition extends Lambda implements Function1 {

        public static final HomeModuleDefinition INSTANCE = new HomeModuleDefinition();

        HomeModuleDefinition() {
            super(1);
        }

        /**
         * The null qualifier and empty secondary-type list mean MyLibraryViewModel is found only
         * under its own class, with no name needed.
         */
        public final void define(Module module) {
            MyLibraryViewModelFactory myLibraryViewModelFactory = MyLibraryViewModelFactory.INSTANCE;
            // Factory definition in the root scope, indexed by its primary type
            FactoryInstanceFactory<MyLibraryViewModel> factory = new FactoryInstanceFactory<>(
                    new BeanDefinition<>(
                            ScopeRegistry.Companion.getRootScopeQualifier(),
                            Reflection.getOrCreateKotlinClass(MyLibraryViewModel.class),
                            null,
                            myLibraryViewModelFactory,
                            Kind.Factory,
                            CollectionsKt.emptyList()
                    ));
            // Without indexing by the primary type, a by-class lookup would not find this factory.
            module.indexPrimaryType(factory);
            new KoinDefinition<>(module, factory);
        }

        @Override
        public Object invoke(Object obj) {
            // Erased entry point called by the DSL. It casts its argument to Module and returns
            // Unit to satisfy the Kotlin function type.
            define((Module) obj);
            return Unit.INSTANCE;
        }

        /**
         * Stateless lambda shared through INSTANCE; the ParametersHolder passed at lookup is
         * ignored.
         */
        static final class MyLibraryViewModelFactory extends Lambda<MyLibraryViewModel>
                implements Function2<Scope, ParametersHolder, MyLibraryViewModel> {

            public static final MyLibraryViewModelFactory INSTANCE = new MyLibraryViewModelFactory();

            MyLibraryViewModelFactory() {
                super(2);
            }

            @Override
            public final MyLibraryViewModel invoke(Scope scope, ParametersHolder instanceContext) {
                // Context is fetched with scope.get like any other bean, so it resolves only if a
                // Context is bound by type. The lookups run in constructor order, and the first
                // type with no definition stops creation. Adding or reordering constructor
                // parameters requires matching changes here.
                return new MyLibraryViewModel(
                        (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                        (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                        (DeviceLocalService) scope.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, null),
                        (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                        (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                        (UserPreferences) scope.get(Reflection.getOrCreateKotlinClass(UserPreferences.class), null, null),
                        (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null),
                        (SessionCleanupHook) scope.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null, null),
                        (FamilyLocalService) scope.get(Reflection.getOrCreateKotlinClass(FamilyLocalService.class), null, null),
                        (ConnectionService) scope.get(Reflection.getOrCreateKotlinClass(ConnectionService.class), null, null),
                        (CardLocalService) scope.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null),
                        (PlaybackPosition) scope.get(Reflection.getOrCreateKotlinClass(PlaybackPosition.class), null, null),
                        (AudioPlayer) scope.get(Reflection.getOrCreateKotlinClass(AudioPlayer.class), null, null)
                );
            }
        }
    }
}
