/*
 * Builds a Koin module that registers four factory definitions, for PlayerViewModel,
 * MinimisedPlayerViewModel, PlayersViewModel and TrackListingsViewModel, and eight singleton
 * definitions for the objects they and other code share. PlayerDefinitions runs once, when the
 * module is built, and records each definition against its class in the root scope. Each nested
 * *Definition class is the constructor callback Koin calls on a lookup, and it pulls every
 * constructor argument from the scope by type. Nothing is built at registration; dependencies are
 * resolved only when an instance is first requested, so the order of the blocks does not matter
 * for resolution.
 */
package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.androidauto.AndroidAutoLibrary;
import auth.CredentialsManager;
import auth.SessionCleanupHook;
import cards.local.CardLocalService;
import app.card.api.CardRepository;
import app.cms.CmsService;
import com.torvovik.yoto.player.MinimisedPlayerViewModel;
import com.torvovik.yoto.player.PhoneSleepTimerService;
import com.torvovik.yoto.player.PlayerViewModel;
import com.torvovik.yoto.player.TrackListingsViewModel;
import connection.ConnectionService;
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
import library.LibraryCache;
import app.library.PlaybackPosition;
import library.PlayerConnectionWatcher;
import library.PlayerRepository;
import app.library.PlayersViewModel;
import app.library.PositionHolder;
import app.mqtt.PlayerConnectionService;
import app.network2.ApiClientFactory;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;
import playlog.api.PlayLogRepository;
import app.playersettings.PlayerSettingsLocalService;
import app.preferences.PreferenceStore;
import app.device.UserPreferences;
import dalvevia.DalveViaService;
import app.user.UserService;

/** Koin module with the player view models and their singletons. */
public final class PlayerModule {
    /**
     * The false argument turns off eager creation for the whole module, so the singletons below
     * are built on their first lookup rather than at Koin start-up. The module is built once, when
     * the class is initialised, and the same object is returned on every call.
     */
    private static final Module playerModule = ModuleDSLKt.module(false, PlayerDefinitions.INSTANCE);

    /**
     * Returns the shared module, which the application's Koin start-up is expected to load
     * together with the modules that provide Logger2, CardLocalService, UserService and the other
     * types requested below; a missing provider only fails when a definition that needs it is
     * invoked.
     */
    public static final Module getModule() {
        return playerModule;
    }

    /**
     * This is the module body passed to ModuleDSLKt.module; the arity 1 given to Lambda matches
     * its single Module receiver.
     */
    static final class PlayerDefinitions extends Lambda implements Function1 {
        public static final PlayerDefinitions INSTANCE = new PlayerDefinitions();

        PlayerDefinitions() {
            super(1);
        }

        /**
         * Registers each definition in its own block, so the local names can repeat. Each block
         * follows the same recipe: build a BeanDefinition, wrap it in an instance factory that
         * sets the lifetime, index it by class, then wrap it in KoinDefinition.
         */
        public final void invoke(Module receiver) {
            // Fails fast if Koin passes no module; the string is the receiver name used in the
            // error message.
            Intrinsics.checkNotNullParameter(receiver, "$this$module");

            // Each definition is tied to the root scope qualifier, so it can be resolved from the
            // global Koin scope rather than only inside a named child scope.
            ScopeRegistry.Companion registry = ScopeRegistry.Companion;

            {
                PlayerViewModelDefinition factory = PlayerViewModelDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                // Factory kind means every lookup runs the definition again. For example, two
                // screens that each ask for a PlayerViewModel get two distinct objects, but both
                // hold the same PositionHolder, because that type is registered as a singleton
                // further down.
                Kind kind = Kind.Factory;
                List emptyList = CollectionsKt.emptyList();

                // The arguments are the scope, the primary class, a null qualifier so the
                // definition is unnamed, the creating callback, the kind, and an empty list of
                // secondary types. Because that list is empty, the instance can only be looked up
                // by this exact class, not by a supertype or interface.
                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayerViewModel.class), null, factory, kind, emptyList);

                // FactoryInstanceFactory holds no instance and calls the definition on each get,
                // which is how the Factory kind is enforced at runtime.
                FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(beanDefinition);

                // Registers the factory under the key built from the class, the null qualifier and
                // the root scope; scope.get calls with the same class and a null qualifier find it
                // through this index.
                receiver.indexPrimaryType(factoryInstance);
                // The KoinDefinition wrapper is what the DSL normally returns for chaining extra
                // bindings; here it is created and discarded, so no secondary types are added.
                new KoinDefinition(receiver, factoryInstance);
            }

