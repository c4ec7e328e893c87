package app.di2;

import app.playerconfig.ConfigEmitter;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xo.Scope;

/**
 * Built once with no dependencies; the same emitter is injected into eight view models in this
 * module.
 */
final class ConfigEmitterFactory extends Lambda<ConfigEmitter> implements Function2<Scope, uo.a_2, ConfigEmitter> {

    public static final ConfigEmitterFactory INSTANCE = new ConfigEmitterFactory();

    ConfigEmitterFactory() {
        super(2);
    }

    @Override
    public final ConfigEmitter invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(instanceContext, "it");
        return new ConfigEmitter();
    }
}
