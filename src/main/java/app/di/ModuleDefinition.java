/*
 * Registers the two CMS services with a Koin module. ServiceModules hands INSTANCE to the module
 * DSL, which calls invoke with the new Module. invoke forwards to registerDefinitions, which
 * builds each entry the same way. It creates a BeanDefinition in the root scope and wraps it in a
 * SingleInstanceFactory. It then indexes that factory on the module and flags it for eager
 * creation when the module asks for that. The object holds no state, so the one shared instance
 * can be reused for every module built from it.
 */
package app.di;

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
import java.util.List;

import app.cms.ContentService;

import app.cms.CmsService;

/**
 * Registers ContentService and then CmsService with the receiver module. Both use the Singleton
 * kind and no qualifier. invoke only forwards to registerDefinitions.
 */
final class ModuleDefinition extends Lambda implements Function1 {
    /**
     * The single stateless instance that ServiceModules passes to the module DSL as the definition
     * block.
     */
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    ModuleDefinition() {
        // An arity of 1 matches Function1: the block takes exactly one argument, the Module
        // receiver.
        super(1);
    }

    public final void registerDefinitions(Module receiver) {
        // Fails at once on a null receiver, before any definition is built.
        Intrinsics.checkNotNullParameter(receiver, "$this$module");
        ContentServiceFactory contentServiceFactory = ContentServiceFactory.INSTANCE;
        // The companion supplies the root scope qualifier, so both services live in the root scope
        // rather than in a named scope.
        ScopeRegistry.Companion platform = ScopeRegistry.Companion;
        StringQualifier scope = platform.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        // An empty list of secondary types means the bean is found only by its primary class,
        // ContentService.
        List list = CollectionsKt.emptyList();
        // The third argument, null, is the qualifier, so lookups match by type alone. The factory
        // object supplies the instance when Koin first resolves it.
        BeanDefinition beanDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(ContentService.class), null, contentServiceFactory, kind, list);
        // SingleInstanceFactory keeps the first created instance and returns it on later lookups,
        // which gives the Singleton behaviour.
        SingleInstanceFactory singleInstance = new SingleInstanceFactory<>(beanDefinition);
        receiver.indexPrimaryType(singleInstance);
        // receiver.prepareForCreationAtStart runs only when receiver.get_createdAtStart() is true, after receiver.indexPrimaryType has already taken the
        // definition.
        if (receiver.get_createdAtStart()) {
            receiver.prepareForCreationAtStart(singleInstance);
        }
        // The KoinDefinition is built and then dropped. Nothing further is configured on it here.
        new KoinDefinition<>(receiver, singleInstance);
        // The second registration repeats the same steps for CmsService and reuses the Singleton
        // kind from the first.
        CmsServiceFactory cmsServiceFactory = CmsServiceFactory.INSTANCE;
        StringQualifier scope1 = platform.getRootScopeQualifier();
        List list1 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition1 = new BeanDefinition<>(scope1, Reflection.getOrCreateKotlinClass(CmsService.class), null, cmsServiceFactory, kind, list1);
        SingleInstanceFactory singleInstance1 = new SingleInstanceFactory<>(beanDefinition1);
        receiver.indexPrimaryType(singleInstance1);
        if (receiver.get_createdAtStart()) {
            receiver.prepareForCreationAtStart(singleInstance1);
        }
        new KoinDefinition<>(receiver, singleInstance1);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not a Module.
        registerDefinitions((Module) obj);
        // Returns Unit because the block's result is only its side effects on the module.
        return Unit.INSTANCE;
    }
}
