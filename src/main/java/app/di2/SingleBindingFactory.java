package app.di2;

import app.network2.ApiClientFactory;

import uo.ParametersHolder;

import wj.Function2;

import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;

import xo.Scope;

import app.beamer.BeamerClient;

final class SingleBindingFactory extends Lambda<BeamerClient>
        implements Function2<Scope, ParametersHolder, BeamerClient> {
    public static final SingleBindingFactory INSTANCE;

    SingleBindingFactory() {
        super(2);
    }

    @Override
    public final BeamerClient invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Runs once, as BeamerClient is declared single in ViewModelModuleDefinition.
        // ApiClientFactory must be resolvable when that first lookup happens.
        return new BeamerClient(
                (ApiClientFactory) $this$single.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null,
                        null));
    }

    static {
        INSTANCE = new SingleBindingFactory();
    }
}
