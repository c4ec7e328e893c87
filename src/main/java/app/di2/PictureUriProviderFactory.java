/*
 * Koin definition lambda that builds PictureUriProvider from a Context and a Logger2, both
 * resolved by type from the calling scope.
 */
package app.di2;

import android.content.Context;
import app.analytics.Logger2;
import app.media.PictureUriProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PictureUriProviderFactory extends Lambda<PictureUriProvider> implements Function2<Scope, ParametersHolder, PictureUriProvider> {
    /**
     * Holds no state, so one shared instance serves the registration.
     */
    public static final PictureUriProviderFactory INSTANCE = new PictureUriProviderFactory();

    PictureUriProviderFactory() {
        super(2);
    }

    @Override
    public final PictureUriProvider invoke(Scope single, ParametersHolder it) {
        // Lookup parameters are checked for null but not used.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Context is fetched as an ordinary unqualified definition rather than through
        // androidContext, so a definition bound to the Context type must be resolvable.
        return new PictureUriProvider(
                (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (Logger2) single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null)
        );
    }
}
