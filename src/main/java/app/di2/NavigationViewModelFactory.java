/*
 * Builds a NavigationViewModel for Koin from one dependency, the unnamed PlayerListener definition
 * resolved from the calling scope.
 */
package app.di2;

import app.ui.dialogs.PlayerListener;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import navigation.NavigationViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Koin factory for the NavigationViewModel singleton the Compose screens share; it reaches the
 * shell through the PlayerListener (MainNavigator).
 */
final class NavigationViewModelFactory extends Lambda<NavigationViewModel> implements Function2<Scope, ParametersHolder, NavigationViewModel> {
    public static final NavigationViewModelFactory INSTANCE = new NavigationViewModelFactory();

    NavigationViewModelFactory() {
        super(2);
    }

    @Override
    public final NavigationViewModel invoke(Scope scope, ParametersHolder parameters) {
        // The null checks label the arguments "$this$single" and "it", not the Java parameter
        // names, so any error message shows those labels.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // If no PlayerListener is defined, get throws and no view model is created; the lookup
        // parameters are not forwarded.
        return new NavigationViewModel((PlayerListener) scope.get(Reflection.getOrCreateKotlinClass(PlayerListener.class), null, null));
    }
}
