/*
 * Returns a new WelcomeViewModel for every request; the factory needs nothing from the scope.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.pairing.WelcomeViewModel;

final class WelcomeViewModelFactory extends Lambda<WelcomeViewModel> implements Function2<Scope, ParametersHolder, WelcomeViewModel> {
    public static final WelcomeViewModelFactory INSTANCE = new WelcomeViewModelFactory();

    WelcomeViewModelFactory() {
        super(2);
    }

    @Override
    public final WelcomeViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Scope and parameters are only null-checked; since the definition is a factory, repeated
        // requests never share an instance.
        return new WelcomeViewModel();
    }
}
