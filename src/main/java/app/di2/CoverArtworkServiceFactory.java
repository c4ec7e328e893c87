/*
 * Supplies a stateless Koin creation function. Its invoke method null-checks its scope and holder,
 * resolves the unnamed ApiClientFactory and passes it to a new CoverArtworkService.
 */
package app.di2;

import app.artwork2.CoverArtworkService;
import app.network2.ApiClientFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds CoverArtworkService, which CoverImageService depends on. ApiClientFactory must be defined
 * unnamed in a loaded module.
 */
final class CoverArtworkServiceFactory extends Lambda<CoverArtworkService> implements Function2<Scope, ParametersHolder, CoverArtworkService> {
    /**
     * One shared instance serves every resolution.
     */
    public static final CoverArtworkServiceFactory INSTANCE = new CoverArtworkServiceFactory();

    CoverArtworkServiceFactory() {
        super(2);
    }

    @Override
    public final CoverArtworkService invoke(Scope single, ParametersHolder it) {
        // Parameters passed at get() are ignored.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // A wrongly typed binding fails at the cast with ClassCastException, before the
        // constructor runs.
        return new CoverArtworkService(
                (ApiClientFactory) single.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null)
        );
    }
}
