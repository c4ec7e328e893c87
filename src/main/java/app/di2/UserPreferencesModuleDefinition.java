/*
 * Adds one root-scope Singleton entry for UserPreferences to whatever Module it is invoked with,
 * using UserPreferencesFactory as the body. invoke forwards to define and returns Unit, so the
 * object can be passed directly to a module builder. Because the factory is wrapped in a
 * SingleInstanceFactory, every lookup of UserPreferences gets the same DeviceInfo once it has been
 * created.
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
import app.device.UserPreferences;

/**
 * Registers UserPreferences as a Singleton; the object actually produced is a DeviceInfo built by
 * UserPreferencesFactory.
 */
final class UserPreferencesModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final UserPreferencesModuleDefinition INSTANCE = new UserPreferencesModuleDefinition();

    UserPreferencesModuleDefinition() {
        super(1);
    }

    public final void define(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        UserPreferencesFactory userPreferencesFactory = UserPreferencesFactory.INSTANCE;
        StringQualifier scope = ScopeRegistry.Companion.getRootScopeQualifier();
        // With no name qualifier and no secondary types, the entry is found only by asking for
        // UserPreferences, not by asking for DeviceInfo.
        BeanDefinition<UserPreferences> beanDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(UserPreferences.class), null, userPreferencesFactory, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory<UserPreferences> singleInstance = new SingleInstanceFactory<>(beanDefinition);
        $this$module.indexPrimaryType(singleInstance);
        // This guarded step is shared by all Singleton definitions and is skipped when get_createdAtStart() returns
        // false.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance);
        }
        // The KoinDefinition is not kept, because indexPrimaryType already registered the entry.
        new KoinDefinition<>($this$module, singleInstance);
    }

    @Override
    public Unit invoke(Module module) {
        define(module);
        return Unit.INSTANCE;
    }
}
