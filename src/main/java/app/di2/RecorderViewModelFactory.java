/*
 * Builds a RecorderViewModel for Koin from five unnamed lookups in the calling scope: Logger2,
 * SessionCleanupHook, RecordingRepository, AudioPlayer and AnalyticsTracker. Each invoke
 * constructs a new view model, and the lookup parameters are checked for null, then ignored.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import auth.SessionCleanupHook;
import app.recorder.RecorderViewModel;
import recording.RecordingRepository;
import app.voice.AudioPlayer;

/**
 * Builds a RecorderViewModel; it is the only factory in this package that asks for
 * SessionCleanupHook.
 */
final class RecorderViewModelFactory extends Lambda<RecorderViewModel> implements Function2<Scope, ParametersHolder, RecorderViewModel> {
    public static final RecorderViewModelFactory INSTANCE = new RecorderViewModelFactory();

    RecorderViewModelFactory() {
        // The arity of 2 matches the scope and parameter arguments of invoke.
        super(2);
    }

    /**
     * RecordingRepository is whatever the scope resolves for that class; when
     * RecordingRepositoryFactory backs that definition, this is a MediaRepository.
     */
    @Override
    public final RecorderViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        // Both checks run before any dependency is resolved, so a null argument fails without
        // touching the scope.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // AudioPlayer resolves to the DomainModule Singleton; keep the argument order in line with
        // the RecorderViewModel constructor.
        return new RecorderViewModel((Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (SessionCleanupHook) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null, null), (RecordingRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null), (AudioPlayer) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AudioPlayer.class), null, null), (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null));
    }
}
