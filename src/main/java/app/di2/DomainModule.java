package app.di2;

import app.recorder.RecorderViewModel;
import app.recordings.RecordingsViewModel;
import app.voice.AudioPlayer;
import app.voice.FeatureFlags;
import app.voice.RecordingParentViewModel;

/**
 * Mixes three Factory view models with two Singleton definitions: AudioPlayer, which all three
 * view models request, and FeatureFlags.
 */
final class DomainModule extends xj.q_2 implements wj.l_2<to.a_2, kj.a0_2> {
    public static final DomainModule INSTANCE = new DomainModule();

    DomainModule() {
        super(1);
    }

    public final void define(to.a_2 $this$module) {
        xj.o_2.f($this$module, "$this$module");
        // The names don't match the products: Explore builds RecordingParentViewModel, Search
        // builds RecorderViewModel, Feed builds RecordingsViewModel, SessionStore builds
        // AudioPlayer and Clock returns FeatureFlags.
        ExploreViewModelFactory exploreViewModelFactory = ExploreViewModelFactory.INSTANCE;
        vo.c_2 scope = wo.c_2.e.a();
        oo.a_2<RecordingParentViewModel> beanDefinition = new oo.a_2<>(scope, xj.h0_2.b(RecordingParentViewModel.class), null, exploreViewModelFactory, oo.d_2.Factory, lj.r_2.j());
        ro.a_2<RecordingParentViewModel> factoryInstance = new ro.a_2<>(beanDefinition);
        $this$module.f(factoryInstance);
        new oo.e_2<>($this$module, factoryInstance);
        SearchViewModelFactory searchViewModelFactory = SearchViewModelFactory.INSTANCE;
        vo.c_2 scope2 = wo.c_2.e.a();
        oo.a_2<RecorderViewModel> beanDefinition2 = new oo.a_2<>(scope2, xj.h0_2.b(RecorderViewModel.class), null, searchViewModelFactory, oo.d_2.Factory, lj.r_2.j());
        ro.a_2<RecorderViewModel> factoryInstance2 = new ro.a_2<>(beanDefinition2);
        $this$module.f(factoryInstance2);
        new oo.e_2<>($this$module, factoryInstance2);
        FeedViewModelFactory feedViewModelFactory = FeedViewModelFactory.INSTANCE;
        vo.c_2 scope3 = wo.c_2.e.a();
        oo.a_2<RecordingsViewModel> beanDefinition3 = new oo.a_2<>(scope3, xj.h0_2.b(RecordingsViewModel.class), null, feedViewModelFactory, oo.d_2.Factory, lj.r_2.j());
        ro.a_2<RecordingsViewModel> factoryInstance3 = new ro.a_2<>(beanDefinition3);
        $this$module.f(factoryInstance3);
        new oo.e_2<>($this$module, factoryInstance3);
        SessionStoreFactory sessionStoreFactory = SessionStoreFactory.INSTANCE;
        vo.c_2 scope4 = wo.c_2.e.a();
        // Tagged Singleton, unlike the view models above, even though SessionStoreFactory itself
        // constructs a fresh AudioPlayer on every call of C0.
        oo.a_2<AudioPlayer> beanDefinition4 = new oo.a_2<>(scope4, xj.h0_2.b(AudioPlayer.class), null, sessionStoreFactory, oo.d_2.Singleton, lj.r_2.j());
        ro.e_2<AudioPlayer> singleInstance = new ro.e_2<>(beanDefinition4);
        $this$module.f(singleInstance);
        // This extra step appears only after Singleton definitions, never after the Factory ones,
        // and runs only when e() returns true.
        if ($this$module.e()) {
            $this$module.g(singleInstance);
        }
        new oo.e_2<>($this$module, singleInstance);
        ClockFactory clockFactory = ClockFactory.INSTANCE;
        vo.c_2 scope5 = wo.c_2.e.a();
        oo.a_2<FeatureFlags> beanDefinition5 = new oo.a_2<>(scope5, xj.h0_2.b(FeatureFlags.class), null, clockFactory, oo.d_2.Singleton, lj.r_2.j());
        ro.e_2<FeatureFlags> singleInstance2 = new ro.e_2<>(beanDefinition5);
        $this$module.f(singleInstance2);
        if ($this$module.e()) {
            $this$module.g(singleInstance2);
        }
        new oo.e_2<>($this$module, singleInstance2);
    }

    @Override
    public kj.a0_2 m(to.a_2 module) {
        define(module);
        return kj.a0_2.a;
    }
}
