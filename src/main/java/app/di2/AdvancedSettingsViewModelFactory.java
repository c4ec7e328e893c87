/*
 * Builds a fresh AdvancedSettingsViewModel each time Koin asks for one. Its four collaborators
 * come out of the requesting scope, looked up by type.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.device.UserPreferences;
import app.playerconfig.ConfigEmitter;
import app.settings.AdvancedSettingsViewModel;

final class AdvancedSettingsViewModelFactory extends Lambda<AdvancedSettingsViewModel> implements Function2<Scope, ParametersHolder, AdvancedSettingsViewModel> {

    public static final AdvancedSettingsViewModelFactory INSTANCE = new AdvancedSettingsViewModelFactory();

    AdvancedSettingsViewModelFactory() {
        super(2);
    }

    @Override
    public final AdvancedSettingsViewModel invoke(Scope scope, ParametersHolder instanceContext) {
        // Throws NullPointerException if Koin passes no scope; the string is only the parameter
        // name put in that message.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // Each lookup passes a null qualifier and no parameters, so it matches only an unnamed
        // definition of that class. If a definition is absent, Koin throws here and no view model
        // is built.
        return new AdvancedSettingsViewModel((Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (ConfigEmitter) scope.get(Reflection.getOrCreateKotlinClass(ConfigEmitter.class), null, null), (UserPreferences) scope.get(Reflection.getOrCreateKotlinClass(UserPreferences.class), null, null));
    }
}
