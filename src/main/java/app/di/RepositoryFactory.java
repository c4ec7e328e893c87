package app.di;

import app.cms.ContentService;

import app.network2.ApiClientFactory;

import wj.p_2;

import xj.h0_2;
import xj.o_2;
import xj.q_2;

final class RepositoryFactory extends q_2<ContentService> implements p_2<xo.a_2, uo.a_2, ContentService> {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    RepositoryFactory() {
        super(2);
    }

    /**
     * Builds the ContentService from the ApiClientFactory that scope.e returns. The cast throws
     * ClassCastException if that lookup yields any other type.
     */
    @Override
    public final ContentService C0(xo.a_2 scope, uo.a_2 it) {
        o_2.f(scope, "$this$single");
        o_2.f(it, "it");
        Object e = scope.e(h0_2.b(ApiClientFactory.class), null, null);

        return new ContentService((ApiClientFactory) e);
    }
}
