/*
 * Builds the LinkService singleton from six dependencies resolved in the scope. Its
 * FamilyApiClient is the singleton declared alongside it in ServiceModuleDefinition. The
 * LinkService returned here is the first argument JoinFamilyViewModel receives, so every such view
 * model shares one instance.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import setup.SetupApiService;

import app.analytics.Logger2;

import app.preferences.PreferenceStore;

import app.devices.local.DeviceLocalService;

import app.user.callbacks.FamilyLocalService;

import app.family.LinkService;

import api.family.FamilyApiClient;

final class SyncServiceFactory extends Lambda<LinkService>
        implements Function2<Scope, ParametersHolder, LinkService> {
    /**
     * Stateless shared instance used as the definition's factory.
     */
    public static final SyncServiceFactory INSTANCE;

    SyncServiceFactory() {
        super(2);
    }

    @Override
    public final LinkService invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments resolve left to right. If FamilyApiClient has not been created yet, this get
        // builds it through SessionServiceFactory before LinkService is constructed. A
        // SetupApiService or other dependency with no definition aborts the build with an
        // exception.
        return new LinkService(
                (SetupApiService) $this$single.get(Reflection.getOrCreateKotlinClass(SetupApiService.class), null,
                        null),
                (FamilyApiClient) $this$single.get(Reflection.getOrCreateKotlinClass(FamilyApiClient.class), null,
                        null),
                (Logger2) $this$single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                (PreferenceStore) $this$single.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null,
                        null),
                (DeviceLocalService) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null,
                        null),
                (FamilyLocalService) $this$single.get(Reflection.getOrCreateKotlinClass(FamilyLocalService.class), null,
                        null));
    }

    static {
        INSTANCE = new SyncServiceFactory();
    }
}
