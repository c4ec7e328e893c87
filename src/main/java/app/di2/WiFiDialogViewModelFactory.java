/*
 * Produces a new WiFiDialogViewModel per request from Logger2 and the shared
 * PlayerSettingsLocalService. Its work therefore goes through the same service instance as the
 * other player view models.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.playersettings.PlayerSettingsLocalService;
import app.wifi.WiFiDialogViewModel;

final class WiFiDialogViewModelFactory extends Lambda<WiFiDialogViewModel> implements Function2<Scope, ParametersHolder, WiFiDialogViewModel> {

    public static final WiFiDialogViewModelFactory INSTANCE = new WiFiDialogViewModelFactory();

    WiFiDialogViewModelFactory() {
        super(2);
    }

    @Override
    public final WiFiDialogViewModel invoke(Scope scope, ParametersHolder instanceContext) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // If no earlier request built PlayerSettingsLocalService, resolving it here triggers its
        // one-time construction, including both repositories.
        return new WiFiDialogViewModel((Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (PlayerSettingsLocalService) scope.get(Reflection.getOrCreateKotlinClass(PlayerSettingsLocalService.class), null, null));
    }
}
