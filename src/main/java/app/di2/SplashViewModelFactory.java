/*
 * Creates a SplashViewModel on each request from the Logger2 and UserService resolved by class in
 * the requesting scope.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.pairing.SplashViewModel;

import app.user.UserService;

final class SplashViewModelFactory extends Lambda<SplashViewModel> implements Function2<Scope, ParametersHolder, SplashViewModel> {
    public static final SplashViewModelFactory INSTANCE = new SplashViewModelFactory();

    SplashViewModelFactory() {
        // Arity 2 covers the scope and parameters.
        super(2);
    }

    @Override
    public final SplashViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Logger2 comes first, then UserService, matching the positional constructor. With no
        // qualifier passed, the unnamed definitions are the ones found, and the ParametersHolder
        // plays no part.
        return new SplashViewModel((Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (UserService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
    }
}
