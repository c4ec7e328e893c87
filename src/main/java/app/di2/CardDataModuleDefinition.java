/*
 * Registers two root-scope singleton definitions in a Koin module. For each type, define builds a
 * BeanDefinition, wraps it in a SingleInstanceFactory and indexes it under its type. It queues the
 * factory for eager creation only when the module's createdAtStart flag is set, then wraps it in a
 * KoinDefinition. invoke is the Function1 entry point and forwards to define.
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
import app.card.api.CardRepository;
import cards.local.CardLocalService;

/**
 * Two Singleton definitions: CardRepository first, then CardLocalService, whose factory looks up
 * CardRepository.
 */
final class CardDataModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * Stateless shared instance that any module builder can pass around.
     */
    public static final CardDataModuleDefinition INSTANCE = new CardDataModuleDefinition();

    CardDataModuleDefinition() {
        super(1);
    }

    public final void define(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        CardRepositoryFactory cardRepositoryFactory = CardRepositoryFactory.INSTANCE;
        // The root scope qualifier places the definition in the global scope, so lookups from any
        // scope can reach it.
        StringQualifier scope = ScopeRegistry.Companion.getRootScopeQualifier();
        // A null qualifier makes this the unnamed CardRepository binding. The empty secondary-type
        // list means it is found only under CardRepository itself.
        BeanDefinition<CardRepository> beanDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(CardRepository.class), null, cardRepositoryFactory, Kind.Singleton, CollectionsKt.emptyList());
        // The single-instance factory builds the repository on first get and returns that same
        // object afterwards.
        SingleInstanceFactory<CardRepository> singleInstance = new SingleInstanceFactory<>(beanDefinition);
        // Indexing under the primary type is what lets get(CardRepository) find this factory.
        $this$module.indexPrimaryType(singleInstance);
        // This is the same guarded step as after every Singleton definition here; it runs only
        // when get_createdAtStart() returns true.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance);
        }
        // The returned KoinDefinition is not kept, because registration already happened through
        // indexPrimaryType.
        new KoinDefinition<>($this$module, singleInstance);
        // The definition order does not force creation order. CardLocalServiceFactory fetches
        // CardRepository only when CardLocalService is first built.
        CardLocalServiceFactory cardLocalServiceFactory = CardLocalServiceFactory.INSTANCE;
        StringQualifier scope2 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<CardLocalService> beanDefinition2 = new BeanDefinition<>(scope2, Reflection.getOrCreateKotlinClass(CardLocalService.class), null, cardLocalServiceFactory, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory<CardLocalService> singleInstance2 = new SingleInstanceFactory<>(beanDefinition2);
        $this$module.indexPrimaryType(singleInstance2);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance2);
        }
        new KoinDefinition<>($this$module, singleInstance2);
    }

    @Override
    public Unit invoke(Module module) {
        // Returning Unit satisfies Function1<Module, Unit>.
        define(module);
        return Unit.INSTANCE;
    }
}
