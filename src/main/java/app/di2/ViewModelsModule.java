/*
 * Fills a Koin module with three Factory definitions, for LinkCardViewModel,
 * LinkCardByPlayerViewModel and PhoneLinkCardBottomSheetViewModel. Each one is unnamed, lives in
 * the root scope and is indexed only under its own class. Because they are Factory definitions,
 * every lookup runs the matching factory object again and yields a new view model. ViewModelsKt
 * runs invoke once through ModuleDSLKt.module.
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
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import galnerix.LinkCardByPlayerViewModel;
import galnerix.LinkCardViewModel;
import galnerix.PhoneLinkCardBottomSheetViewModel;

/**
 * Has no fields; INSTANCE is the one object that ViewModelsKt hands to the module builder.
 */
final class ViewModelsModule extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final ViewModelsModule INSTANCE = new ViewModelsModule();

    ViewModelsModule() {
        super(1);
    }

    /**
     * There is no createdAtStart branch because eager creation takes only a SingleInstanceFactory;
     * Factory definitions are always built on demand.
     */
    public final void define(Module $this$module) {
        // A null module fails here, naming the parameter, before anything is registered.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        LinkCardViewModelFactory linkCardViewModelFactory = LinkCardViewModelFactory.INSTANCE;
        StringQualifier scope = ScopeRegistry.Companion.getRootScopeQualifier();
        // For example, two lookups of LinkCardViewModel run LinkCardViewModelFactory twice, each
        // time resolving its five dependencies, and return two distinct objects.
        BeanDefinition<LinkCardViewModel> beanDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(LinkCardViewModel.class), null, linkCardViewModelFactory, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory<LinkCardViewModel> factoryInstance = new FactoryInstanceFactory<>(beanDefinition);
        $this$module.indexPrimaryType(factoryInstance);
        // The returned KoinDefinition is dropped, so no secondary type is bound; lookups must use
        // the LinkCardViewModel class itself.
        new KoinDefinition<>($this$module, factoryInstance);
        LinkCardByPlayerViewModelFactory linkCardByPlayerViewModelFactory = LinkCardByPlayerViewModelFactory.INSTANCE;
        StringQualifier scope2 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<LinkCardByPlayerViewModel> beanDefinition2 = new BeanDefinition<>(scope2, Reflection.getOrCreateKotlinClass(LinkCardByPlayerViewModel.class), null, linkCardByPlayerViewModelFactory, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory<LinkCardByPlayerViewModel> factoryInstance2 = new FactoryInstanceFactory<>(beanDefinition2);
        $this$module.indexPrimaryType(factoryInstance2);
        new KoinDefinition<>($this$module, factoryInstance2);
        PhoneLinkCardBottomSheetViewModelFactory listViewModelFactory = PhoneLinkCardBottomSheetViewModelFactory.INSTANCE;
        StringQualifier scope3 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<PhoneLinkCardBottomSheetViewModel> beanDefinition3 = new BeanDefinition<>(scope3, Reflection.getOrCreateKotlinClass(PhoneLinkCardBottomSheetViewModel.class), null, listViewModelFactory, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory<PhoneLinkCardBottomSheetViewModel> factoryInstance3 = new FactoryInstanceFactory<>(beanDefinition3);
        $this$module.indexPrimaryType(factoryInstance3);
        new KoinDefinition<>($this$module, factoryInstance3);
    }

    @Override
    public Unit invoke(Module module) {
        define(module);
        return Unit.INSTANCE;
    }
}
