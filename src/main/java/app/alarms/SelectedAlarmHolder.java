/*
 * Holds one mutable Alarm slot, which is null until setAlarm is called.
 */
package app.alarms;

import app.library.model.Alarm;

public final class SelectedAlarmHolder {

    private Alarm alarm;

    public final Alarm getAlarm() {
        return this.alarm;
    }

    public final void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

}
