/*
 * Builds a RecordingParentViewModel for Koin from six unnamed lookups in the calling scope:
 * Logger2, UserService, DalveViaService, AudioPlayer, AnalyticsTracker and SelectedAudioProvider.
 * The lookups run left to right in that order, each result is cast to its class, and the lookup
 * parameters are checked for null but never read.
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
import recording.SelectedAudioProvider;
import dalvevia.DalveViaService;
import app.user.UserService;
import app.voice.AudioPlayer;
import app.voice.RecordingParentViewModel;

/**
 * Builds a RecordingParentViewModel from six lookups, including the AudioPlayer defined as a
 * Singleton in DomainModule.
 */
final class RecordingParentViewModelFactory extends Lambda<RecordingParentViewModel> implements Function2<Scope, ParametersHolder, RecordingParentViewModel> {
    public static final RecordingParentViewModelFactory INSTANCE = new RecordingParentViewModelFactory();

    RecordingParentViewModelFactory() {
        super(2);
    }

    /**
     * A missing definition makes get throw at its position, so dependencies earlier in the list
     * may already have been created by then while later ones are not touched.
     */
    @Override
    public final RecordingParentViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        // A null scope or parameter holder fails here, before any of the six dependencies is
        // resolved.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Argument order must follow the constructor, and each class literal must match its cast
        // or the cast throws ClassCastException.
        return new RecordingParentViewModel((Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (UserService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (DalveViaService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DalveViaService.class), null, null), (AudioPlayer) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AudioPlayer.class), null, null), (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (SelectedAudioProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SelectedAudioProvider.class), null, null));
    }
}
