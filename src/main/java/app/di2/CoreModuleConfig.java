/*
 * Fills in the navigation Koin module, with configure registering five root-scope singletons, each
 * made by its own factory. Every registration repeats one pattern: a BeanDefinition, a
 * SingleInstanceFactory wrapping it, indexing by primary type, optional eager creation, then a
 * KoinDefinition. Four of the five also gain a secondary type through bind, so a lookup of that
 * type returns the same instance as the primary one. CoreModule runs this once when it builds its
 * module, through invoke, which forwards to configure.
 */
package app.di2;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import navigation.MainActivityLauncher;
import navigation.MainNavigator;
import navigation.NavigationModule;
import navigation.NavigationProvider;
import navigation.NavigationViewModel;
import navigation.StartNavigator;
import app.ui.dialogs.PlayerListener;
import app.ui.dialogs.SelectionListener;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.DefinitionBindingKt;
import setup.TutorialLauncher;

final class CoreModuleConfig extends Lambda implements Function1 {
    public static final CoreModuleConfig INSTANCE = new CoreModuleConfig();

    CoreModuleConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // ModuleDSLKt.module calls this with the module under construction, and Unit satisfies the
        // Function1 return type.
        configure((Module) p1);
        return Unit.INSTANCE;
    }

    // Registers each definition as a root-scope singleton and binds it to its secondary type.
    public final void configure(Module module) {
        // The check is named after the Kotlin receiver, and a null module throws
        // NullPointerException before anything is registered.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        MainActivityLauncherFactory mainActivityLauncherFactory = MainActivityLauncherFactory.INSTANCE;
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
        // Every definition here uses the root-scope qualifier, so all lookups from the root scope
        // share each instance.
        Qualifier rootScopeQualifier = scopeRegistry.getRootScopeQualifier();
        // One Kind.Singleton value serves all five definitions, including the last one, which is
        // built inline.
        Kind kind = Kind.Singleton;
        // An empty secondary-type list, which only a later bind call adds to.
        List emptyList = CollectionsKt.emptyList();
        // The null qualifier makes this the unnamed definition of MainActivityLauncher, so a plain
        // get of that type finds it.
        BeanDefinition beanDefinition = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(MainActivityLauncher.class), null, mainActivityLauncherFactory, kind, emptyList);
        // SingleInstanceFactory creates the instance on the first request and returns the cached
        // object afterwards.
        SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);
        // Indexing records the factory under its type and qualifier, which is what lets get find
        // it.
        module.indexPrimaryType(singleInstance);
        // CoreModule passes false for createdAtStart, so this branch is skipped and the launcher
        // is built lazily.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance);
        }
        // KoinDefinition pairs the module with the factory so that bind can add index entries to
        // this same module.
        KoinDefinition koinDefinition = new KoinDefinition(module, singleInstance);
        // After bind, a request for TutorialLauncher returns this same MainActivityLauncher
        // instance.
        DefinitionBindingKt.bind(koinDefinition, Reflection.getOrCreateKotlinClass(TutorialLauncher.class));
        MainNavigatorFactory mainNavigatorFactory = MainNavigatorFactory.INSTANCE;
        Qualifier rootScopeQualifier2 = scopeRegistry.getRootScopeQualifier();
        List emptyList2 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition2 = new BeanDefinition(rootScopeQualifier2, Reflection.getOrCreateKotlinClass(MainNavigator.class), null, mainNavigatorFactory, kind, emptyList2);
        SingleInstanceFactory singleInstance2 = new SingleInstanceFactory(beanDefinition2);
        module.indexPrimaryType(singleInstance2);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance2);
        }
        KoinDefinition koinDefinition2 = new KoinDefinition(module, singleInstance2);
        // A request for PlayerListener gets the MainNavigator singleton.
        DefinitionBindingKt.bind(koinDefinition2, Reflection.getOrCreateKotlinClass(PlayerListener.class));
        StartNavigatorFactory startNavigatorFactory = StartNavigatorFactory.INSTANCE;
        Qualifier rootScopeQualifier3 = scopeRegistry.getRootScopeQualifier();
        List emptyList3 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition3 = new BeanDefinition(rootScopeQualifier3, Reflection.getOrCreateKotlinClass(StartNavigator.class), null, startNavigatorFactory, kind, emptyList3);
        SingleInstanceFactory singleInstance3 = new SingleInstanceFactory(beanDefinition3);
        module.indexPrimaryType(singleInstance3);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance3);
        }
        KoinDefinition koinDefinition3 = new KoinDefinition(module, singleInstance3);
        // A request for SelectionListener gets the StartNavigator singleton.
        DefinitionBindingKt.bind(koinDefinition3, Reflection.getOrCreateKotlinClass(SelectionListener.class));
        NavigationModuleFactory navigationModuleFactory = NavigationModuleFactory.INSTANCE;
        Qualifier rootScopeQualifier4 = scopeRegistry.getRootScopeQualifier();
        List emptyList4 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition4 = new BeanDefinition(rootScopeQualifier4, Reflection.getOrCreateKotlinClass(NavigationModule.class), null, navigationModuleFactory, kind, emptyList4);
        SingleInstanceFactory singleInstance4 = new SingleInstanceFactory(beanDefinition4);
        module.indexPrimaryType(singleInstance4);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance4);
        }
        KoinDefinition koinDefinition4 = new KoinDefinition(module, singleInstance4);
        // A lookup of NavigationProvider returns the same NavigationModule singleton.
        DefinitionBindingKt.bind(koinDefinition4, Reflection.getOrCreateKotlinClass(NavigationProvider.class));
        // One NavigationViewModel for the Compose screens (bars, home, library updates).
        BeanDefinition beanDefinition5 = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NavigationViewModel.class), null, NavigationViewModelFactory.INSTANCE, kind, CollectionsKt.emptyList());
        SingleInstanceFactory singleInstance5 = new SingleInstanceFactory(beanDefinition5);
        module.indexPrimaryType(singleInstance5);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance5);
        }
        // No bind follows, so NavigationViewModel resolves only under its own type.
        new KoinDefinition(module, singleInstance5);
    }
}
