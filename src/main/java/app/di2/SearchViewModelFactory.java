package app.di2;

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
final class SearchViewModelFactory extends xj.q_2<RecorderViewModel> implements wj.p_2<xo.a_2, uo.a_2, RecorderViewModel> {
    public static final SearchViewModelFactory INSTANCE = new SearchViewModelFactory();

    SearchViewModelFactory() {
        super(2);
    }

    @Override
    public final RecorderViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // AudioPlayer resolves to the DomainModule Singleton; keep the argument order in line with
        // the RecorderViewModel constructor.
        return new RecorderViewModel((Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (SessionCleanupHook) $this$viewModel.e(xj.h0_2.b(SessionCleanupHook.class), null, null), (RecordingRepository) $this$viewModel.e(xj.h0_2.b(RecordingRepository.class), null, null), (AudioPlayer) $this$viewModel.e(xj.h0_2.b(AudioPlayer.class), null, null), (AnalyticsTracker) $this$viewModel.e(xj.h0_2.b(AnalyticsTracker.class), null, null));
    }
}
