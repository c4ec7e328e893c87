package app.di2;

import java.util.List;

import kj.Unit;

import oo.BeanDefinition;
import oo.Kind;
import oo.KoinDefinition;

import ro.SingleInstanceFactory;

import to.Module;

import vo.StringQualifier;

import wi.PairingService;

import wj.Function1;

import wo.ScopeRegistry;

import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;

/**
 * Declares the pairing service as a singleton in the root scope.
 */
final class ReportModuleDefinition extends Lambda implements Function1 {
    /**
     * Set in the static initializer; the module holds this one shared instance.
     */
    public static final ReportModuleDefinition INSTANCE;

    ReportModuleDefinition() {
        super(1);
    }

    public final void define(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ReportServiceFactory pairingServiceFactory = ReportServiceFactory.INSTANCE;
        StringQualifier rootScope = ScopeRegistry.e.a();
        // Singleton: ReportServiceFactory runs once, and every lookup gets the same
        // PairingService.
        Kind singletonKind = Kind.Singleton;
        List secondaryTypes = lj.r_2.j();
        // The null qualifier means PairingService is looked up by its class alone.
        BeanDefinition pairingServiceDefinition = new BeanDefinition<>(rootScope,
                Reflection.getOrCreateKotlinClass(PairingService.class), null, pairingServiceFactory, singletonKind,
                secondaryTypes);
        SingleInstanceFactory pairingServiceInstanceFactory = new SingleInstanceFactory<>(pairingServiceDefinition);
        $this$module.f(pairingServiceInstanceFactory);
        if ($this$module.e()) {
            $this$module.g(pairingServiceInstanceFactory);
        }
        new KoinDefinition<>($this$module, pairingServiceInstanceFactory);
    }

    @Override
    public Object invoke(Object module) {
        // Any argument that is not a Module fails the cast with ClassCastException.
        define((Module) module);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new ReportModuleDefinition();
    }
}
