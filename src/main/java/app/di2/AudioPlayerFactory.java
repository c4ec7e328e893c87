/*
 * Supplies a Koin creation function whose invoke null-checks its two arguments and then calls
 * AudioPlayer's no-argument constructor.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.voice.AudioPlayer;

/**
 * Returns a new AudioPlayer on each call and takes nothing from the scope object.
 */
final class AudioPlayerFactory extends Lambda<AudioPlayer> implements Function2<Scope, ParametersHolder, AudioPlayer> {
    public static final AudioPlayerFactory INSTANCE = new AudioPlayerFactory();

    AudioPlayerFactory() {
        super(2);
    }

    @Override
    public final AudioPlayer invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The function itself never reuses an instance. Any sharing depends on how Koin registers
        // it.
        return new AudioPlayer();
    }
}
