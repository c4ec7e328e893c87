/*
 * Builds a PlaylistUploadViewModel for Koin from the Android context registered with Koin plus the
 * unnamed DalveViaService, AnalyticsTracker and TokenStore definitions. Every invoke runs the
 * constructor again, while each dependency is whatever the scope yields for its class.
 */
package app.di2;

import org.koin.android.ext.koin.ModuleExtKt;
import app.analytics.AnalyticsTracker;
import app.artwork.TokenStore;
import app.media.PlaylistUploadViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import dalvevia.DalveViaService;

/**
 * Builds a new PlaylistUploadViewModel per request. It shares the TokenStore singleton with
 * EditPlaylistViewModel, so both see the same TokenStore state.
 */
final class PlaylistUploadViewModelFactory extends Lambda<PlaylistUploadViewModel> implements Function2<Scope, ParametersHolder, PlaylistUploadViewModel> {
    public static final PlaylistUploadViewModelFactory INSTANCE = new PlaylistUploadViewModelFactory();

    PlaylistUploadViewModelFactory() {
        super(2);
    }

    /**
     * Arguments are resolved left to right, so a missing TokenStore definition fails only after
     * the other three lookups have already run.
     */
    @Override
    public final PlaylistUploadViewModel invoke(Scope viewModel, ParametersHolder it) {
        // Runtime parameters are not read.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext comes first and throws if Koin was started without an Android context, so
        // no other dependency is looked up in that case.
        return new PlaylistUploadViewModel(
                ModuleExtKt.androidContext(viewModel),
                (DalveViaService) viewModel.get(Reflection.getOrCreateKotlinClass(DalveViaService.class), null, null),
                (AnalyticsTracker) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                (TokenStore) viewModel.get(Reflection.getOrCreateKotlinClass(TokenStore.class), null, null)
        );
    }
}
