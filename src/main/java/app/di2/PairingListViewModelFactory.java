/*
 * Creates ListViewModel through its no-argument constructor; the scope is only null-checked, so
 * this factory cannot fail on a missing definition.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.pairing.ListViewModel;

/**
 * Factory for ListViewModel. It needs no dependencies, so nothing is requested.
 */
final class PairingListViewModelFactory extends Lambda<ListViewModel> implements Function2<Scope, ParametersHolder, ListViewModel> {
    public static final PairingListViewModelFactory INSTANCE = new PairingListViewModelFactory();

    PairingListViewModelFactory() {
        super(2);
    }

    @Override
    public final ListViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call constructs a fresh object, and this code keeps no reference to it.
        return new ListViewModel();
    }
}
