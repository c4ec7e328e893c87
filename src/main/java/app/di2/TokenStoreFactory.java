/*
 * Koin definition lambda that builds a TokenStore with its no-argument constructor, ignoring both
 * arguments.
 */
package app.di2;

import app.artwork.TokenStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class TokenStoreFactory extends Lambda<TokenStore> implements Function2<Scope, ParametersHolder, TokenStore> {
    /**
     * Holds no state, so one shared instance serves the registration.
     */
    public static final TokenStoreFactory INSTANCE = new TokenStoreFactory();

    TokenStoreFactory() {
        super(2);
    }

    @Override
    public final TokenStore invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // No other definitions are consulted, and as a singleton this runs at most once per Koin
        // context.
        return new TokenStore();
    }
}
