/*
 * Koin definition lambda that builds a TrackDraft with its no-argument constructor, ignoring both
 * arguments.
 */
package app.di2;

import app.media.TrackDraft;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class TrackDraftFactory extends Lambda<TrackDraft> implements Function2<Scope, ParametersHolder, TrackDraft> {
    /**
     * Holds no state, so one shared instance serves the registration.
     */
    public static final TrackDraftFactory INSTANCE = new TrackDraftFactory();

    TrackDraftFactory() {
        super(2);
    }

    @Override
    public final TrackDraft invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // This does not depend on other definitions, and as a singleton it runs only on the first
        // lookup.
        return new TrackDraft();
    }
}
