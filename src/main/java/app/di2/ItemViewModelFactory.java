/*
 * Creates a fresh ItemViewModel whenever Koin requests one; it needs nothing from the scope.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.pairing.ItemViewModel;

final class ItemViewModelFactory extends Lambda<ItemViewModel> implements Function2<Scope, ParametersHolder, ItemViewModel> {
    public static final ItemViewModelFactory INSTANCE = new ItemViewModelFactory();

    ItemViewModelFactory() {
        super(2);
    }

    @Override
    public final ItemViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both arguments are null-checked and then unused, so the result is the same whatever the
        // scope or parameters.
        return new ItemViewModel();
    }
}
