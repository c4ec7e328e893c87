/*
 * Builds one Koin module holding four root-scope definitions for the upload flow:
 * FileUploadApiService and DalveViaService as Singleton entries, and DalveViaViewModel and
 * UploadToExistingPlaylistViewModel as Factory entries. The module is created once by passing
 * PlayerModuleInit to ModuleDSLKt.module, which calls its invoke, and so install, on the new
 * Module. Each nested factory resolves its constructor arguments by class from the scope passed to
 * it at lookup time, so resolution runs from a view model to DalveViaService to
 * FileUploadApiService to ApiClientFactory. Dependencies not defined here, such as Logger2 and
 * UserService, have to come from other loaded modules.
 */
package app.di2;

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
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;
import java.util.List;

import app.network2.ApiClientFactory;
import recording.RecordingRepository;
import recording.SelectedAudioProvider;
import cards.local.CardLocalService;
import app.uploads.DalveViaViewModel;
import app.uploads.UploadToExistingPlaylistViewModel;
import app.preferences.PreferenceStore;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import dalvevia.DalveViaService;
import app.upload.FileUploadApiService;
import app.user.UserService;

public final class UploadModule {
    /**
     * Built once at class initialisation, so getModule always hands back this same instance.
     */
    private static final Module module = ModuleDSLKt.module(false, PlayerModuleInit.INSTANCE);

    /**
     * The module was built with createdAtStart false, so get_createdAtStart() returns false, the
     * guarded prepareForCreationAtStart calls in install do not run, and both Singletons are
     * created on their first lookup.
     */
    public static final Module getModule() {
        return module;
    }

    /**
     * Module-declaration lambda: Koin calls invoke once with the new Module, and install then adds
     * the four definitions in order.
     */
    static final class PlayerModuleInit extends Lambda implements Function1 {
        public static final PlayerModuleInit INSTANCE = new PlayerModuleInit();

        /**
         * The 1 passed to super matches invoke's single argument. The nested factories pass 2 for invoke's
         * two arguments.
         */
        PlayerModuleInit() { super(1); }

        /**
         * Each block repeats the same steps: build a BeanDefinition from the root scope qualifier,
         * the primary class, no name, the factory lambda, a kind and no secondary types; wrap it
         * in an instance factory; index it under its primary type; then wrap it in a
         * KoinDefinition. Lookups happen only when a type is requested, so the order of the blocks
         * does not decide which dependency is built first.
         */
        public final void install(Module module) {
            // Singleton definition for FileUploadApiService
            FileUploadApiServiceFactory fileUploadApiServiceFactory = FileUploadApiServiceFactory.INSTANCE;
            // The root scope qualifier places the definition in Koin's root scope and not in a
            // named scope.
            StringQualifier scope = ScopeRegistry.Companion.getRootScopeQualifier();
            // kind stays Singleton and is reused for DalveViaService below, so changing it
            // changes both definitions.
            Kind kind = Kind.Singleton;
            // With no secondary types, this service is found only by its own class and not by any
            // supertype it may have.
            List list = CollectionsKt.emptyList();
            BeanDefinition bd = new BeanDefinition(scope, Reflection.getOrCreateKotlinClass(FileUploadApiService.class), null, fileUploadApiServiceFactory, kind, list);
            // SingleInstanceFactory keeps the instance that the lambda creates on the first lookup
            // and returns it on every later lookup.
            SingleInstanceFactory singleInstance = new SingleInstanceFactory(bd);
            module.indexPrimaryType(singleInstance);
            // Only the two Singleton entries get this extra module.prepareForCreationAtStart call. The Factory entries
            // below skip it.
            if (module.get_createdAtStart()) module.prepareForCreationAtStart(singleInstance);
            // The KoinDefinition result is not kept, because indexPrimaryType already registered
            // the entry.
            new KoinDefinition(module, singleInstance);

            // Singleton definition for DalveViaService
            DalveViaServiceFactory repoFactory = DalveViaServiceFactory.INSTANCE;
            StringQualifier scope2 = ScopeRegistry.Companion.getRootScopeQualifier();
            List list2 = CollectionsKt.emptyList();
            // kind is still Singleton here, so DalveViaViewModel and
            // UploadToExistingPlaylistViewModel receive the same DalveViaService object once it
            // exists.
            BeanDefinition bd2 = new BeanDefinition(scope2, Reflection.getOrCreateKotlinClass(DalveViaService.class), null, repoFactory, kind, list2);
            SingleInstanceFactory single2 = new SingleInstanceFactory(bd2);
            module.indexPrimaryType(single2);
            if (module.get_createdAtStart()) module.prepareForCreationAtStart(single2);
            new KoinDefinition(module, single2);

            // Factory definition for DalveViaViewModel
            DalveViaViewModelFactory vmFactory = DalveViaViewModelFactory.INSTANCE;
            StringQualifier scope3 = ScopeRegistry.Companion.getRootScopeQualifier();
            // factoryKind is shared with UploadToExistingPlaylistViewModel, so both view models
            // are Factory entries.
            Kind factoryKind = Kind.Factory;
            List list3 = CollectionsKt.emptyList();
            BeanDefinition bd3 = new BeanDefinition(scope3, Reflection.getOrCreateKotlinClass(DalveViaViewModel.class), null, vmFactory, factoryKind, list3);
            // FactoryInstanceFactory runs the lambda on every lookup, so each request gets a new
            // DalveViaViewModel.
            FactoryInstanceFactory factory3 = new FactoryInstanceFactory(bd3);
            module.indexPrimaryType(factory3);
            new KoinDefinition(module, factory3);

            // Factory definition for UploadToExistingPlaylistViewModel
            UploadToExistingPlaylistViewModelFactory pbFactory = UploadToExistingPlaylistViewModelFactory.INSTANCE;
            StringQualifier scope4 = ScopeRegistry.Companion.getRootScopeQualifier();
            List list4 = CollectionsKt.emptyList();
            BeanDefinition bd4 = new BeanDefinition(scope4, Reflection.getOrCreateKotlinClass(UploadToExistingPlaylistViewModel.class), null, pbFactory, factoryKind, list4);
            FactoryInstanceFactory factory4 = new FactoryInstanceFactory(bd4);
            module.indexPrimaryType(factory4);
            new KoinDefinition(module, factory4);
        }

