/*
 * Supplies the object that CoreModuleConfig registers under NavigationModule; it takes nothing
 * from the scope, so it does not depend on any other definition being loaded.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import navigation.NavigationModule;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Koin factory for the NavigationModule singleton, which is also served as NavigationProvider.
 */
final class NavigationModuleFactory extends Lambda<NavigationModule> implements Function2<Scope, ParametersHolder, NavigationModule> {
    /**
     * A shared stateless instance; Koin calls invoke through it when the singleton is first
     * needed.
     */
    public static final NavigationModuleFactory INSTANCE = new NavigationModuleFactory();

    NavigationModuleFactory() {
        super(2);
    }

    @Override
    public final NavigationModule invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new NavigationModule();
    }
}
