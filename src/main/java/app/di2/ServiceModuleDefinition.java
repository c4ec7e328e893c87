/*
 * Fills a Koin module with four root-scope definitions: two Factory-kind view models, then
 * FamilyApiClient and LinkService as Singleton kind. Each goes through the same steps: wrap the
 * factory lambda in a BeanDefinition keyed by its class, wrap that in an instance factory, index
 * it on the module and, for singletons only, queue eager creation when the module asks for it.
 * Lookups happen only when get is called, after the whole module is built, so the singletons
 * declared last are still available to the view models declared first.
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

import app.family.JoinFamilyViewModel;
import app.family.LinkService;
import com.torvovik.yoto.v2link.V2SubscribeToNewsViewModel;

import api.family.FamilyApiClient;

/**
 * Declares the two view models as factories, and the family API client and the link service
 * as singletons in the root scope.
 */
final class ServiceModuleDefinition extends Lambda implements Function1 {
    /**
     * Single instance that ServiceModule passes to ModuleDSLKt.module.
     */
    public static final ServiceModuleDefinition INSTANCE;

    ServiceModuleDefinition() {
        super(1);
    }

    public final void define(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // ReaderViewModelFactory builds V2SubscribeToNewsViewModel; ListViewModelFactory below
        // builds JoinFamilyViewModel.
        ReaderViewModelFactory subscribeViewModelFactory = ReaderViewModelFactory.INSTANCE;
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
        StringQualifier subscribeViewModelScope = scopeRegistry.getRootScopeQualifier();
        // Factory kind is shared by both view models. Each lookup builds a new one, and neither
        // goes through the get_createdAtStart()/prepareForCreationAtStart() step the singletons use.
        Kind factoryKind = Kind.Factory;
        // An empty secondary type list means the view model can be resolved only by its own class.
        List subscribeViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition subscribeViewModelDefinition = new BeanDefinition<>(subscribeViewModelScope,
                Reflection.getOrCreateKotlinClass(V2SubscribeToNewsViewModel.class), null, subscribeViewModelFactory,
                factoryKind, subscribeViewModelTypes);
        // FactoryInstanceFactory keeps no cached value, so two screens asking for
        // V2SubscribeToNewsViewModel get two objects, while both still share the FamilyApiClient
        // singleton.
        FactoryInstanceFactory subscribeViewModelInstanceFactory =
                new FactoryInstanceFactory<>(subscribeViewModelDefinition);
        // Indexing keys the factory by class and root qualifier with no name, the key that a plain
        // get for V2SubscribeToNewsViewModel with a null qualifier looks up.
        $this$module.indexPrimaryType(subscribeViewModelInstanceFactory);
        new KoinDefinition<>($this$module, subscribeViewModelInstanceFactory);
        // JoinFamilyViewModel is declared the same way as the previous view model and reuses
        // factoryKind.
        ListViewModelFactory joinFamilyViewModelFactory = ListViewModelFactory.INSTANCE;
        StringQualifier joinFamilyViewModelScope = scopeRegistry.getRootScopeQualifier();
        List joinFamilyViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition joinFamilyViewModelDefinition = new BeanDefinition<>(joinFamilyViewModelScope,
                Reflection.getOrCreateKotlinClass(JoinFamilyViewModel.class), null, joinFamilyViewModelFactory,
                factoryKind, joinFamilyViewModelTypes);
        FactoryInstanceFactory joinFamilyViewModelInstanceFactory =
                new FactoryInstanceFactory<>(joinFamilyViewModelDefinition);
        $this$module.indexPrimaryType(joinFamilyViewModelInstanceFactory);
        new KoinDefinition<>($this$module, joinFamilyViewModelInstanceFactory);
        // FamilyApiClient needs only ApiClientFactory, which has to be declared in another loaded
        // module.
        SessionServiceFactory familyApiClientFactory = SessionServiceFactory.INSTANCE;
        StringQualifier familyApiClientScope = scopeRegistry.getRootScopeQualifier();
        // LinkService below reuses this kind. Each singleton is created on its first get and then
        // returned to every caller, including both view models and LinkService.
        Kind singletonKind = Kind.Singleton;
        List familyApiClientTypes = CollectionsKt.emptyList();
        BeanDefinition familyApiClientDefinition = new BeanDefinition<>(familyApiClientScope,
                Reflection.getOrCreateKotlinClass(FamilyApiClient.class), null, familyApiClientFactory, singletonKind,
                familyApiClientTypes);
        // SingleInstanceFactory caches the first value it creates, so the constructor call in
        // SessionServiceFactory runs once per Koin application.
        SingleInstanceFactory familyApiClientInstanceFactory = new SingleInstanceFactory<>(familyApiClientDefinition);
        $this$module.indexPrimaryType(familyApiClientInstanceFactory);
        // ServiceModule builds its module with createdAtStart false, so neither singleton here is
        // created eagerly; the first lookup, for example from a view model, triggers construction.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(familyApiClientInstanceFactory);
        }
        new KoinDefinition<>($this$module, familyApiClientInstanceFactory);
        // LinkService depends on FamilyApiClient, so resolving LinkService also creates the client
        // singleton if nothing has asked for it yet.
        SyncServiceFactory linkServiceFactory = SyncServiceFactory.INSTANCE;
        StringQualifier linkServiceScope = scopeRegistry.getRootScopeQualifier();
        List linkServiceTypes = CollectionsKt.emptyList();
        BeanDefinition linkServiceDefinition = new BeanDefinition<>(linkServiceScope,
                Reflection.getOrCreateKotlinClass(LinkService.class), null, linkServiceFactory, singletonKind,
                linkServiceTypes);
        SingleInstanceFactory linkServiceInstanceFactory = new SingleInstanceFactory<>(linkServiceDefinition);
        $this$module.indexPrimaryType(linkServiceInstanceFactory);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(linkServiceInstanceFactory);
        }
        new KoinDefinition<>($this$module, linkServiceInstanceFactory);
    }

    /**
     * Entry point called by the Koin module DSL: it casts the raw argument to Module, runs define
     * and returns Unit.
     */
    @Override
    public Object invoke(Object module) {
        define((Module) module);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new ServiceModuleDefinition();
    }
}
