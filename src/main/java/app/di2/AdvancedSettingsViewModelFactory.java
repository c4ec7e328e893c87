package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.device.UserPreferences;
import app.playerconfig.ConfigEmitter;
import app.settings.AdvancedSettingsViewModel;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Builds a fresh AdvancedSettingsViewModel per request. ConfigEmitter is the shared singleton;
 * Logger2, AnalyticsTracker and UserPreferences come from another module.
 */
final class AdvancedSettingsViewModelFactory extends Lambda<AdvancedSettingsViewModel> implements Function2<Scope, uo.a_2, AdvancedSettingsViewModel> {

    public static final AdvancedSettingsViewModelFactory INSTANCE = new AdvancedSettingsViewModelFactory();

    AdvancedSettingsViewModelFactory() {
        super(2);
    }

    @Override
    public final AdvancedSettingsViewModel invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$viewModel");
        Intrinsics.f(instanceContext, "it");
        // The order Logger2, AnalyticsTracker, ConfigEmitter, UserPreferences must follow the
        // constructor.
        return new AdvancedSettingsViewModel((Logger2) scope.e(Reflection.b(Logger2.class), null, null), (AnalyticsTracker) scope.e(Reflection.b(AnalyticsTracker.class), null, null), (ConfigEmitter) scope.e(Reflection.b(ConfigEmitter.class), null, null), (UserPreferences) scope.e(Reflection.b(UserPreferences.class), null, null));
    }
}
