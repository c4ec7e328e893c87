/*
 * Builds the StartNavigator singleton, which CoreModuleConfig also serves as SelectionListener; it
 * resolves no dependencies.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import navigation.StartNavigator;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class StartNavigatorFactory extends Lambda<StartNavigator> implements Function2<Scope, ParametersHolder, StartNavigator> {
    public static final StartNavigatorFactory INSTANCE = new StartNavigatorFactory();

    StartNavigatorFactory() {
        super(2);
    }

    @Override
    public final StartNavigator invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // SingleInstanceFactory caches this object, so later lookups of StartNavigator or
        // SelectionListener get the same one.
        return new StartNavigator();
    }
}
