/*
 * Supplies the Koin definition body that constructs a SelectTrackIconViewModel, resolving its five
 * constructor arguments by class from the scope it is invoked with. Each invoke call builds a new
 * view model object, and whether the dependencies it receives are shared depends on how those
 * types are registered.
 */
package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.artwork.IconService;
import app.media.FilePickerService;
import app.media.SelectTrackIconViewModel;
import app.media.TrackDraft;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a new SelectTrackIconViewModel per request. It shares the FilePickerService and
 * TrackDraft singletons with EditPlaylistViewModel. Resolving IconService also pulls in
 * DisplayIconService and ApiClientFactory.
 */
final class SelectTrackIconViewModelFactory extends Lambda<SelectTrackIconViewModel> implements Function2<Scope, ParametersHolder, SelectTrackIconViewModel> {
    /**
     * Stateless shared instance, so registering code can pass this object instead of allocating a
     * new lambda.
     */
    public static final SelectTrackIconViewModelFactory INSTANCE = new SelectTrackIconViewModelFactory();

    SelectTrackIconViewModelFactory() {
        // Arity 2 matches the scope and parameters arguments of invoke.
        super(2);
    }

    @Override
    public final SelectTrackIconViewModel invoke(Scope viewModel, ParametersHolder it) {
        // Parameters passed at get() are ignored.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Java evaluates the arguments left to right in constructor order, so if any type has no
        // unqualified definition, get throws after the earlier lookups have run, and no view model
        // is built.
        return new SelectTrackIconViewModel(
                (IconService) viewModel.get(Reflection.getOrCreateKotlinClass(IconService.class), null, null),
                (AnalyticsTracker) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                (Logger2) viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                (FilePickerService) viewModel.get(Reflection.getOrCreateKotlinClass(FilePickerService.class), null, null),
                (TrackDraft) viewModel.get(Reflection.getOrCreateKotlinClass(TrackDraft.class), null, null)
        );
    }
}