        /**
         * Koin passes the Module as a raw Object; it is cast, handed to install, and Unit is
         * returned to satisfy the untyped Function1 contract.
         */
        @Override
        public Object invoke(Object module) { install((Module) module); return Unit.INSTANCE; }

        /**
         * Builds FileUploadApiService from an ApiClientFactory
         * lookup.
         */
        static final class FileUploadApiServiceFactory extends Lambda<FileUploadApiService> implements Function2<Scope, ParametersHolder, FileUploadApiService> {
            public static final FileUploadApiServiceFactory INSTANCE = new FileUploadApiServiceFactory();
            FileUploadApiServiceFactory() { super(2); }
            @Override
            public final FileUploadApiService invoke(Scope single, ParametersHolder it) {
                // If no loaded module defines ApiClientFactory without a qualifier, get throws
                // here on the first lookup of FileUploadApiService, not when the module is loaded.
                return new FileUploadApiService((ApiClientFactory)single.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null));
            }
        }

        /**
         * Its FileUploadApiService argument resolves to the Singleton registered above, so the
         * first lookup of DalveViaService may create FileUploadApiService first. androidContext
         * fails if the Koin application was started without an Android context.
         */
        static final class DalveViaServiceFactory extends Lambda<DalveViaService> implements Function2<Scope, ParametersHolder, DalveViaService> {
            public static final DalveViaServiceFactory INSTANCE = new DalveViaServiceFactory();
            DalveViaServiceFactory() { super(2); }
            @Override
            public final DalveViaService invoke(Scope single, ParametersHolder it) {
                // The first argument comes from ModuleExtKt.androidContext rather than a lookup by class. The other
                // four are looked up by class with no qualifier.
                return new DalveViaService(ModuleExtKt.androidContext(single),
                        (Logger2)single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                        (FileUploadApiService)single.get(Reflection.getOrCreateKotlinClass(FileUploadApiService.class), null, null),
                        (AnalyticsTracker)single.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                        (RecordingRepository)single.get(Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null));
            }
        }

        /**
         * Builds DalveViaViewModel, which needs the DalveViaService definition
         * declared above.
         */
        static final class DalveViaViewModelFactory extends Lambda<DalveViaViewModel> implements Function2<Scope, ParametersHolder, DalveViaViewModel> {
            public static final DalveViaViewModelFactory INSTANCE = new DalveViaViewModelFactory();
            DalveViaViewModelFactory() { super(2); }
            @Override
            public final DalveViaViewModel invoke(Scope viewModel, ParametersHolder it) {
                // Dependencies are resolved in constructor order (tracker, service, logger,
                // provider); a missing definition for any of them makes get throw, and no view
                // model is created.
                return new DalveViaViewModel((AnalyticsTracker)viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                        (DalveViaService)viewModel.get(Reflection.getOrCreateKotlinClass(DalveViaService.class), null, null),
                        (Logger2)viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                        (SelectedAudioProvider)viewModel.get(Reflection.getOrCreateKotlinClass(SelectedAudioProvider.class), null, null));
            }
        }

        /**
         * UserService is not defined in this module, so a module that defines it, such as
         * UserServiceModule, has to be loaded before this view model can be resolved.
         */
        static final class UploadToExistingPlaylistViewModelFactory extends Lambda<UploadToExistingPlaylistViewModel> implements Function2<Scope, ParametersHolder, UploadToExistingPlaylistViewModel> {
            public static final UploadToExistingPlaylistViewModelFactory INSTANCE = new UploadToExistingPlaylistViewModelFactory();
            UploadToExistingPlaylistViewModelFactory() { super(2); }
            @Override
            public final UploadToExistingPlaylistViewModel invoke(Scope viewModel, ParametersHolder it) {
                // The same DalveViaService definition feeds both view models, and it is
                // itself built from FileUploadApiService.
                return new UploadToExistingPlaylistViewModel((CardLocalService)viewModel.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null),
                        (UserService)viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                        (DalveViaService)viewModel.get(Reflection.getOrCreateKotlinClass(DalveViaService.class), null, null),
                        (AnalyticsTracker)viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                        (PreferenceStore)viewModel.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null),
                        (Logger2)viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                        (SelectedAudioProvider)viewModel.get(Reflection.getOrCreateKotlinClass(SelectedAudioProvider.class), null, null));
            }
        }
    }
}
