package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import recording.SelectedAudioProvider;
import dalvevia.DalveViaService;
import user.UserService;
import app.voice.AudioPlayer;
import app.voice.RecordingParentViewModel;

/**
 * Builds a RecordingParentViewModel from six lookups, including the AudioPlayer defined as a
 * Singleton in DomainModule.
 */
final class ExploreViewModelFactory extends xj.q_2<RecordingParentViewModel> implements wj.p_2<xo.a_2, uo.a_2, RecordingParentViewModel> {
    public static final ExploreViewModelFactory INSTANCE = new ExploreViewModelFactory();

    ExploreViewModelFactory() {
        super(2);
    }

    @Override
    public final RecordingParentViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // Argument order must follow the constructor, and each class literal must match its cast
        // or the cast throws ClassCastException.
        return new RecordingParentViewModel((Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (UserService) $this$viewModel.e(xj.h0_2.b(UserService.class), null, null), (DalveViaService) $this$viewModel.e(xj.h0_2.b(DalveViaService.class), null, null), (AudioPlayer) $this$viewModel.e(xj.h0_2.b(AudioPlayer.class), null, null), (AnalyticsTracker) $this$viewModel.e(xj.h0_2.b(AnalyticsTracker.class), null, null), (SelectedAudioProvider) $this$viewModel.e(xj.h0_2.b(SelectedAudioProvider.class), null, null));
    }
}
