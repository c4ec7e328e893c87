/*
 * Creates a ContentViewModel per request and gives it the NetworkService resolved from the scope.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.pairing.ContentViewModel;
import app.pairing.NetworkService;

final class ContentViewModelFactory extends Lambda<ContentViewModel> implements Function2<Scope, ParametersHolder, ContentViewModel> {
    public static final ContentViewModelFactory INSTANCE = new ContentViewModelFactory();

    ContentViewModelFactory() {
        super(2);
    }

    @Override
    public final ContentViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // NetworkService comes from a singleton definition, so each new ContentViewModel gets the
        // same shared instance; the ParametersHolder is checked for null but otherwise unused.
        return new ContentViewModel((NetworkService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null));
    }
}
