/*
 * Supplies the single SelectedAlarmHolder that AlarmsViewModel and EditAlarmViewModel both
 * receive, so whatever one stores there the other can read.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.alarms.SelectedAlarmHolder;

final class SelectedAlarmHolderFactory extends Lambda<SelectedAlarmHolder> implements Function2<Scope, ParametersHolder, SelectedAlarmHolder> {

    public static final SelectedAlarmHolderFactory INSTANCE = new SelectedAlarmHolderFactory();

    SelectedAlarmHolderFactory() {
        super(2);
    }

    @Override
    public final SelectedAlarmHolder invoke(Scope scope, ParametersHolder instanceContext) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // Needs no dependencies; Koin caches this instance after the first call.
        return new SelectedAlarmHolder();
    }
}
