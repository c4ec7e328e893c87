package app.di2;

import galnerix.LinkCardByPlayerViewModel;
import galnerix.LinkCardViewModel;
import galnerix.PhoneLinkCardBottomSheetViewModel;

/**
 * Defines the three card-linking view models, each tagged Factory rather than Singleton.
 */
final class ViewModelsModule extends xj.q_2 implements wj.l_2<to.a_2, kj.a0_2> {
    public static final ViewModelsModule INSTANCE = new ViewModelsModule();

    ViewModelsModule() {
        super(1);
    }

    public final void define(to.a_2 $this$module) {
        xj.o_2.f($this$module, "$this$module");
        // The factory names don't match what they build: Main builds LinkCardViewModel, Detail
        // builds LinkCardByPlayerViewModel, and List builds PhoneLinkCardBottomSheetViewModel.
        MainViewModelFactory mainViewModelFactory = MainViewModelFactory.INSTANCE;
        vo.c_2 scope = wo.c_2.e.a();
        // Every definition repeats the same five steps, so a new view model needs all of them,
        // with its own class literal and factory.
        oo.a_2<LinkCardViewModel> beanDefinition = new oo.a_2<>(scope, xj.h0_2.b(LinkCardViewModel.class), null, mainViewModelFactory, oo.d_2.Factory, lj.r_2.j());
        ro.a_2<LinkCardViewModel> factoryInstance = new ro.a_2<>(beanDefinition);
        $this$module.f(factoryInstance);
        // The new object is discarded, so only its constructor's side effects count.
        new oo.e_2<>($this$module, factoryInstance);
        DetailViewModelFactory detailViewModelFactory = DetailViewModelFactory.INSTANCE;
        vo.c_2 scope2 = wo.c_2.e.a();
        oo.a_2<LinkCardByPlayerViewModel> beanDefinition2 = new oo.a_2<>(scope2, xj.h0_2.b(LinkCardByPlayerViewModel.class), null, detailViewModelFactory, oo.d_2.Factory, lj.r_2.j());
        ro.a_2<LinkCardByPlayerViewModel> factoryInstance2 = new ro.a_2<>(beanDefinition2);
        $this$module.f(factoryInstance2);
        new oo.e_2<>($this$module, factoryInstance2);
        ListViewModelFactory listViewModelFactory = ListViewModelFactory.INSTANCE;
        vo.c_2 scope3 = wo.c_2.e.a();
        oo.a_2<PhoneLinkCardBottomSheetViewModel> beanDefinition3 = new oo.a_2<>(scope3, xj.h0_2.b(PhoneLinkCardBottomSheetViewModel.class), null, listViewModelFactory, oo.d_2.Factory, lj.r_2.j());
        ro.a_2<PhoneLinkCardBottomSheetViewModel> factoryInstance3 = new ro.a_2<>(beanDefinition3);
        $this$module.f(factoryInstance3);
        new oo.e_2<>($this$module, factoryInstance3);
    }

    @Override
    public kj.a0_2 m(to.a_2 module) {
        define(module);
        return kj.a0_2.a;
    }
}
