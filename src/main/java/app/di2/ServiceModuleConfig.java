/*
 * Fills in the auth Koin module: configure registers root-scope singletons for SessionCleanupHook,
 * CredentialsCleaner, AuthService, CredentialsManager and AuthRepository, each built lazily by its
 * own factory. Their dependencies form a chain. The hook and the cleaner take CredentialsManager,
 * which takes AuthService, which takes AuthRepository, so resolving either cleanup type builds
 * everything below it. The chain has no cycle, because AuthService does not ask for
 * CredentialsManager.
 */
package app.di2;

import java.util.List;

import app.auth.AuthService;
import app.auth2.AuthRepository;
import app.auth2.CredentialsCleaner;
import app.network2.SessionClearer;
import auth.CredentialsManager;
import auth.SessionCleanupHook;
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
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.DefinitionBindingKt;

/**
 * Module body for AuthServiceModule, which registers five auth singletons. Registration order is free
 * because dependencies are looked up only when an instance is first requested.
 */
final class ServiceModuleConfig extends Lambda implements Function1 {
    public static final ServiceModuleConfig INSTANCE = new ServiceModuleConfig();

    ServiceModuleConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // ModuleDSLKt.module calls this with the module under construction, and Unit satisfies the
        // Function1 return type.
        configure((Module) p1);
        return Unit.INSTANCE;
    }

    // Registers each definition as a root-scope singleton; the cleaner is also bound to its secondary type.
    public final void configure(Module module) {
        // A null module throws NullPointerException before any definition is added.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SessionCleanupHookFactory sessionCleanupHookFactory = SessionCleanupHookFactory.INSTANCE;
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
        // All five definitions share the root-scope qualifier and a null name, so each is the
        // default definition for its type.
        Qualifier rootScopeQualifier = scopeRegistry.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        // An empty secondary-type list, which only a later bind call adds to.
        List emptyList = CollectionsKt.emptyList();
        // The definition's type is the SessionCleanupHook interface while the factory returns a
        // CredentialsCleanupHook, so callers must ask for SessionCleanupHook and not the concrete
        // class.
        BeanDefinition beanDefinition = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null, sessionCleanupHookFactory, kind, emptyList);
        SingleInstanceFactory singleInstance = new SingleInstanceFactory(beanDefinition);
        // Indexing under type and qualifier is what makes get find this factory.
        module.indexPrimaryType(singleInstance);
        // Eager creation happens only with createdAtStart, which AuthServiceModule leaves false.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance);
        }
        // SessionCleanupHook gets no extra bound type.
        new KoinDefinition(module, singleInstance);
        CredentialsCleanerFactory credentialsCleanerFactory = CredentialsCleanerFactory.INSTANCE;
        Qualifier rootScopeQualifier2 = scopeRegistry.getRootScopeQualifier();
        List emptyList2 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition2 = new BeanDefinition(rootScopeQualifier2, Reflection.getOrCreateKotlinClass(CredentialsCleaner.class), null, credentialsCleanerFactory, kind, emptyList2);
        SingleInstanceFactory singleInstance2 = new SingleInstanceFactory(beanDefinition2);
        module.indexPrimaryType(singleInstance2);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance2);
        }
        KoinDefinition koinDefinition2 = new KoinDefinition(module, singleInstance2);
        // A request for SessionClearer returns the same CredentialsCleaner instance, not a new
        // object.
        DefinitionBindingKt.bind(koinDefinition2, Reflection.getOrCreateKotlinClass(SessionClearer.class));
        AuthServiceFactory authServiceFactory = AuthServiceFactory.INSTANCE;
        Qualifier rootScopeQualifier3 = scopeRegistry.getRootScopeQualifier();
        List emptyList3 = CollectionsKt.emptyList();
        // CredentialsManagerFactory's lookup of AuthService lands on this singleton.
        BeanDefinition beanDefinition3 = new BeanDefinition(rootScopeQualifier3, Reflection.getOrCreateKotlinClass(AuthService.class), null, authServiceFactory, kind, emptyList3);
        SingleInstanceFactory singleInstance3 = new SingleInstanceFactory(beanDefinition3);
        module.indexPrimaryType(singleInstance3);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance3);
        }
        new KoinDefinition(module, singleInstance3);
        CredentialsManagerFactory credentialsManagerFactory = CredentialsManagerFactory.INSTANCE;
        Qualifier rootScopeQualifier4 = scopeRegistry.getRootScopeQualifier();
        List emptyList4 = CollectionsKt.emptyList();
        // CredentialsManager is shared: the hook, the cleaner and any direct request all receive
        // this one instance.
        BeanDefinition beanDefinition4 = new BeanDefinition(rootScopeQualifier4, Reflection.getOrCreateKotlinClass(CredentialsManager.class), null, credentialsManagerFactory, kind, emptyList4);
        SingleInstanceFactory singleInstance4 = new SingleInstanceFactory(beanDefinition4);
        module.indexPrimaryType(singleInstance4);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance4);
        }
        new KoinDefinition(module, singleInstance4);
        AuthRepositoryFactory authRepositoryFactory = AuthRepositoryFactory.INSTANCE;
        Qualifier rootScopeQualifier5 = scopeRegistry.getRootScopeQualifier();
        List emptyList5 = CollectionsKt.emptyList();
        // AuthServiceFactory resolves its AuthRepository argument from this definition.
        BeanDefinition beanDefinition5 = new BeanDefinition(rootScopeQualifier5, Reflection.getOrCreateKotlinClass(AuthRepository.class), null, authRepositoryFactory, kind, emptyList5);
        SingleInstanceFactory singleInstance5 = new SingleInstanceFactory(beanDefinition5);
        module.indexPrimaryType(singleInstance5);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(singleInstance5);
        }
        new KoinDefinition(module, singleInstance5);
    }
}
