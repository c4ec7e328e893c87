/*
 * Fills a Koin module with three root-scope singleton definitions, repeating one fixed sequence
 * per type. Each gets a BeanDefinition with no qualifier and no secondary types, wrapped in a
 * SingleInstanceFactory and indexed. It is queued for eager creation only if the module's
 * createdAtStart flag is set, then wrapped in a KoinDefinition. define only records factories, so
 * no service is constructed while it runs.
 */
package app.di2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import app.device2.DeviceApiClient;
import app.devices.local.DeviceLocalService;
import storage.StorageService;

/**
 * Three Singleton definitions; the third, DeviceLocalService, looks up the StorageService defined
 * just before it.
 */
final class DeviceServiceModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * One shared instance serves as the module body wherever it is used.
     */
    public static final DeviceServiceModuleDefinition INSTANCE = new DeviceServiceModuleDefinition();

    DeviceServiceModuleDefinition() {
        // Arity one matches invoke's single Module argument.
        super(1);
    }

    /**
     * The module must be non-null, or the check below throws before anything is registered.
     */
    public final void define(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // DeviceApiClientFactory builds DeviceApiClient, StorageServiceFactory builds StorageService,
        // and DeviceLocalServiceFactory builds DeviceLocalService.
        DeviceApiClientFactory syncServiceFactory = DeviceApiClientFactory.INSTANCE;
        // Each definition fetches the root qualifier separately, and all three land in the same
        // global scope.
        StringQualifier scope = ScopeRegistry.Companion.getRootScopeQualifier();
        // Kind.Singleton with a null qualifier makes this the unnamed DeviceApiClient binding. Its
        // factory reads the Android context when the client is first created.
        BeanDefinition<DeviceApiClient> beanDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(DeviceApiClient.class), null, syncServiceFactory, Kind.Singleton, CollectionsKt.emptyList());
        // The single-instance factory caches the first object built, so every DeviceApiClient
        // lookup shares it.
        SingleInstanceFactory<DeviceApiClient> singleInstance = new SingleInstanceFactory<>(beanDefinition);
        // Indexing under the primary type is what lets get(DeviceApiClient) find this definition.
        $this$module.indexPrimaryType(singleInstance);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance);
        }
        // The KoinDefinition is discarded, because registration already happened in
        // indexPrimaryType.
        new KoinDefinition<>($this$module, singleInstance);
        // StorageService is defined after DeviceApiClient. Because the singletons are built
        // lazily, this order does not decide which one is created first.
        StorageServiceFactory storageServiceFactory = StorageServiceFactory.INSTANCE;
        StringQualifier scope2 = ScopeRegistry.Companion.getRootScopeQualifier();
        // Only StorageService itself is indexed. Interfaces it may implement are not bound,
        // because the secondary type list is empty.
        BeanDefinition<StorageService> beanDefinition2 = new BeanDefinition<>(scope2, Reflection.getOrCreateKotlinClass(StorageService.class), null, storageServiceFactory, Kind.Singleton, CollectionsKt.emptyList());
        // One cached StorageService is shared by DeviceLocalService and any other lookup of that
        // type.
        SingleInstanceFactory<StorageService> singleInstance2 = new SingleInstanceFactory<>(beanDefinition2);
        $this$module.indexPrimaryType(singleInstance2);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance2);
        }
        new KoinDefinition<>($this$module, singleInstance2);
        DeviceLocalServiceFactory sessionServiceFactory = DeviceLocalServiceFactory.INSTANCE;
        StringQualifier scope3 = ScopeRegistry.Companion.getRootScopeQualifier();
        // DeviceLocalService is also the first dependency that LinkCardViewModel and
        // LinkCardByPlayerViewModel request in ViewModelsModule.
        BeanDefinition<DeviceLocalService> beanDefinition3 = new BeanDefinition<>(scope3, Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, sessionServiceFactory, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory<DeviceLocalService> singleInstance3 = new SingleInstanceFactory<>(beanDefinition3);
        // After this call get(DeviceLocalService) resolves here. Its factory still needs Logger2,
        // PreferenceStore, UserService and AnalyticsTracker, and none of these is defined by this
        // function.
        $this$module.indexPrimaryType(singleInstance3);
        // Runs only when get_createdAtStart() returns true, as after every Singleton definition in this package.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance3);
        }
        // The third KoinDefinition is dropped like the first two.
        new KoinDefinition<>($this$module, singleInstance3);
    }

    @Override
    public Unit invoke(Module module) {
        // invoke forwards to define and returns Unit, as Function1<Module, Unit> requires.
        define(module);
        return Unit.INSTANCE;
    }
}
