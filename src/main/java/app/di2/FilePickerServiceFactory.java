/*
 * Koin definition lambda that builds FilePickerService from the Android context and a Logger2,
 * both taken from the calling scope.
 */
package app.di2;

import org.koin.android.ext.koin.ModuleExtKt;
import app.analytics.Logger2;
import app.media.FilePickerService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class FilePickerServiceFactory extends Lambda<FilePickerService> implements Function2<Scope, ParametersHolder, FilePickerService> {
    /**
     * Holds no state, so one shared instance serves the registration.
     */
    public static final FilePickerServiceFactory INSTANCE = new FilePickerServiceFactory();

    FilePickerServiceFactory() {
        super(2);
    }

    @Override
    public final FilePickerService invoke(Scope single, ParametersHolder it) {
        // Lookup parameters are checked but never read.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext fails if Koin was started without an Android context, so this must not be
        // resolved before that setup.
        return new FilePickerService(ModuleExtKt.androidContext(single), (Logger2) single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }
}
