package app.di2;

import app.analytics.Logger2;
import app.playerconfig.ConfigEmitter;
import app.troubleshoot.LibraryViewModel;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Builds a new LibraryViewModel per request from Logger2 and the shared ConfigEmitter singleton;
 * the constructor takes them in that order.
 */
final class LibraryViewModelFactory extends Lambda<LibraryViewModel> implements Function2<Scope, uo.a_2, LibraryViewModel> {

    public static final LibraryViewModelFactory INSTANCE = new LibraryViewModelFactory();

    LibraryViewModelFactory() {
        super(2);
    }

    @Override
    public final LibraryViewModel invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$viewModel");
        Intrinsics.f(instanceContext, "it");
        return new LibraryViewModel((Logger2) scope.e(Reflection.b(Logger2.class), null, null), (ConfigEmitter) scope.e(Reflection.b(ConfigEmitter.class), null, null));
    }
}
