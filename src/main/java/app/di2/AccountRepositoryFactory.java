package app.di2;

import app.analytics.Logger2;
import app.card.api.CardRepository;
import cards.local.CardLocalService;
import app.cms.CmsService;
import user.UserService;

/**
 * Builds a CardLocalService; its CardRepository lookup is served by the Singleton defined just
 * before it in DataModule.
 */
final class AccountRepositoryFactory extends xj.q_2<CardLocalService> implements wj.p_2<xo.a_2, uo.a_2, CardLocalService> {
    public static final AccountRepositoryFactory INSTANCE = new AccountRepositoryFactory();

    AccountRepositoryFactory() {
        super(2);
    }

    @Override
    public final CardLocalService C0(xo.a_2 $this$single, uo.a_2 it) {
        xj.o_2.f($this$single, "$this$single");
        xj.o_2.f(it, "it");
        // Argument order follows the CardLocalService constructor: Logger2, CardRepository,
        // CmsService, then UserService.
        return new CardLocalService((Logger2) $this$single.e(xj.h0_2.b(Logger2.class), null, null), (CardRepository) $this$single.e(xj.h0_2.b(CardRepository.class), null, null), (CmsService) $this$single.e(xj.h0_2.b(CmsService.class), null, null), (UserService) $this$single.e(xj.h0_2.b(UserService.class), null, null));
    }
}
