package app.di2;

import app.analytics.Logger2;
import app.cms.CmsService;
import app.player.DeviceCommandRepository;
import app.player.PlayerConfigRepository;
import app.playersettings.PlayerSettingsLocalService;
import cards.local.CardLocalService;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Its definition is Kind.Singleton, so this runs once and the resulting service is shared by six
 * view models. It is the only consumer of DeviceCommandRepository and PlayerConfigRepository in
 * this module. CardLocalService, CmsService and Logger2 come from elsewhere.
 */
final class PlayerSettingsLocalServiceFactory extends Lambda<PlayerSettingsLocalService> implements Function2<Scope, uo.a_2, PlayerSettingsLocalService> {

    public static final PlayerSettingsLocalServiceFactory INSTANCE = new PlayerSettingsLocalServiceFactory();

    PlayerSettingsLocalServiceFactory() {
        super(2);
    }

    @Override
    public final PlayerSettingsLocalService invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(instanceContext, "it");
        return new PlayerSettingsLocalService((DeviceCommandRepository) scope.e(Reflection.b(DeviceCommandRepository.class), null, null), (PlayerConfigRepository) scope.e(Reflection.b(PlayerConfigRepository.class), null, null), (Logger2) scope.e(Reflection.b(Logger2.class), null, null), (CardLocalService) scope.e(Reflection.b(CardLocalService.class), null, null), (CmsService) scope.e(Reflection.b(CmsService.class), null, null));
    }
}
