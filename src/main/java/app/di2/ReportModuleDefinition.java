/*
 * Registers PairingService in a Koin module. ReportModule passes INSTANCE to the module DSL, whose
 * invoke casts the argument to Module and calls define. define wraps ReportServiceFactory in a
 * root-scope Singleton BeanDefinition and indexes it under the PairingService class. It queues the
 * definition for eager creation only when the module was made with createdAtStart.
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

import org.koin.core.instance.SingleInstanceFactory;

import setup.PairingService;

/**
 * Declares the pairing service as a singleton in the root scope.
 */
final class ReportModuleDefinition extends Lambda implements Function1 {
    public static final ReportModuleDefinition INSTANCE;

    ReportModuleDefinition() {
        super(1);
    }

    public final void define(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ReportServiceFactory pairingServiceFactory = ReportServiceFactory.INSTANCE;
        // The root scope qualifier ties the instance to the whole Koin application rather than a
        // narrower scope.
        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind singletonKind = Kind.Singleton;
        // With no secondary types, the service can be looked up only by the PairingService class
        // itself.
        List secondaryTypes = CollectionsKt.emptyList();
        BeanDefinition pairingServiceDefinition = new BeanDefinition<>(rootScope,
                Reflection.getOrCreateKotlinClass(PairingService.class), null, pairingServiceFactory, singletonKind,
                secondaryTypes);
        SingleInstanceFactory pairingServiceInstanceFactory = new SingleInstanceFactory<>(pairingServiceDefinition);
        // Indexing is what lets get(PairingService) find this factory; without it the definition
        // exists but no lookup reaches it.
        $this$module.indexPrimaryType(pairingServiceInstanceFactory);
        // ReportModule passes false, so this branch is skipped there and the first get creates the
        // instance.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(pairingServiceInstanceFactory);
        }
        new KoinDefinition<>($this$module, pairingServiceInstanceFactory);
    }

    @Override
    public Object invoke(Object module) {
        define((Module) module);
        // The module DSL expects a Function1, so Unit is returned once registration is done.
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new ReportModuleDefinition();
    }
}
