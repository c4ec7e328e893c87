/*
 * Koin definition lambda that builds a VisibilityHolder with its no-argument constructor, ignoring
 * its arguments.
 */
package app.di2;

import app.media.VisibilityHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class VisibilityHolderFactory extends Lambda<VisibilityHolder> implements Function2<Scope, ParametersHolder, VisibilityHolder> {
    /**
     * Holds no state, so one shared instance serves the registration.
     */
    public static final VisibilityHolderFactory INSTANCE = new VisibilityHolderFactory();

    VisibilityHolderFactory() {
        super(2);
    }

    @Override
    public final VisibilityHolder invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // MainModuleDefinition registers this as a singleton, so the one holder built here is
        // shared by every consumer.
        return new VisibilityHolder();
    }
}
