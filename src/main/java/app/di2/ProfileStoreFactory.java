package app.di2;

import app.card.api.CardRepository;
import app.network2.ApiClientFactory;

/**
 * Builds a CardRepository around ApiClientFactory, its only dependency; StorageServiceFactory uses
 * the same lookup.
 */
final class ProfileStoreFactory extends xj.q_2<CardRepository> implements wj.p_2<xo.a_2, uo.a_2, CardRepository> {
    public static final ProfileStoreFactory INSTANCE = new ProfileStoreFactory();

    ProfileStoreFactory() {
        super(2);
    }

    @Override
    public final CardRepository C0(xo.a_2 $this$single, uo.a_2 it) {
        xj.o_2.f($this$single, "$this$single");
        xj.o_2.f(it, "it");
        return new CardRepository((ApiClientFactory) $this$single.e(xj.h0_2.b(ApiClientFactory.class), null, null));
    }
}
