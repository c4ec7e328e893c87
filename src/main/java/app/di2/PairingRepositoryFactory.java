/*
 * Builds the PairingRepository singleton from a Logger2 and a SetupApiService taken from the
 * scope. SingleInstanceFactory in AppModuleDefinition caches the result, so every ScreenViewModel
 * instance receives this one object.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.pairing.PairingRepository;

import setup.SetupApiService;

final class PairingRepositoryFactory extends Lambda<PairingRepository> implements Function2<Scope, ParametersHolder, PairingRepository> {
    public static final PairingRepositoryFactory INSTANCE = new PairingRepositoryFactory();

    PairingRepositoryFactory() {
        super(2);
    }

    @Override
    public final PairingRepository invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Argument order is Logger2 then SetupApiService; the parameters holder is unused, so
        // nothing passed with a request changes the cached repository.
        return new PairingRepository((Logger2) $this$single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (SetupApiService) $this$single.get(Reflection.getOrCreateKotlinClass(SetupApiService.class), null, null));
    }
}
