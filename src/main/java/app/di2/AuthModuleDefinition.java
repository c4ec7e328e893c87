/*
 * Koin module body that registers two root-scope singletons, UserRepository and
 * FamilyLocalService, each built by its own stateless factory object. Each registration wraps a
 * BeanDefinition in a SingleInstanceFactory and indexes it under its type. It queues the
 * definition for eager creation only when the module's createdAtStart flag is set. AuthModule runs
 * this body once while building its module.
 */
package app.di2;

import org.koin.core.definition.KoinDefinition;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import app.user.callbacks.FamilyLocalService;
import app.user.network.UserRepository;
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

final class AuthModuleDefinition extends Lambda implements Function1 {
    public static final AuthModuleDefinition INSTANCE = new AuthModuleDefinition();

    AuthModuleDefinition() {
        super(1);
    }

    /**
     * Every registration below mutates this module's mappings in place; the null check throws,
     * naming the DSL receiver, if it is absent.
     */
    public final void invoke(Module moduleDefinition) {
        Intrinsics.checkNotNullParameter(moduleDefinition, "$this$module");
        UserRepositoryFactory authClientFactory = UserRepositoryFactory.INSTANCE;
        ScopeRegistry.Companion registry = ScopeRegistry.Companion;
        // The root scope qualifier is used as the definition's scope, and the null name qualifier
        // passed below lets a lookup by type alone match.
        StringQualifier userRepositoryQualifier = registry.getRootScopeQualifier();
        Kind singletonKind = Kind.Singleton;
        // An empty secondary-type list means the bean is found only as UserRepository, not under
        // any supertype.
        List userRepositoryTypes = CollectionsKt.emptyList();
        BeanDefinition userRepositoryDefinition = new BeanDefinition(userRepositoryQualifier, Reflection.getOrCreateKotlinClass(UserRepository.class), null, authClientFactory, singletonKind, userRepositoryTypes);
        SingleInstanceFactory userRepositoryFactory = new SingleInstanceFactory(userRepositoryDefinition);
        moduleDefinition.indexPrimaryType(userRepositoryFactory);
        // AuthModule passes false to module(), so this branch is skipped and the singleton is
        // built on its first lookup.
        if(moduleDefinition.get_createdAtStart()) moduleDefinition.prepareForCreationAtStart(userRepositoryFactory);

        // The DSL handle is discarded, so no extra bound types are attached.
        new KoinDefinition<>(moduleDefinition, userRepositoryFactory);
        FamilyLocalServiceFactory familyLocalServiceFactory = FamilyLocalServiceFactory.INSTANCE;
        StringQualifier familyQualifier = registry.getRootScopeQualifier();
        List familyTypes = CollectionsKt.emptyList();
        BeanDefinition familyDefinition = new BeanDefinition(familyQualifier, Reflection.getOrCreateKotlinClass(FamilyLocalService.class), null, familyLocalServiceFactory, singletonKind, familyTypes);
        SingleInstanceFactory familyFactory = new SingleInstanceFactory(familyDefinition);
        moduleDefinition.indexPrimaryType(familyFactory);
        if(moduleDefinition.get_createdAtStart()) moduleDefinition.prepareForCreationAtStart(familyFactory);

        new KoinDefinition<>(moduleDefinition, familyFactory);
    }

    @Override
    public Object invoke(Object o) {
        // Koin's module() calls through this erased Function1 entry point, which casts to Module
        // and returns Unit as a Kotlin lambda must.
        invoke((Module) o);
        return Unit.INSTANCE;
    }
}
