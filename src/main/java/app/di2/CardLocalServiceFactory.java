/*
 * Provides the stateless Koin creation function for CardLocalService. Its invoke method resolves a
 * logger, card repository, CMS service and user service from the given scope and hands them to the
 * constructor.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.card.api.CardRepository;
import cards.local.CardLocalService;
import app.cms.CmsService;
import app.user.UserService;

/**
 * Builds a CardLocalService; its CardRepository lookup is served by the Singleton defined just
 * before it in DataModule.
 */
final class CardLocalServiceFactory extends Lambda<CardLocalService> implements Function2<Scope, ParametersHolder, CardLocalService> {
    /**
     * One shared instance serves all requests.
     */
    public static final CardLocalServiceFactory INSTANCE = new CardLocalServiceFactory();

    CardLocalServiceFactory() {
        super(2);
    }

    /**
     * Lookups run in argument order, so a missing UserService definition is detected only after
     * the first three have been resolved and possibly created.
     */
    @Override
    public final CardLocalService invoke(Scope $this$single, ParametersHolder it) {
        // A null scope or holder fails here, before any get call.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Argument order follows the CardLocalService constructor: Logger2, CardRepository,
        // CmsService, then UserService.
        return new CardLocalService((Logger2) $this$single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (CardRepository) $this$single.get(Reflection.getOrCreateKotlinClass(CardRepository.class), null, null), (CmsService) $this$single.get(Reflection.getOrCreateKotlinClass(CmsService.class), null, null), (UserService) $this$single.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
    }
}
