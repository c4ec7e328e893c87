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

import wj.Function1;

import wo.ScopeRegistry;

import app.family.JoinFamilyViewModel;
import app.family.LinkService;
import app.family.SubscribeToNewsViewModel;

import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;

import api.family.FamilyApiClient;

/**
 * Declares the two view models as factories, and the family API client and the link service
 * as singletons in the root scope.
 */
final class ServiceModuleDefinition extends Lambda implements Function1 {
    public static final ServiceModuleDefinition INSTANCE;

    ServiceModuleDefinition() {
        super(1);
    }

    public final void define(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // ReaderViewModelFactory builds SubscribeToNewsViewModel; ListViewModelFactory below
        // builds JoinFamilyViewModel.
        ReaderViewModelFactory subscribeViewModelFactory = ReaderViewModelFactory.INSTANCE;
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.e;
        StringQualifier subscribeViewModelScope = scopeRegistry.a();
        // Factory kind is shared by both view models. Each lookup builds a new one, and neither
        // goes through the e()/g() step the singletons use.
        Kind factoryKind = Kind.Factory;
        List subscribeViewModelTypes = lj.r_2.j();
        BeanDefinition subscribeViewModelDefinition = new BeanDefinition<>(subscribeViewModelScope,
                Reflection.getOrCreateKotlinClass(SubscribeToNewsViewModel.class), null, subscribeViewModelFactory,
                factoryKind, subscribeViewModelTypes);
        FactoryInstanceFactory subscribeViewModelInstanceFactory =
                new FactoryInstanceFactory<>(subscribeViewModelDefinition);
        $this$module.f(subscribeViewModelInstanceFactory);
        new KoinDefinition<>($this$module, subscribeViewModelInstanceFactory);
        // Declaring view models before their singleton dependencies is fine, since each factory
        // resolves them only when an instance is built.
        ListViewModelFactory joinFamilyViewModelFactory = ListViewModelFactory.INSTANCE;
        StringQualifier joinFamilyViewModelScope = scopeRegistry.a();
        List joinFamilyViewModelTypes = lj.r_2.j();
        BeanDefinition joinFamilyViewModelDefinition = new BeanDefinition<>(joinFamilyViewModelScope,
                Reflection.getOrCreateKotlinClass(JoinFamilyViewModel.class), null, joinFamilyViewModelFactory,
                factoryKind, joinFamilyViewModelTypes);
        FactoryInstanceFactory joinFamilyViewModelInstanceFactory =
                new FactoryInstanceFactory<>(joinFamilyViewModelDefinition);
        $this$module.f(joinFamilyViewModelInstanceFactory);
        new KoinDefinition<>($this$module, joinFamilyViewModelInstanceFactory);
        // SessionServiceFactory builds FamilyApiClient as a singleton, so both view models and
        // LinkService receive the same client.
        SessionServiceFactory familyApiClientFactory = SessionServiceFactory.INSTANCE;
        StringQualifier familyApiClientScope = scopeRegistry.a();
        Kind singletonKind = Kind.Singleton;
        List familyApiClientTypes = lj.r_2.j();
        BeanDefinition familyApiClientDefinition = new BeanDefinition<>(familyApiClientScope,
                Reflection.getOrCreateKotlinClass(FamilyApiClient.class), null, familyApiClientFactory, singletonKind,
                familyApiClientTypes);
        SingleInstanceFactory familyApiClientInstanceFactory = new SingleInstanceFactory<>(familyApiClientDefinition);
        $this$module.f(familyApiClientInstanceFactory);
        if ($this$module.e()) {
            $this$module.g(familyApiClientInstanceFactory);
        }
        new KoinDefinition<>($this$module, familyApiClientInstanceFactory);
        // SyncServiceFactory builds LinkService, also single, so every JoinFamilyViewModel shares
        // one LinkService.
        SyncServiceFactory linkServiceFactory = SyncServiceFactory.INSTANCE;
        StringQualifier linkServiceScope = scopeRegistry.a();
        List linkServiceTypes = lj.r_2.j();
        BeanDefinition linkServiceDefinition = new BeanDefinition<>(linkServiceScope,
                Reflection.getOrCreateKotlinClass(LinkService.class), null, linkServiceFactory, singletonKind,
                linkServiceTypes);
        SingleInstanceFactory linkServiceInstanceFactory = new SingleInstanceFactory<>(linkServiceDefinition);
        $this$module.f(linkServiceInstanceFactory);
        if ($this$module.e()) {
            $this$module.g(linkServiceInstanceFactory);
        }
        new KoinDefinition<>($this$module, linkServiceInstanceFactory);
    }

    @Override
    public Object invoke(Object module) {
        define((Module) module);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new ServiceModuleDefinition();
    }
}
