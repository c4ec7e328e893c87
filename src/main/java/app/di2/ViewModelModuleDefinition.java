package app.di2;

import java.util.List;

import kj.Unit;

import oo.BeanDefinition;
import oo.Kind;
import oo.KoinDefinition;

import ro.FactoryInstanceFactory;
import ro.SingleInstanceFactory;

import to.Module;

import vo.StringQualifier;

import app.activitystream.ActivityStreamService;
import app.activitystream.ActivityStreamViewModel;

import wj.Function1;

import wo.ScopeRegistry;

import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;

import app.beamer.BeamerClient;

/**
 * Declares the activity stream view model as a factory, and the Beamer client and the
 * activity stream service as singletons in the root scope.
 */
final class ViewModelModuleDefinition extends Lambda implements Function1 {
    public static final ViewModelModuleDefinition INSTANCE;

    ViewModelModuleDefinition() {
        super(1);
    }

    public final void define(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // Declaring the view model before its ActivityStreamService dependency is fine.
        // Dependencies are resolved in the factories when an instance is built, not here.
        ViewModelFactory viewModelFactory = ViewModelFactory.INSTANCE;
        // The registry is fetched once, and a() is called again for each of the three definitions.
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.e;
        StringQualifier viewModelScope = scopeRegistry.a();
        // Factory: every lookup builds a new ActivityStreamViewModel. Unlike the singletons below,
        // it skips the e()/g() step.
        Kind factoryKind = Kind.Factory;
        List viewModelTypes = lj.r_2.j();
        BeanDefinition viewModelDefinition = new BeanDefinition<>(viewModelScope,
                Reflection.getOrCreateKotlinClass(ActivityStreamViewModel.class), null, viewModelFactory, factoryKind,
                viewModelTypes);
        FactoryInstanceFactory viewModelInstanceFactory = new FactoryInstanceFactory<>(viewModelDefinition);
        $this$module.f(viewModelInstanceFactory);
        new KoinDefinition<>($this$module, viewModelInstanceFactory);
        // BeamerClient is single, so all lookups of BeamerClient share one instance.
        SingleBindingFactory beamerClientFactory = SingleBindingFactory.INSTANCE;
        StringQualifier beamerClientScope = scopeRegistry.a();
        Kind singletonKind = Kind.Singleton;
        List beamerClientTypes = lj.r_2.j();
        BeanDefinition beamerClientDefinition = new BeanDefinition<>(beamerClientScope,
                Reflection.getOrCreateKotlinClass(BeamerClient.class), null, beamerClientFactory, singletonKind,
                beamerClientTypes);
        SingleInstanceFactory beamerClientInstanceFactory = new SingleInstanceFactory<>(beamerClientDefinition);
        $this$module.f(beamerClientInstanceFactory);
        if ($this$module.e()) {
            $this$module.g(beamerClientInstanceFactory);
        }
        new KoinDefinition<>($this$module, beamerClientInstanceFactory);
        // Reuses singletonKind, so ActivityStreamService is built once and shared by every view
        // model instance.
        ServiceBindingFactory serviceFactory = ServiceBindingFactory.INSTANCE;
        StringQualifier serviceScope = scopeRegistry.a();
        List serviceTypes = lj.r_2.j();
        BeanDefinition serviceDefinition = new BeanDefinition<>(serviceScope,
                Reflection.getOrCreateKotlinClass(ActivityStreamService.class), null, serviceFactory, singletonKind,
                serviceTypes);
        SingleInstanceFactory serviceInstanceFactory = new SingleInstanceFactory<>(serviceDefinition);
        $this$module.f(serviceInstanceFactory);
        if ($this$module.e()) {
            $this$module.g(serviceInstanceFactory);
        }
        new KoinDefinition<>($this$module, serviceInstanceFactory);
    }

    @Override
    public Object invoke(Object module) {
        define((Module) module);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new ViewModelModuleDefinition();
    }
}