            {
                MinimisedPlayerViewModelDefinition factory = MinimisedPlayerViewModelDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                Kind kind = Kind.Factory;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(MinimisedPlayerViewModel.class), null, factory, kind, emptyList);

                FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(factoryInstance);
                new KoinDefinition(receiver, factoryInstance);
            }

            {
                PlayersViewModelDefinition factory = PlayersViewModelDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                Kind kind = Kind.Factory;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayersViewModel.class), null, factory, kind, emptyList);

                FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(factoryInstance);
                new KoinDefinition(receiver, factoryInstance);
            }

            {
                TrackListingsViewModelDefinition factory = TrackListingsViewModelDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                Kind kind = Kind.Factory;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(TrackListingsViewModel.class), null, factory, kind, emptyList);

                FactoryInstanceFactory factoryInstance = new FactoryInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(factoryInstance);
                new KoinDefinition(receiver, factoryInstance);
            }

            {
                AndroidAutoLibraryDefinition factory = AndroidAutoLibraryDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                // Singleton kind: one instance per Koin container, built by the first lookup and
                // then returned to every caller. That is what lets the factory view models share
                // state through types such as PositionHolder and PlaybackPosition.
                Kind kind = Kind.Singleton;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(AndroidAutoLibrary.class), null, factory, kind, emptyList);

                // SingleInstanceFactory caches the first created object; later gets return it
                // without calling the definition again.
                SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(singleInstance);
                // Only queues the singleton for creation at start when the module was declared
                // with eager creation; with the false flag passed when the module was built, this
                // branch is skipped and the object is created lazily.
                if (receiver.get_createdAtStart()) receiver.prepareForCreationAtStart(singleInstance);
                new KoinDefinition(receiver, singleInstance);
            }

            {
                LibraryCacheDefinition factory = LibraryCacheDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                Kind kind = Kind.Singleton;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LibraryCache.class), null, factory, kind, emptyList);

                SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(singleInstance);
                if (receiver.get_createdAtStart()) receiver.prepareForCreationAtStart(singleInstance);
                new KoinDefinition(receiver, singleInstance);
            }

            {
                PhoneSleepTimerServiceDefinition factory = PhoneSleepTimerServiceDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                Kind kind = Kind.Singleton;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PhoneSleepTimerService.class), null, factory, kind, emptyList);

                SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(singleInstance);
                if (receiver.get_createdAtStart()) receiver.prepareForCreationAtStart(singleInstance);
                new KoinDefinition(receiver, singleInstance);
            }

            {
                // PositionHolder is a singleton requested by PlayerViewModel and
                // MinimisedPlayerViewModel, so both see the same position state.
                PositionHolderDefinition factory = PositionHolderDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                Kind kind = Kind.Singleton;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PositionHolder.class), null, factory, kind, emptyList);

                SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(singleInstance);
                if (receiver.get_createdAtStart()) receiver.prepareForCreationAtStart(singleInstance);
                new KoinDefinition(receiver, singleInstance);
            }

            {
                PlayerConnectionWatcherDefinition factory = PlayerConnectionWatcherDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                Kind kind = Kind.Singleton;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayerConnectionWatcher.class), null, factory, kind, emptyList);

                SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(singleInstance);
                if (receiver.get_createdAtStart()) receiver.prepareForCreationAtStart(singleInstance);
                new KoinDefinition(receiver, singleInstance);
            }

            {
                // PlaybackPosition is a singleton requested by the player, minimised player and
                // track listings view models here and by AccountViewModel in the support module,
                // so all of them work on one shared instance.
                PlaybackPositionDefinition factory = PlaybackPositionDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                Kind kind = Kind.Singleton;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PlaybackPosition.class), null, factory, kind, emptyList);

                SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(singleInstance);
                if (receiver.get_createdAtStart()) receiver.prepareForCreationAtStart(singleInstance);
                new KoinDefinition(receiver, singleInstance);
            }

            {
                // PlayerRepository is a singleton whose definition itself requests the
                // PlayLogRepository singleton registered in the next block.
                PlayerRepositoryDefinition factory = PlayerRepositoryDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                Kind kind = Kind.Singleton;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayerRepository.class), null, factory, kind, emptyList);

                SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(singleInstance);
                if (receiver.get_createdAtStart()) receiver.prepareForCreationAtStart(singleInstance);
                new KoinDefinition(receiver, singleInstance);
            }

            {
                PlayLogRepositoryDefinition factory = PlayLogRepositoryDefinition.INSTANCE;

                StringQualifier scopeQualifier = registry.getRootScopeQualifier();

                Kind kind = Kind.Singleton;
                List emptyList = CollectionsKt.emptyList();

                BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayLogRepository.class), null, factory, kind, emptyList);

                SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);

                receiver.indexPrimaryType(singleInstance);
                if (receiver.get_createdAtStart()) receiver.prepareForCreationAtStart(singleInstance);
                new KoinDefinition(receiver, singleInstance);
            }
        }

        /**
         * Generic bridge that lets the Kotlin module builder call the typed invoke through
         * Function1; it casts the argument to Module and returns Unit because the body produces no
         * value.
         */
        @Override
        public Object invoke(Object o) {
            invoke((Module) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Builds the shared PlaybackPosition the first time any consumer asks for it; later requests
     * reuse that object.
     */
    static final class PlaybackPositionDefinition extends Lambda<PlaybackPosition>
            implements Function2<Scope, ParametersHolder, PlaybackPosition> {
        public static final PlaybackPositionDefinition INSTANCE = new PlaybackPositionDefinition();

        PlaybackPositionDefinition() {
            super(2);
        }

        @Override
        public final PlaybackPosition invoke(Scope scope, ParametersHolder it) {
            // The parameter names in these checks come from the Koin DSL keyword (single or
            // viewModel) and appear only in the error message if Koin passes null.
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");
            // The ParametersHolder is never read, so any parameters passed at lookup are ignored;
            // every argument is resolved from the scope by exact class with no qualifier, and a
            // type with no registered definition makes this call fail.
            return new PlaybackPosition((CardLocalService) scope.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null),
                    (CmsService) scope.get(Reflection.getOrCreateKotlinClass(CmsService.class), null, null),
                    (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                    (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
        }
    }

    /**
     * Creates the single PlayerRepository from the Android context plus four scope-resolved
     * services.
     */
    static final class PlayerRepositoryDefinition extends Lambda<PlayerRepository>
            implements Function2<Scope, ParametersHolder, PlayerRepository> {
        public static final PlayerRepositoryDefinition INSTANCE = new PlayerRepositoryDefinition();

        PlayerRepositoryDefinition() {
            super(2);
        }

        @Override
        public final PlayerRepository invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");
            // androidContext reads the Context registered at Koin start-up and fails if none was
            // set, so this singleton can only be built after the application has provided its
            // context. PlayLogRepository comes from this same module, so building PlayerRepository
            // first also builds the play-log singleton if it does not exist yet.
            return new PlayerRepository(ModuleExtKt.androidContext(scope),
                    (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                    (PlayLogRepository) scope.get(Reflection.getOrCreateKotlinClass(PlayLogRepository.class), null, null),
                    (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                    (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null));
        }
    }

    /**
     * The play-log repository depends only on ApiClientFactory, so it can be built as soon as that
     * factory is available.
     */
    static final class PlayLogRepositoryDefinition extends Lambda<PlayLogRepository>
            implements Function2<Scope, ParametersHolder, PlayLogRepository> {
        public static final PlayLogRepositoryDefinition INSTANCE = new PlayLogRepositoryDefinition();

        PlayLogRepositoryDefinition() {
            super(2);
        }

        @Override
        public final PlayLogRepository invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");
            return new PlayLogRepository((ApiClientFactory) scope.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null));
        }
    }

    /**
     * Invoked on every PlayerViewModel request, since it is registered as a factory.
     */
    static final class PlayerViewModelDefinition extends Lambda<PlayerViewModel>
            implements Function2<Scope, ParametersHolder, PlayerViewModel> {
        public static final PlayerViewModelDefinition INSTANCE = new PlayerViewModelDefinition();

        PlayerViewModelDefinition() {
            super(2);
        }

        @Override
        public final PlayerViewModel invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
            Intrinsics.checkNotNullParameter(it, "it");
            // Takes the Android context and seventeen scope-resolved dependencies in a fixed
            // positional order that must match the PlayerViewModel constructor. PlaybackPosition,
            // PlayerConnectionWatcher, LibraryCache and PositionHolder are singletons from this
            // module, so the first PlayerViewModel also triggers their creation, and through
            // PlayerConnectionWatcher the lookup of PlayerConnectionService. Reordering arguments
            // of the same declared type would compile but pass them to the wrong parameters.
            return new PlayerViewModel(ModuleExtKt.androidContext(scope),
                    (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                    (CardLocalService) scope.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null),
                    (CmsService) scope.get(Reflection.getOrCreateKotlinClass(CmsService.class), null, null),
                    (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                    (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null),
                    (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                    (DeviceLocalService) scope.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, null),
                    (SessionCleanupHook) scope.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null, null),
                    (UserPreferences) scope.get(Reflection.getOrCreateKotlinClass(UserPreferences.class), null, null),
                    (PlaybackPosition) scope.get(Reflection.getOrCreateKotlinClass(PlaybackPosition.class), null, null),
                    (DalveViaService) scope.get(Reflection.getOrCreateKotlinClass(DalveViaService.class), null, null),
                    (PlayerConnectionWatcher) scope.get(Reflection.getOrCreateKotlinClass(PlayerConnectionWatcher.class), null, null),
                    (FamilyLocalService) scope.get(Reflection.getOrCreateKotlinClass(FamilyLocalService.class), null, null),
                    (PlayerConnectionService) scope.get(Reflection.getOrCreateKotlinClass(PlayerConnectionService.class), null, null),
                    (LibraryCache) scope.get(Reflection.getOrCreateKotlinClass(LibraryCache.class), null, null),
                    (PositionHolder) scope.get(Reflection.getOrCreateKotlinClass(PositionHolder.class), null, null),
                    (PlayerSettingsLocalService) scope.get(Reflection.getOrCreateKotlinClass(PlayerSettingsLocalService.class), null, null));
        }
    }

    /**
     * Runs on each MinimisedPlayerViewModel request and builds a fresh view model around shared
     * singletons.
     */
    static final class MinimisedPlayerViewModelDefinition extends Lambda<MinimisedPlayerViewModel>
            implements Function2<Scope, ParametersHolder, MinimisedPlayerViewModel> {
        public static final MinimisedPlayerViewModelDefinition INSTANCE = new MinimisedPlayerViewModelDefinition();

        MinimisedPlayerViewModelDefinition() {
            super(2);
        }

        @Override
        public final MinimisedPlayerViewModel invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
            Intrinsics.checkNotNullParameter(it, "it");
            // Shares PlaybackPosition and PositionHolder with PlayerViewModel, so a position
            // written through one view model is visible through the other while the Koin container
            // lives.
            return new MinimisedPlayerViewModel((CardLocalService) scope.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null),
                    (DeviceLocalService) scope.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, null),
                    (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                    (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                    (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null),
                    (SessionCleanupHook) scope.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null, null),
                    (PlaybackPosition) scope.get(Reflection.getOrCreateKotlinClass(PlaybackPosition.class), null, null),
                    (PlayerConnectionService) scope.get(Reflection.getOrCreateKotlinClass(PlayerConnectionService.class), null, null),
                    (PositionHolder) scope.get(Reflection.getOrCreateKotlinClass(PositionHolder.class), null, null));
        }
    }

    /**
     * Runs on each PlayersViewModel request; the view model's dependencies all come from other
     * modules.
     */
    static final class PlayersViewModelDefinition extends Lambda<PlayersViewModel>
            implements Function2<Scope, ParametersHolder, PlayersViewModel> {
        public static final PlayersViewModelDefinition INSTANCE = new PlayersViewModelDefinition();

        PlayersViewModelDefinition() {
            super(2);
        }

        @Override
        public final PlayersViewModel invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
            Intrinsics.checkNotNullParameter(it, "it");
            // Five positional arguments, each resolved by exact class with no qualifier; it uses
            // both ConnectionService and PlayerConnectionService, which are distinct
            // registrations.
            return new PlayersViewModel((DeviceLocalService) scope.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, null),
                    (PlayerConnectionService) scope.get(Reflection.getOrCreateKotlinClass(PlayerConnectionService.class), null, null),
                    (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                    (ConnectionService) scope.get(Reflection.getOrCreateKotlinClass(ConnectionService.class), null, null),
                    (CredentialsManager) scope.get(Reflection.getOrCreateKotlinClass(CredentialsManager.class), null, null));
        }
    }

    /**
     * Runs on each TrackListingsViewModel request and, like PlayerViewModel, needs the Android
     * context.
     */
    static final class TrackListingsViewModelDefinition extends Lambda<TrackListingsViewModel>
            implements Function2<Scope, ParametersHolder, TrackListingsViewModel> {
        public static final TrackListingsViewModelDefinition INSTANCE = new TrackListingsViewModelDefinition();

        TrackListingsViewModelDefinition() {
            super(2);
        }

        @Override
        public final TrackListingsViewModel invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
            Intrinsics.checkNotNullParameter(it, "it");
            // Needs the Android context plus twelve scope-resolved services; PlaybackPosition is
            // the only one of them defined in this module, so the first track listing request can
            // also create that singleton.
            return new TrackListingsViewModel(ModuleExtKt.androidContext(scope),
                    (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                    (CardLocalService) scope.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null),
                    (CmsService) scope.get(Reflection.getOrCreateKotlinClass(CmsService.class), null, null),
                    (DalveViaService) scope.get(Reflection.getOrCreateKotlinClass(DalveViaService.class), null, null),
                    (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                    (DeviceLocalService) scope.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, null),
                    (PlaybackPosition) scope.get(Reflection.getOrCreateKotlinClass(PlaybackPosition.class), null, null),
                    (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                    (SessionCleanupHook) scope.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null, null),
                    (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null),
                    (FamilyLocalService) scope.get(Reflection.getOrCreateKotlinClass(FamilyLocalService.class), null, null),
                    (PlayerConnectionService) scope.get(Reflection.getOrCreateKotlinClass(PlayerConnectionService.class), null, null));
        }
    }

    /**
     * Creates the single AndroidAutoLibrary on its first lookup; the instance is then kept for the
     * life of the container.
     */
    static final class AndroidAutoLibraryDefinition extends Lambda<AndroidAutoLibrary>
            implements Function2<Scope, ParametersHolder, AndroidAutoLibrary> {
        public static final AndroidAutoLibraryDefinition INSTANCE = new AndroidAutoLibraryDefinition();

        AndroidAutoLibraryDefinition() {
            super(2);
        }

        @Override
        public final AndroidAutoLibrary invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");
            // CardRepository is requested only by this definition in this module. Its absence
            // shows up on the first AndroidAutoLibrary lookup.
            return new AndroidAutoLibrary((Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                    (CardLocalService) scope.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null),
                    (CardRepository) scope.get(Reflection.getOrCreateKotlinClass(CardRepository.class), null, null),
                    (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
        }
    }

    /**
     * The library cache singleton needs only the logger, so it has no ordering needs beyond
     * Logger2 being registered somewhere.
     */
    static final class LibraryCacheDefinition extends Lambda<LibraryCache>
            implements Function2<Scope, ParametersHolder, LibraryCache> {
        public static final LibraryCacheDefinition INSTANCE = new LibraryCacheDefinition();

        LibraryCacheDefinition() {
            super(2);
        }

        @Override
        public final LibraryCache invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");
            return new LibraryCache((Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
        }
    }

    /**
     * Builds the sleep timer singleton with no injected dependencies, so its lookup cannot fail on
     * a missing registration.
     */
    static final class PhoneSleepTimerServiceDefinition extends Lambda<PhoneSleepTimerService>
            implements Function2<Scope, ParametersHolder, PhoneSleepTimerService> {
        public static final PhoneSleepTimerServiceDefinition INSTANCE = new PhoneSleepTimerServiceDefinition();

        PhoneSleepTimerServiceDefinition() {
            super(2);
        }

        @Override
        public final PhoneSleepTimerService invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");
            // A plain constructor call: the only state the timer starts with is whatever
            // PhoneSleepTimerService sets up itself.
            return new PhoneSleepTimerService();
        }
    }

    /**
     * Built with no arguments; its value lies in being one instance handed to every view model
     * that requests PositionHolder.
     */
    static final class PositionHolderDefinition extends Lambda<PositionHolder>
            implements Function2<Scope, ParametersHolder, PositionHolder> {
        public static final PositionHolderDefinition INSTANCE = new PositionHolderDefinition();

        PositionHolderDefinition() {
            super(2);
        }

        @Override
        public final PositionHolder invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");
            return new PositionHolder();
        }
    }

    /**
     * Wraps the PlayerConnectionService singleton resolved from the scope; the watcher is itself a
     * singleton, so exactly one watcher exists per container.
     */
    static final class PlayerConnectionWatcherDefinition extends Lambda<PlayerConnectionWatcher>
            implements Function2<Scope, ParametersHolder, PlayerConnectionWatcher> {
        public static final PlayerConnectionWatcherDefinition INSTANCE = new PlayerConnectionWatcherDefinition();

        PlayerConnectionWatcherDefinition() {
            super(2);
        }

        @Override
        public final PlayerConnectionWatcher invoke(Scope scope, ParametersHolder it) {
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");
            // PlayerConnectionService is registered outside this module, so a missing registration
            // makes the first PlayerViewModel creation fail here.
            return new PlayerConnectionWatcher((PlayerConnectionService) scope.get(Reflection.getOrCreateKotlinClass(PlayerConnectionService.class), null, null));
        }
    }
}
