/*
 * Builds the shared NetworkService from the Android Context and a Logger2 found in the scope.
 * AppModuleDefinition wraps INSTANCE in a SingleInstanceFactory, so this runs on first request and
 * the result is then cached.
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
import app.pairing.NetworkService;

final class NetworkServiceFactory extends Lambda<NetworkService> implements Function2<Scope, ParametersHolder, NetworkService> {
    public static final NetworkServiceFactory INSTANCE = new NetworkServiceFactory();

    NetworkServiceFactory() {
        super(2);
    }

    @Override
    public final NetworkService invoke(Scope $this$single, ParametersHolder it) {
        // androidContext fails when Koin was started without an Android Context, and then every
        // view model that takes NetworkService fails with it.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The first argument comes from ModuleExtKt.androidContext on the receiver rather than from a by-class
        // request. Logger2 comes second.
        return new NetworkService(ModuleExtKt.androidContext($this$single), (Logger2) $this$single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }
}
