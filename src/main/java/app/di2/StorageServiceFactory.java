/*
 * Creates a StorageService from the ApiClientFactory found in the calling Koin scope.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.network2.ApiClientFactory;
import storage.StorageService;

/**
 * Builds a StorageService over ApiClientFactory; DeviceLocalService depends on it through
 * DeviceLocalServiceFactory.
 */
final class StorageServiceFactory extends Lambda<StorageService> implements Function2<Scope, ParametersHolder, StorageService> {
    public static final StorageServiceFactory INSTANCE = new StorageServiceFactory();

    StorageServiceFactory() {
        super(2);
    }

    @Override
    public final StorageService invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Koin throws if no ApiClientFactory definition is loaded, and in that case no
        // StorageService is built.
        return new StorageService((ApiClientFactory) $this$single.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null));
    }
}
