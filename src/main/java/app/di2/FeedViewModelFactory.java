package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import recording.RecordingRepository;
import recording.SelectedAudioProvider;
import app.recordings.RecordingsViewModel;
import dalvevia.DalveViaService;
import user.UserService;
import app.voice.AudioPlayer;

/**
 * Builds a RecordingsViewModel, the widest factory here with seven lookups: everything
 * RecordingParentViewModel needs plus RecordingRepository.
 */
final class FeedViewModelFactory extends xj.q_2<RecordingsViewModel> implements wj.p_2<xo.a_2, uo.a_2, RecordingsViewModel> {
    public static final FeedViewModelFactory INSTANCE = new FeedViewModelFactory();

    FeedViewModelFactory() {
        super(2);
    }

    @Override
    public final RecordingsViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // DalveViaService comes last here but third in ExploreViewModelFactory, because the
        // order follows each constructor rather than a shared pattern.
        return new RecordingsViewModel((Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (UserService) $this$viewModel.e(xj.h0_2.b(UserService.class), null, null), (RecordingRepository) $this$viewModel.e(xj.h0_2.b(RecordingRepository.class), null, null), (AudioPlayer) $this$viewModel.e(xj.h0_2.b(AudioPlayer.class), null, null), (AnalyticsTracker) $this$viewModel.e(xj.h0_2.b(AnalyticsTracker.class), null, null), (SelectedAudioProvider) $this$viewModel.e(xj.h0_2.b(SelectedAudioProvider.class), null, null), (DalveViaService) $this$viewModel.e(xj.h0_2.b(DalveViaService.class), null, null));
    }
}
