/*
 * Supplies FeatureFlags to Koin by reading the static FeatureFlags.instance field each time invoke
 * runs, so callers get whatever that field holds at that moment rather than a newly built object.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.voice.FeatureFlags;

/**
 * Hands out whatever FeatureFlags.instance holds when invoke runs, instead of constructing a new
 * object.
 */
final class FeatureFlagsFactory extends Lambda<FeatureFlags> implements Function2<Scope, ParametersHolder, FeatureFlags> {
    public static final FeatureFlagsFactory INSTANCE = new FeatureFlagsFactory();

    FeatureFlagsFactory() {
        super(2);
    }

    @Override
    public final FeatureFlags invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // No null check is made here, so if the field is null, null is passed straight to the
        // caller.
        return FeatureFlags.instance;
    }
}
