/*
 * Gives each request a new LibraryViewModel built from Logger2 and the ConfigEmitter singleton.
 * Every instance therefore shares the same emitter.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.playerconfig.ConfigEmitter;
import app.troubleshoot.LibraryViewModel;

final class LibraryViewModelFactory extends Lambda<LibraryViewModel> implements Function2<Scope, ParametersHolder, LibraryViewModel> {

    public static final LibraryViewModelFactory INSTANCE = new LibraryViewModelFactory();

    LibraryViewModelFactory() {
        super(2);
    }

    @Override
    public final LibraryViewModel invoke(Scope scope, ParametersHolder instanceContext) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // Both lookups pass a null qualifier, so they match the unnamed definitions. A named
        // definition of either class would not be found this way, and a missing one makes Koin
        // throw.
        return new LibraryViewModel((Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (ConfigEmitter) scope.get(Reflection.getOrCreateKotlinClass(ConfigEmitter.class), null, null));
    }
}
