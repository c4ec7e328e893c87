/*
 * Registers two Koin singletons: an MQTT connection and a player connection service built on it.
 * The definition lambda builds a SingleInstanceFactory for each and indexes it by class, so once
 * created, the same cached instance is returned on every lookup. The player service asks the scope
 * for MqttConnection, so it receives that one connection singleton. Registration order does not
 * matter, because neither object is built until it is first requested. MqttConnection takes the
 * Android context from Koin, so that context must be set up before the connection is first
 * resolved.
 */
package app.di2;

import app.analytics.Logger2;
import app.device.UserPreferences;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.mqtt.MqttConnection;
import app.mqtt.PlayerConnectionService;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;
import app.user.UserService;

public final class MqttModule {

    /**
     * Module built with createdAtStart false; both definitions are registered while the class
     * initialises, when the module function runs the lambda.
     */
    private static final Module module = ModuleDSLKt.module(false, ServiceModuleDefinition.INSTANCE);

    public static final Module getModule() {
        return module;
    }

    /**
     * This definition class uses generic types, so invoke receives a Module directly and needs no
     * cast.
     */
    static final class ServiceModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {

        public static final ServiceModuleDefinition INSTANCE = new ServiceModuleDefinition();

        ServiceModuleDefinition() {
            super(1);
        }

        /**
         * Uses the same null qualifier and empty secondary-type list as the factories in the other
         * modules. Kind.Singleton and SingleInstanceFactory make Koin keep one instance after the
         * first creation instead of building one per lookup.
         */
        public final void define(Module module) {
            MqttConnectionFactory mqttConnectionFactory = MqttConnectionFactory.INSTANCE;
            // Singleton definitions in the root scope, created eagerly when the module asks for it
            SingleInstanceFactory<MqttConnection> connectionFactory = new SingleInstanceFactory<>(
                    new BeanDefinition<>(
                            ScopeRegistry.Companion.getRootScopeQualifier(),
                            Reflection.getOrCreateKotlinClass(MqttConnection.class),
                            null,
                            mqttConnectionFactory,
                            Kind.Singleton,
                            CollectionsKt.emptyList()
                    ));
            module.indexPrimaryType(connectionFactory);
            // Because module(false, ...) leaves createdAtStart false, this branch is skipped and
            // the connection is created lazily on first lookup. Passing true to module would queue
            // it for creation when Koin starts.
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(connectionFactory);
            }
            new KoinDefinition<>(module, connectionFactory);

            PlayerConnectionServiceFactory playerConnectionServiceFactory = PlayerConnectionServiceFactory.INSTANCE;
            SingleInstanceFactory<PlayerConnectionService> playerFactory = new SingleInstanceFactory<>(
                    new BeanDefinition<>(
                            ScopeRegistry.Companion.getRootScopeQualifier(),
                            Reflection.getOrCreateKotlinClass(PlayerConnectionService.class),
                            null,
                            playerConnectionServiceFactory,
                            Kind.Singleton,
                            CollectionsKt.emptyList()
                    ));
            module.indexPrimaryType(playerFactory);
            // Same check for the player service; it is skipped for the same reason, so this
            // singleton is also created on first request.
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(playerFactory);
            }
            new KoinDefinition<>(module, playerFactory);
        }

        @Override
        public Unit invoke(Module obj) {
            define(obj);
            return Unit.INSTANCE;
        }

        static final class MqttConnectionFactory extends Lambda<MqttConnection>
                implements Function2<Scope, ParametersHolder, MqttConnection> {

            public static final MqttConnectionFactory INSTANCE = new MqttConnectionFactory();

            MqttConnectionFactory() {
                super(2);
            }

            @Override
            public final MqttConnection invoke(Scope scope, ParametersHolder instanceContext) {
                // androidContext fetches the Context registered with Koin and fails if none was
                // provided. Logger2 and UserService are resolved by type like the other beans.
                return new MqttConnection(
                        ModuleExtKt.androidContext(scope),
                        (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                        (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null)
                );
            }
        }

        static final class PlayerConnectionServiceFactory extends Lambda<PlayerConnectionService>
                implements Function2<Scope, ParametersHolder, PlayerConnectionService> {

            public static final PlayerConnectionServiceFactory INSTANCE = new PlayerConnectionServiceFactory();

            PlayerConnectionServiceFactory() {
                super(2);
            }

            @Override
            public final PlayerConnectionService invoke(Scope scope, ParametersHolder instanceContext) {
                // Resolving MqttConnection here also creates that singleton if it does not yet
                // exist, so the first lookup of the player service builds both objects. From then
                // on they share one connection object.
                return new PlayerConnectionService(
                        (MqttConnection) scope.get(Reflection.getOrCreateKotlinClass(MqttConnection.class), null, null),
                        (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                        (UserPreferences) scope.get(Reflection.getOrCreateKotlinClass(UserPreferences.class), null, null)
                );
            }
        }
    }
}
