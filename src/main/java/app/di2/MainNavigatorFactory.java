/*
 * Builds the MainNavigator singleton, which CoreModuleConfig also serves as PlayerListener; it
 * takes no dependencies.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import navigation.MainNavigator;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class MainNavigatorFactory extends Lambda<MainNavigator> implements Function2<Scope, ParametersHolder, MainNavigator> {
    public static final MainNavigatorFactory INSTANCE = new MainNavigatorFactory();

    MainNavigatorFactory() {
        super(2);
    }

    @Override
    public final MainNavigator invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // No scope lookups happen here, so no missing definition can keep this object from being
        // built.
        return new MainNavigator();
    }
}
