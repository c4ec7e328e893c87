/*
 * Builds a RecordingsViewModel for Koin from seven unnamed lookups in the calling scope: Logger2,
 * UserService, RecordingRepository, AudioPlayer, AnalyticsTracker, SelectedAudioProvider and
 * DalveViaService, resolved left to right in that order. Each result is cast to its class before
 * it is passed on, and the lookup parameters are checked for null but never read.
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
import recording.RecordingRepository;
import recording.SelectedAudioProvider;
import app.recordings.RecordingsViewModel;
import dalvevia.DalveViaService;
import app.user.UserService;
import app.voice.AudioPlayer;

/**
 * Builds a RecordingsViewModel, the widest factory here with seven lookups: everything
 * RecordingParentViewModel needs plus RecordingRepository.
 */
final class RecordingsViewModelFactory extends Lambda<RecordingsViewModel> implements Function2<Scope, ParametersHolder, RecordingsViewModel> {
    /**
     * One INSTANCE can back the definition, since the factory holds no fields.
     */
    public static final RecordingsViewModelFactory INSTANCE = new RecordingsViewModelFactory();

    RecordingsViewModelFactory() {
        super(2);
    }

    /**
     * If any definition is missing, get throws at that argument; earlier lookups have already run,
     * and the constructor is never called.
     */
    @Override
    public final RecordingsViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        // Either check throws if Koin passes null, before any of the seven dependencies is
        // resolved.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // DalveViaService comes last here but third in RecordingParentViewModelFactory, because the
        // order follows each constructor rather than a shared pattern.
        return new RecordingsViewModel((Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (UserService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (RecordingRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null), (AudioPlayer) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AudioPlayer.class), null, null), (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (SelectedAudioProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SelectedAudioProvider.class), null, null), (DalveViaService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DalveViaService.class), null, null));
    }
}
