/*
 * Supplies a Koin definition body that creates a SelectedAudioProvider with no dependencies, once
 * it has checked that the scope and parameters are non-null.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import recording.SelectedAudioProvider;

/**
 * Builds the one SelectedAudioProvider that the voice, add-audio and upload screens share.
 */
final class SelectedAudioProviderFactory extends Lambda<SelectedAudioProvider> implements Function2<Scope, ParametersHolder, SelectedAudioProvider> {
    public static final SelectedAudioProviderFactory INSTANCE = new SelectedAudioProviderFactory();

    SelectedAudioProviderFactory() {
        super(2);
    }

    @Override
    public final SelectedAudioProvider invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The scope and parameters are used only for the null checks. Each call returns a new
        // object, and any sharing comes from how the definition is registered.
        return new SelectedAudioProvider();
    }
}
