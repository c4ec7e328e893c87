/*
 * Builds the PairingService singleton from the DeviceApiClient, the SessionCleanupHook and the
 * Android context, all found through the scope. Because the definition is Singleton kind, Koin
 * caches the result, so invoke normally runs once per Koin application.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.device2.DeviceApiClient;

import setup.PairingService;

import auth.SessionCleanupHook;

final class ReportServiceFactory extends Lambda<PairingService>
        implements Function2<Scope, ParametersHolder, PairingService> {
    public static final ReportServiceFactory INSTANCE;

    ReportServiceFactory() {
        super(2);
    }

    @Override
    public final PairingService invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext reads the Context registered when Koin was started with an Android
        // context; if none was given, this lookup fails.
        return new PairingService(
                (DeviceApiClient) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceApiClient.class), null, null),
                (SessionCleanupHook) $this$single.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null,
                        null),
                ModuleExtKt.androidContext($this$single));
    }

    static {
        INSTANCE = new ReportServiceFactory();
    }
}
