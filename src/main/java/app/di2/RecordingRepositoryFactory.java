/*
 * Supplies the RecordingRepository definition with a MediaRepository built on the Android context
 * registered with Koin and the unnamed Logger2 definition.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import recording.MediaRepository;
import recording.RecordingRepository;

/**
 * Builds the RecordingRepository the voice screens and uploads ask for: the MediaRepository on the
 * app's context.
 */
final class RecordingRepositoryFactory extends Lambda<RecordingRepository> implements Function2<Scope, ParametersHolder, RecordingRepository> {
    public static final RecordingRepositoryFactory INSTANCE = new RecordingRepositoryFactory();

    RecordingRepositoryFactory() {
        super(2);
    }

    @Override
    public final RecordingRepository invoke(Scope $this$single, ParametersHolder it) {
        // The lookup parameters are null-checked but not used.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Callers see only the RecordingRepository type. androidContext throws if Koin has no
        // Android context, and it runs before the Logger2 lookup.
        return new MediaRepository(ModuleExtKt.androidContext($this$single), (Logger2) $this$single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }
}
