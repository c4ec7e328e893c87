/*
 * Produces a new DayNightViewModel per request. It is built from Logger2, the shared ConfigEmitter
 * singleton and CmsService, each looked up in the requesting Koin scope by class.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.ambientlight.DayNightViewModel;
import app.analytics.Logger2;
import app.cms.CmsService;
import app.playerconfig.ConfigEmitter;

final class DayNightViewModelFactory extends Lambda<DayNightViewModel> implements Function2<Scope, ParametersHolder, DayNightViewModel> {

    public static final DayNightViewModelFactory INSTANCE = new DayNightViewModelFactory();

    DayNightViewModelFactory() {
        super(2);
    }

    @Override
    public final DayNightViewModel invoke(Scope scope, ParametersHolder instanceContext) {
        // "$this$viewModel" is only the receiver name reported if Koin passes a null scope.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // Lookups run left to right. If CmsService has no definition, the two earlier lookups have
        // already run and the exception stops construction.
        return new DayNightViewModel((Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (ConfigEmitter) scope.get(Reflection.getOrCreateKotlinClass(ConfigEmitter.class), null, null), (CmsService) scope.get(Reflection.getOrCreateKotlinClass(CmsService.class), null, null));
    }
}
