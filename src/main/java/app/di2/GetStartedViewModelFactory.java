/*
 * Returns a new GetStartedViewModel for each request without consulting the scope.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.pairing.GetStartedViewModel;

final class GetStartedViewModelFactory extends Lambda<GetStartedViewModel> implements Function2<Scope, ParametersHolder, GetStartedViewModel> {
    public static final GetStartedViewModelFactory INSTANCE = new GetStartedViewModelFactory();

    GetStartedViewModelFactory() {
        super(2);
    }

    @Override
    public final GetStartedViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // No dependencies are resolved and the scope and parameters are only null-checked; the
        // factory kind in AppModuleDefinition makes every call produce a separate object.
        return new GetStartedViewModel();
    }
}
