/*
 * Supplies the stateless Koin creation function for EditPlaylistViewModel. Its invoke method
 * passes the Android context, followed by twelve class-keyed lookups from the resolving scope, to
 * the constructor. Each call builds a distinct view model. Whether the looked-up collaborators are
 * shared depends on how their types are registered.
 */
package app.di2;

import org.koin.android.ext.koin.ModuleExtKt;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.artwork.CoverImageService;
import app.artwork.TokenStore;
import app.media.EditPlaylistViewModel;
import app.media.FilePickerService;
import app.media.PictureUriProvider;
import app.media.TrackDraft;
import app.media.VisibilityHolder;
import app.upload.FileUploadApiService;
import cards.local.CardLocalService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.user.UserService;
import dalvevia.DalveViaService;

/**
 * Builds a new EditPlaylistViewModel per request. Six of its arguments are MainModule singletons:
 * FilePickerService, PictureUriProvider, CoverImageService, TrackDraft, VisibilityHolder and
 * TokenStore. Every instance shares those six.
 */
final class EditPlaylistViewModelFactory extends Lambda<EditPlaylistViewModel> implements Function2<Scope, ParametersHolder, EditPlaylistViewModel> {
    /**
     * One shared instance serves every request.
     */
    public static final EditPlaylistViewModelFactory INSTANCE = new EditPlaylistViewModelFactory();

    EditPlaylistViewModelFactory() {
        // Arity two matches the scope and holder arguments of invoke.
        super(2);
    }

    @Override
    public final EditPlaylistViewModel invoke(Scope viewModel, ParametersHolder it) {
        // Thirteen dependencies resolve in argument order. The first get() that finds no
        // definition throws, and no view model is built.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The holder is null-checked but never read, so nothing passed when requesting the view
        // model reaches the constructor.
        Intrinsics.checkNotNullParameter(it, "it");
        // The Android context is evaluated first, so a Koin application without one fails before
        // CardLocalService or any later lookup runs. Each cast checks at run time that get
        // returned the expected type, and a mismatch throws ClassCastException.
        return new EditPlaylistViewModel(
                ModuleExtKt.androidContext(viewModel),
                (CardLocalService) viewModel.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null),
                (AnalyticsTracker) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                (DalveViaService) viewModel.get(Reflection.getOrCreateKotlinClass(DalveViaService.class), null, null),
                (Logger2) viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                (FilePickerService) viewModel.get(Reflection.getOrCreateKotlinClass(FilePickerService.class), null, null),
                (PictureUriProvider) viewModel.get(Reflection.getOrCreateKotlinClass(PictureUriProvider.class), null, null),
                (CoverImageService) viewModel.get(Reflection.getOrCreateKotlinClass(CoverImageService.class), null, null),
                (TrackDraft) viewModel.get(Reflection.getOrCreateKotlinClass(TrackDraft.class), null, null),
                (VisibilityHolder) viewModel.get(Reflection.getOrCreateKotlinClass(VisibilityHolder.class), null, null),
                (UserService) viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                (FileUploadApiService) viewModel.get(Reflection.getOrCreateKotlinClass(FileUploadApiService.class), null, null),
                (TokenStore) viewModel.get(Reflection.getOrCreateKotlinClass(TokenStore.class), null, null)
        );
    }
}
