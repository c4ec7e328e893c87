package app.di2;

import app.alarms.SelectedAlarmHolder;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xo.Scope;

/**
 * Built once, with no dependencies; AlarmsViewModel and EditAlarmViewModel share this single
 * instance.
 */
final class SelectedAlarmHolderFactory extends Lambda<SelectedAlarmHolder> implements Function2<Scope, uo.a_2, SelectedAlarmHolder> {

    public static final SelectedAlarmHolderFactory INSTANCE = new SelectedAlarmHolderFactory();

    SelectedAlarmHolderFactory() {
        super(2);
    }

    @Override
    public final SelectedAlarmHolder invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(instanceContext, "it");
        return new SelectedAlarmHolder();
    }
}
