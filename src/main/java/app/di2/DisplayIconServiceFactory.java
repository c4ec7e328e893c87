/*
 * Koin definition lambda that builds DisplayIconService from the unqualified ApiClientFactory
 * resolved in the calling scope.
 */
package app.di2;

import app.artwork2.DisplayIconService;
import app.network2.ApiClientFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class DisplayIconServiceFactory extends Lambda<DisplayIconService> implements Function2<Scope, ParametersHolder, DisplayIconService> {
    /**
     * Holds no state, so one shared instance serves the registration.
     */
    public static final DisplayIconServiceFactory INSTANCE = new DisplayIconServiceFactory();

    DisplayIconServiceFactory() {
        super(2);
    }

    @Override
    public final DisplayIconService invoke(Scope single, ParametersHolder it) {
        // Lookup parameters are checked but ignored; only the scope is used.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // ApiClientFactory is not registered by the shown modules, so it must come from another
        // module loaded into the same Koin context.
        return new DisplayIconService(
                (ApiClientFactory) single.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null)
        );
    }
}
