/*
 * Builds an IconService for Koin by resolving an unnamed DisplayIconService and an unnamed Logger2
 * from the calling scope and passing them to the constructor in that order.
 */
package app.di2;

import app.analytics.Logger2;
import app.artwork.IconService;
import app.artwork2.DisplayIconService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds IconService over the DisplayIconService singleton. Resolving it therefore also builds
 * DisplayIconService and needs ApiClientFactory.
 */
final class IconServiceFactory extends Lambda<IconService> implements Function2<Scope, ParametersHolder, IconService> {
    public static final IconServiceFactory INSTANCE = new IconServiceFactory();

    IconServiceFactory() {
        // The arity of 2 matches the two arguments of invoke, the scope and the lookup parameters.
        super(2);
    }

    @Override
    public final IconService invoke(Scope single, ParametersHolder it) {
        // Runtime parameters are never read.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Java evaluates arguments left to right, so DisplayIconService is resolved before
        // Logger2, and a failed lookup stops construction before any later lookup runs.
        return new IconService(
                (DisplayIconService) single.get(Reflection.getOrCreateKotlinClass(DisplayIconService.class), null, null),
                (Logger2) single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null)
        );
    }
}
