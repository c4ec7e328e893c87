package app.di2;

import app.analytics.Logger2;
import app.playersettings.PlayerSettingsLocalService;
import app.wifi.WiFiDialogViewModel;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Builds a new WiFiDialogViewModel per request. PlayerSettingsLocalService is the module
 * singleton, so every dialog works against the same service. Logger2 must come from another
 * module.
 */
final class WiFiDialogViewModelFactory extends Lambda<WiFiDialogViewModel> implements Function2<Scope, uo.a_2, WiFiDialogViewModel> {

    public static final WiFiDialogViewModelFactory INSTANCE = new WiFiDialogViewModelFactory();

    WiFiDialogViewModelFactory() {
        super(2);
    }

    @Override
    public final WiFiDialogViewModel invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$viewModel");
        Intrinsics.f(instanceContext, "it");
        return new WiFiDialogViewModel((Logger2) scope.e(Reflection.b(Logger2.class), null, null), (PlayerSettingsLocalService) scope.e(Reflection.b(PlayerSettingsLocalService.class), null, null));
    }
}
