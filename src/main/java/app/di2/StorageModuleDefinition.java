/*
 * Koin module body that registers one root-scope singleton, StorageUtils, built by
 * StorageUtilsFactory. The definition is unqualified with no secondary types, and it is wrapped in
 * a SingleInstanceFactory so the first instance built is reused. StorageModule runs this body once
 * while building its module.
 */
package app.di2;

import org.koin.core.definition.KoinDefinition;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import app.storage.StorageUtils;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

final class StorageModuleDefinition extends Lambda implements Function1 {
    public static final StorageModuleDefinition INSTANCE = new StorageModuleDefinition();

    StorageModuleDefinition() {
        super(1);
    }

    public final void invoke(Module moduleDefinition) {
        Intrinsics.checkNotNullParameter(moduleDefinition, "$this$module");
        StorageUtilsFactory storageUtilsFactory = StorageUtilsFactory.INSTANCE;
        // The root scope qualifier is the definition's scope, and the null name qualifier below
        // lets lookups by type alone match.
        StringQualifier storageQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind singletonKind = Kind.Singleton;
        // With no secondary types, StorageUtils is found only under its own class.
        List storageTypes = CollectionsKt.emptyList();
        BeanDefinition storageDefinition = new BeanDefinition(storageQualifier, Reflection.getOrCreateKotlinClass(StorageUtils.class), null, storageUtilsFactory, singletonKind, storageTypes);
        // SingleInstanceFactory defers construction to the first lookup and caches the result.
        SingleInstanceFactory storageFactory = new SingleInstanceFactory(storageDefinition);
        moduleDefinition.indexPrimaryType(storageFactory);
        // StorageModule passes false to module(), so this branch is skipped and creation stays
        // lazy.
        if(moduleDefinition.get_createdAtStart()) moduleDefinition.prepareForCreationAtStart(storageFactory);

        // The DSL handle is dropped, so no extra types are bound.
        new KoinDefinition<>(moduleDefinition, storageFactory);
    }

    @Override
    public Object invoke(Object o) {
        // Koin's module() calls this erased entry point, which casts to Module and returns Unit.
        invoke((Module) o);
        return Unit.INSTANCE;
    }
}
