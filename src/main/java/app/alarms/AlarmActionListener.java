/*
 * Receives alarm row taps and enable-switch changes from AlarmsAdapter's rows.
 */
package app.alarms;

import app.library.model.Alarm;

public interface AlarmActionListener {

    void onAlarmClicked(Alarm alarm);

    void onAlarmToggled(Alarm alarm);

}
