package app.di2;

import java.util.List;

import app.network2.ApiClientFactory;
import recording.RecordingRepository;
import recording.SelectedAudioProvider;
import cards.local.CardLocalService;
import app.uploads.DalveViaViewModel;
import app.uploads.UploadToExistingPlaylistViewModel;
import app.prefstore.PreferenceStore;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import dalvevia.DalveViaService;
import app.upload.FileUploadApiService;
import app.user.UserService;

public final class PlayerModule2 {
    /**
     * Built once at class initialisation, so getModule always hands back this same instance.
     */
    private static final to.a_2 module = yo.b_2.b(false, PlayerModuleInit.INSTANCE, 1, (Object) null);

    public static final to.a_2 getModule() {
        return module;
    }

    static final class PlayerModuleInit extends xj.q_2 implements wj.l_2 {
        public static final PlayerModuleInit INSTANCE = new PlayerModuleInit();

        /**
         * The 1 passed to super matches m's single argument. The nested factories pass 2 for C0's
         * two arguments.
         */
        PlayerModuleInit() { super(1); }

        public final void install(to.a_2 module) {
            // Singleton definition for FileUploadApiService
            SessionStoreFactory sessionStoreFactory = SessionStoreFactory.INSTANCE;
            vo.c_2 scope = wo.c_2.e.a();
            // kind stays Singleton and is reused for DalveViaService below, so changing it
            // changes both definitions.
            oo.d_2 kind = oo.d_2.Singleton;
            List list = lj.r_2.j();
            oo.a_2 bd = new oo.a_2(scope, xj.h0_2.b(FileUploadApiService.class), null, sessionStoreFactory, kind, list);
            ro.e_2 singleInstance = new ro.e_2(bd);
            module.f(singleInstance);
            // Only the two Singleton entries get this extra module.g call. The Factory entries
            // below skip it.
            if (module.e()) module.g(singleInstance);
            new oo.e_2(module, singleInstance);

            // Singleton definition for DalveViaService
            PlayerRepositoryFactory repoFactory = PlayerRepositoryFactory.INSTANCE;
            vo.c_2 scope2 = wo.c_2.e.a();
            List list2 = lj.r_2.j();
            oo.a_2 bd2 = new oo.a_2(scope2, xj.h0_2.b(DalveViaService.class), null, repoFactory, kind, list2);
            ro.e_2 single2 = new ro.e_2(bd2);
            module.f(single2);
            if (module.e()) module.g(single2);
            new oo.e_2(module, single2);

            // Factory definition for DalveViaViewModel
            PlayerViewModelFactory vmFactory = PlayerViewModelFactory.INSTANCE;
            vo.c_2 scope3 = wo.c_2.e.a();
            // factoryKind is shared with UploadToExistingPlaylistViewModel, so both view models
            // are Factory entries.
            oo.d_2 factoryKind = oo.d_2.Factory;
            List list3 = lj.r_2.j();
            oo.a_2 bd3 = new oo.a_2(scope3, xj.h0_2.b(DalveViaViewModel.class), null, vmFactory, factoryKind, list3);
            ro.a_2 factory3 = new ro.a_2(bd3);
            module.f(factory3);
            new oo.e_2(module, factory3);

            // Factory definition for UploadToExistingPlaylistViewModel
            PlaybackViewModelFactory pbFactory = PlaybackViewModelFactory.INSTANCE;
            vo.c_2 scope4 = wo.c_2.e.a();
            List list4 = lj.r_2.j();
            oo.a_2 bd4 = new oo.a_2(scope4, xj.h0_2.b(UploadToExistingPlaylistViewModel.class), null, pbFactory, factoryKind, list4);
            ro.a_2 factory4 = new ro.a_2(bd4);
            module.f(factory4);
            new oo.e_2(module, factory4);
        }

        @Override
        public Object m(Object module) { install((to.a_2) module); return kj.a0_2.a; }

