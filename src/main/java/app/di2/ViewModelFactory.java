/*
 * Creates an ActivityStreamViewModel from five dependencies resolved in the calling scope.
 * ViewModelModuleDefinition registers it as Factory kind, so invoke runs on every lookup and each
 * screen gets its own view model.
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

import app.user.UserService;

import app.activitystream.ActivityStreamService;
import app.activitystream.ActivityStreamViewModel;

final class ViewModelFactory extends Lambda<ActivityStreamViewModel>
        implements Function2<Scope, ParametersHolder, ActivityStreamViewModel> {
    /**
     * The bean definition keeps a reference to this one stateless object.
     */
    public static final ViewModelFactory INSTANCE;

    ViewModelFactory() {
        super(2);
    }

    @Override
    public final ActivityStreamViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // ActivityStreamService is the singleton from the same module, so every view model built
        // here shares one service and, through it, one BeamerClient. UserPreferences, UserService,
        // AnalyticsTracker and Logger2 must come from other loaded modules.
        return new ActivityStreamViewModel(
                (UserPreferences) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserPreferences.class), null,
                        null),
                (ActivityStreamService) $this$viewModel.get(
                        Reflection.getOrCreateKotlinClass(ActivityStreamService.class), null, null),
                (UserService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null,
                        null),
                (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    static {
        INSTANCE = new ViewModelFactory();
    }
}
