package app.di2;

import app.analytics.Logger2;
import app.pairing.PairingRepository;

import setup.SetupApiService;

/**
 * Runs for the Singleton definition of PairingRepository, which ScreenViewModel depends on.
 */
final class PairingRepositoryFactory extends xj.q_2<PairingRepository> implements wj.p_2<xo.a_2, uo.a_2, PairingRepository> {
    public static final PairingRepositoryFactory INSTANCE = new PairingRepositoryFactory();

    PairingRepositoryFactory() {
        super(2);
    }

    @Override
    public final PairingRepository C0(xo.a_2 $this$single, uo.a_2 it) {
        xj.o_2.f($this$single, "$this$single");
        xj.o_2.f(it, "it");
        // Order is Logger2, then SetupApiService. Neither is declared in AppModuleDefinition.
        return new PairingRepository((Logger2) $this$single.e(xj.h0_2.b(Logger2.class), null, null), (SetupApiService) $this$single.e(xj.h0_2.b(SetupApiService.class), null, null));
    }
}