        /**
         * Named SessionStoreFactory, but it builds FileUploadApiService from an ApiClientFactory
         * lookup.
         */
        static final class SessionStoreFactory extends xj.q_2<FileUploadApiService> implements wj.p_2<xo.a_2, uo.a_2, FileUploadApiService> {
            public static final SessionStoreFactory INSTANCE = new SessionStoreFactory();
            SessionStoreFactory() { super(2); }
            @Override
            public final FileUploadApiService C0(xo.a_2 single, uo.a_2 it) {
                return new FileUploadApiService((ApiClientFactory)single.e(xj.h0_2.b(ApiClientFactory.class), null, null));
            }
        }

        static final class PlayerRepositoryFactory extends xj.q_2<DalveViaService> implements wj.p_2<xo.a_2, uo.a_2, DalveViaService> {
            public static final PlayerRepositoryFactory INSTANCE = new PlayerRepositoryFactory();
            PlayerRepositoryFactory() { super(2); }
            @Override
            public final DalveViaService C0(xo.a_2 single, uo.a_2 it) {
                // The first argument comes from do_.b_2.a rather than a lookup by class. The other
                // four are looked up by class with no qualifier.
                return new DalveViaService(do_.b_2.a(single),
                        (Logger2)single.e(xj.h0_2.b(Logger2.class), null, null),
                        (FileUploadApiService)single.e(xj.h0_2.b(FileUploadApiService.class), null, null),
                        (AnalyticsTracker)single.e(xj.h0_2.b(AnalyticsTracker.class), null, null),
                        (RecordingRepository)single.e(xj.h0_2.b(RecordingRepository.class), null, null));
            }
        }

        /**
         * Builds DalveViaViewModel, which needs the DalveViaService definition
         * declared above.
         */
        static final class PlayerViewModelFactory extends xj.q_2<DalveViaViewModel> implements wj.p_2<xo.a_2, uo.a_2, DalveViaViewModel> {
            public static final PlayerViewModelFactory INSTANCE = new PlayerViewModelFactory();
            PlayerViewModelFactory() { super(2); }
            @Override
            public final DalveViaViewModel C0(xo.a_2 viewModel, uo.a_2 it) {
                return new DalveViaViewModel((AnalyticsTracker)viewModel.e(xj.h0_2.b(AnalyticsTracker.class), null, null),
                        (DalveViaService)viewModel.e(xj.h0_2.b(DalveViaService.class), null, null),
                        (Logger2)viewModel.e(xj.h0_2.b(Logger2.class), null, null),
                        (SelectedAudioProvider)viewModel.e(xj.h0_2.b(SelectedAudioProvider.class), null, null));
            }
        }

        static final class PlaybackViewModelFactory extends xj.q_2<UploadToExistingPlaylistViewModel> implements wj.p_2<xo.a_2, uo.a_2, UploadToExistingPlaylistViewModel> {
            public static final PlaybackViewModelFactory INSTANCE = new PlaybackViewModelFactory();
            PlaybackViewModelFactory() { super(2); }
            @Override
            public final UploadToExistingPlaylistViewModel C0(xo.a_2 viewModel, uo.a_2 it) {
                // The same DalveViaService definition feeds both view models, and it is
                // itself built from FileUploadApiService.
                return new UploadToExistingPlaylistViewModel((CardLocalService)viewModel.e(xj.h0_2.b(CardLocalService.class), null, null),
                        (UserService)viewModel.e(xj.h0_2.b(UserService.class), null, null),
                        (DalveViaService)viewModel.e(xj.h0_2.b(DalveViaService.class), null, null),
                        (AnalyticsTracker)viewModel.e(xj.h0_2.b(AnalyticsTracker.class), null, null),
                        (PreferenceStore)viewModel.e(xj.h0_2.b(PreferenceStore.class), null, null),
                        (Logger2)viewModel.e(xj.h0_2.b(Logger2.class), null, null),
                        (SelectedAudioProvider)viewModel.e(xj.h0_2.b(SelectedAudioProvider.class), null, null));
            }
        }
    }
}
