/*
 * Supplies the ConfigEmitter needed by the player view models. Because AppModulesDefinition
 * registers it as a singleton, Koin calls this at most once per application, and it needs nothing
 * from the scope.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.playerconfig.ConfigEmitter;

final class ConfigEmitterFactory extends Lambda<ConfigEmitter> implements Function2<Scope, ParametersHolder, ConfigEmitter> {

    public static final ConfigEmitterFactory INSTANCE = new ConfigEmitterFactory();

    ConfigEmitterFactory() {
        super(2);
    }

    @Override
    public final ConfigEmitter invoke(Scope scope, ParametersHolder instanceContext) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // There are no lookups, so creation cannot fail on a missing dependency.
        return new ConfigEmitter();
    }
}
