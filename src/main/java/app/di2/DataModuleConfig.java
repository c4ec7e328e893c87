/*
 * Fills in the data Koin module with one definition: SetupApiService as a root-scope singleton
 * produced by SetupApiServiceFactory. DataModule builds it once through ModuleDSLKt.module, which
 * calls invoke, which forwards to configure.
 */
package app.di2;

import java.util.List;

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
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import setup.SetupApiService;

final class DataModuleConfig extends Lambda implements Function1 {
    public static final DataModuleConfig INSTANCE = new DataModuleConfig();

    DataModuleConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is the module under construction, and Unit satisfies the Function1 return
        // type.
        configure((Module) p1);
        return Unit.INSTANCE;
    }

    // Registers the definition as a root-scope singleton.
    public final void configure(Module module) {
        // A null module throws NullPointerException here, before the definition is added.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SetupApiServiceFactory setupApiServiceFactory = SetupApiServiceFactory.INSTANCE;
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
        Qualifier rootScopeQualifier = scopeRegistry.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List emptyList = CollectionsKt.emptyList();
        // This is an unqualified root-scope singleton built by SetupApiServiceFactory. With no
        // bind, it can be resolved only as SetupApiService.
        BeanDefinition beanDefinition = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SetupApiService.class), null, setupApiServiceFactory, kind, emptyList);
        // The singleton factory caches the service after the first get and returns it to every
        // later request.
        SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);
        module.indexPrimaryType(singleInstance);
        // DataModule passes false for createdAtStart, so this is skipped and the service is first
        // built when requested.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance);
        }
        new KoinDefinition(module, singleInstance);
    }
}
