package app.di2;

import app.ambientlight.DayNightViewModel;
import app.analytics.Logger2;
import app.cms.CmsService;
import app.playerconfig.ConfigEmitter;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Builds a new DayNightViewModel per request, wired to the shared ConfigEmitter singleton. Logger2
 * and CmsService are not declared in this module and must be bound elsewhere.
 */
final class DayNightViewModelFactory extends Lambda<DayNightViewModel> implements Function2<Scope, uo.a_2, DayNightViewModel> {

    public static final DayNightViewModelFactory INSTANCE = new DayNightViewModelFactory();

    DayNightViewModelFactory() {
        super(2);
    }

    @Override
    public final DayNightViewModel invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$viewModel");
        Intrinsics.f(instanceContext, "it");
        return new DayNightViewModel((Logger2) scope.e(Reflection.b(Logger2.class), null, null), (ConfigEmitter) scope.e(Reflection.b(ConfigEmitter.class), null, null), (CmsService) scope.e(Reflection.b(CmsService.class), null, null));
    }
}
