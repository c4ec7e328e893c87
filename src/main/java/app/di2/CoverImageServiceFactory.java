/*
 * Koin definition lambda that builds CoverImageService from two dependencies looked up by type in
 * the calling scope. MainModuleDefinition registers it as a singleton.
 */
package app.di2;

import app.analytics.Logger2;
import app.artwork.CoverImageService;
import app.artwork2.CoverArtworkService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class CoverImageServiceFactory extends Lambda<CoverImageService> implements Function2<Scope, ParametersHolder, CoverImageService> {
    /**
     * Holds no state, so one shared instance serves the registration.
     */
    public static final CoverImageServiceFactory INSTANCE = new CoverImageServiceFactory();

    CoverImageServiceFactory() {
        super(2);
    }

    @Override
    public final CoverImageService invoke(Scope single, ParametersHolder it) {
        // The ParametersHolder is checked for null but never read, so parameters supplied at
        // lookup have no effect.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Because the definition is a singleton, these lookups run only on first resolution, and
        // the CoverArtworkService passed in is the same singleton every other consumer gets.
        return new CoverImageService(
                (CoverArtworkService) single.get(Reflection.getOrCreateKotlinClass(CoverArtworkService.class), null, null),
                (Logger2) single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null)
        );
    }
}
