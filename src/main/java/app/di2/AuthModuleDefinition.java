package app.di2;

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

/**
 * Adds two unnamed singletons: UserRepository, and FamilyLocalService, which depends on it. Each
 * resolves only by its exact class, since both secondary type lists are empty.
 */
final class AuthModuleDefinition extends Lambda implements Function1 {
    public static final AuthModuleDefinition INSTANCE = new AuthModuleDefinition();

    AuthModuleDefinition() {
        super(1);
    }

    public final void invoke(Module moduleDefinition) {
        Intrinsics.checkNotNullParameter(moduleDefinition, "$this$module");
        AuthClientFactory authClientFactory = AuthClientFactory.INSTANCE;
        wo.c_2.a_2 registry = wo.c_2.e;
        vo.c_2 userRepositoryQualifier = registry.a();
        Kind singletonKind = Kind.Singleton;
        List userRepositoryTypes = CollectionsKt.emptyList();
        BeanDefinition userRepositoryDefinition = new BeanDefinition(userRepositoryQualifier, Reflection.getOrCreateKotlinClass(UserRepository.class), null, authClientFactory, singletonKind, userRepositoryTypes);
        SingleInstanceFactory userRepositoryFactory = new SingleInstanceFactory(userRepositoryDefinition);
        moduleDefinition.f(userRepositoryFactory);
        // The same conditional step every singleton definition in these modules goes through.
        if(moduleDefinition.e()) moduleDefinition.g(userRepositoryFactory);

        new oo.e_2<>(moduleDefinition, userRepositoryFactory);
        AuthRepositoryFactory authRepositoryFactory = AuthRepositoryFactory.INSTANCE;
        // FamilyLocalService receives the same UserRepository instance as every other caller in
        // the container.
        vo.c_2 familyQualifier = registry.a();
        List familyTypes = CollectionsKt.emptyList();
        BeanDefinition familyDefinition = new BeanDefinition(familyQualifier, Reflection.getOrCreateKotlinClass(FamilyLocalService.class), null, authRepositoryFactory, singletonKind, familyTypes);
        SingleInstanceFactory familyFactory = new SingleInstanceFactory(familyDefinition);
        moduleDefinition.f(familyFactory);
        if(moduleDefinition.e()) moduleDefinition.g(familyFactory);

        new oo.e_2<>(moduleDefinition, familyFactory);
    }

    /**
     * Untyped Function1 entry point. A non-Module argument throws ClassCastException; the result
     * is always Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Module) o);
        return Unit.INSTANCE;
    }
}
