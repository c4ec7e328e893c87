/*
 * Populates a Koin module for the activity stream: one Factory-kind definition for
 * ActivityStreamViewModel, then BeamerClient and ActivityStreamService as root-scope singletons.
 * Every definition goes through the same chain of BeanDefinition, instance factory and
 * indexPrimaryType, and only the singletons get the eager-creation check. At lookup time the three
 * form a chain: the view model needs the service and the service needs the client, so the first
 * request for the view model can create both singletons.
 */
package app.di2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import java.util.List;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import app.activitystream.ActivityStreamService;
import app.activitystream.ActivityStreamViewModel;

import app.beamer.BeamerClient;

/**
 * Declares the activity stream view model as a factory, and the Beamer client and the
 * activity stream service as singletons in the root scope.
 */
final class ViewModelModuleDefinition extends Lambda implements Function1 {
    /**
     * Single instance that ViewModelModule hands to ModuleDSLKt.module.
     */
    public static final ViewModelModuleDefinition INSTANCE;

    ViewModelModuleDefinition() {
        super(1);
    }

    public final void define(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ViewModelFactory viewModelFactory = ViewModelFactory.INSTANCE;
        // The registry is fetched once, and getRootScopeQualifier() is called again for each of the three definitions.
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
        StringQualifier viewModelScope = scopeRegistry.getRootScopeQualifier();
        // Factory: every lookup builds a new ActivityStreamViewModel. Unlike the singletons below,
        // it skips the get_createdAtStart()/prepareForCreationAtStart() step.
        Kind factoryKind = Kind.Factory;
        // With no secondary types, lookups must ask for ActivityStreamViewModel itself.
        List viewModelTypes = CollectionsKt.emptyList();
        BeanDefinition viewModelDefinition = new BeanDefinition<>(viewModelScope,
                Reflection.getOrCreateKotlinClass(ActivityStreamViewModel.class), null, viewModelFactory, factoryKind,
                viewModelTypes);
        FactoryInstanceFactory viewModelInstanceFactory = new FactoryInstanceFactory<>(viewModelDefinition);
        // Keys the definition by class and root scope qualifier, so a get for
        // ActivityStreamViewModel with no qualifier finds it.
        $this$module.indexPrimaryType(viewModelInstanceFactory);
        new KoinDefinition<>($this$module, viewModelInstanceFactory);
        // Declaring BeamerClient before ActivityStreamService is not required, since dependencies
        // are resolved at get time after every definition is indexed.
        SingleBindingFactory beamerClientFactory = SingleBindingFactory.INSTANCE;
        StringQualifier beamerClientScope = scopeRegistry.getRootScopeQualifier();
        // Shared by both singletons below: each is built on its first request and then cached for
        // the life of the Koin application.
        Kind singletonKind = Kind.Singleton;
        List beamerClientTypes = CollectionsKt.emptyList();
        BeanDefinition beamerClientDefinition = new BeanDefinition<>(beamerClientScope,
                Reflection.getOrCreateKotlinClass(BeamerClient.class), null, beamerClientFactory, singletonKind,
                beamerClientTypes);
        SingleInstanceFactory beamerClientInstanceFactory = new SingleInstanceFactory<>(beamerClientDefinition);
        $this$module.indexPrimaryType(beamerClientInstanceFactory);
        // ViewModelModule passes false for createdAtStart, so this branch does not run there and
        // BeamerClient is created lazily.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(beamerClientInstanceFactory);
        }
        new KoinDefinition<>($this$module, beamerClientInstanceFactory);
        ServiceBindingFactory serviceFactory = ServiceBindingFactory.INSTANCE;
        StringQualifier serviceScope = scopeRegistry.getRootScopeQualifier();
        List serviceTypes = CollectionsKt.emptyList();
        BeanDefinition serviceDefinition = new BeanDefinition<>(serviceScope,
                Reflection.getOrCreateKotlinClass(ActivityStreamService.class), null, serviceFactory, singletonKind,
                serviceTypes);
        // Because this factory caches its value, ServiceBindingFactory runs once and every
        // ActivityStreamViewModel receives the same ActivityStreamService.
        SingleInstanceFactory serviceInstanceFactory = new SingleInstanceFactory<>(serviceDefinition);
        $this$module.indexPrimaryType(serviceInstanceFactory);
        // This is the same eager-creation check as for BeamerClient; with the false flag, neither
        // singleton is built early.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(serviceInstanceFactory);
        }
        new KoinDefinition<>($this$module, serviceInstanceFactory);
    }

    /**
     * Called by the module DSL with the new Module; define does the registration and Unit is
     * returned to satisfy the Function1 contract.
     */
    @Override
    public Object invoke(Object module) {
        define((Module) module);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new ViewModelModuleDefinition();
    }
}
