package app.di2;

import app.device2.DeviceApiClient;

import uo.ParametersHolder;

import wi.PairingService;

import wj.Function2;

import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;

import xo.Scope;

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
        // Each dependency is resolved by class with no qualifier or parameters, and a missing
        // definition makes this call fail. The ParametersHolder is null-checked but not used.
        return new PairingService(
                (DeviceApiClient) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceApiClient.class), null, null),
                (SessionCleanupHook) $this$single.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null,
                        null),
                do_.b_2.a($this$single));
    }

    static {
        INSTANCE = new ReportServiceFactory();
    }
}
