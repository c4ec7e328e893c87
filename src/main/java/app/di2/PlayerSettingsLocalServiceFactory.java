/*
 * Creates the single PlayerSettingsLocalService by combining both repositories with Logger2,
 * CardLocalService and CmsService. Several view-model factories then receive this same instance.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.cms.CmsService;
import app.player.DeviceCommandRepository;
import app.player.PlayerConfigRepository;
import app.playersettings.PlayerSettingsLocalService;
import cards.local.CardLocalService;

/**
 * Registered with singleton kind, so Koin calls invoke once per application and reuses the result.
 */
final class PlayerSettingsLocalServiceFactory extends Lambda<PlayerSettingsLocalService> implements Function2<Scope, ParametersHolder, PlayerSettingsLocalService> {

    public static final PlayerSettingsLocalServiceFactory INSTANCE = new PlayerSettingsLocalServiceFactory();

    PlayerSettingsLocalServiceFactory() {
        super(2);
    }

    @Override
    public final PlayerSettingsLocalService invoke(Scope scope, ParametersHolder instanceContext) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // The repository lookups come first, so a failing ApiClientFactory lookup inside them
        // aborts before Logger2, CardLocalService or CmsService are requested. Argument order must
        // match the PlayerSettingsLocalService constructor.
        return new PlayerSettingsLocalService((DeviceCommandRepository) scope.get(Reflection.getOrCreateKotlinClass(DeviceCommandRepository.class), null, null), (PlayerConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(PlayerConfigRepository.class), null, null), (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (CardLocalService) scope.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null), (CmsService) scope.get(Reflection.getOrCreateKotlinClass(CmsService.class), null, null));
    }
}
