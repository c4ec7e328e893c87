/*
 * Puts one Singleton definition into a Koin module: ConnectionServiceFactory, wrapped in a
 * BeanDefinition and a SingleInstanceFactory and indexed under the ConnectionService class in the
 * root scope. MiscModuleKt runs this once through ModuleDSLKt.module.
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
import connection.ConnectionService;

/**
 * Registers ConnectionService as a Singleton, built by ConnectionServiceFactory.
 */
final class MiscModule extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final MiscModule INSTANCE = new MiscModule();

    MiscModule() {
        super(1);
    }

    public final void define(Module $this$module) {
        // A null module fails here, naming the parameter, before anything is registered.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ConnectionServiceFactory connectionServiceFactory = ConnectionServiceFactory.INSTANCE;
        StringQualifier scope = ScopeRegistry.Companion.getRootScopeQualifier();
        // The class literal is the ConnectionService interface, while ConnectionServiceFactory supplies a
        // ConnectionServiceImpl.
        BeanDefinition<ConnectionService> beanDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(ConnectionService.class), null, connectionServiceFactory, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory<ConnectionService> singleInstance = new SingleInstanceFactory<>(beanDefinition);
        // Only the ConnectionService class is indexed, and the KoinDefinition below binds nothing
        // more, so callers must look it up by that class; the one object is made on the first such
        // lookup.
        $this$module.indexPrimaryType(singleInstance);
        // MiscModuleKt passes false as the module's createdAtStart flag, so this eager-creation
        // branch is skipped there.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance);
        }
        new KoinDefinition<>($this$module, singleInstance);
    }

    @Override
    public Unit invoke(Module module) {
        define(module);
        return Unit.INSTANCE;
    }
}
