/*
 * Keeps the logger and ConfigEmitter for the alarms settings screen and counts how many alarms are
 * switched on.
 */
package app.alarms;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

import app.analytics.Logger2;
import app.library.model.Alarm;

import app.playerconfig.ConfigEmitter;

import java.util.Iterator;
import java.util.List;


public final class PlayerConfigAlarmsViewModel extends ViewModel {
    private final ConfigEmitter configEmitter;
    private final Logger2 logger;
    private final String tag;

    public PlayerConfigAlarmsViewModel(Logger2 logger, ConfigEmitter configEmitter) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(configEmitter, "configEmitter");
        this.logger = logger;
        this.configEmitter = configEmitter;
        this.tag = "PlayerConfigAlarmsViewModel";
    }

    public final ConfigEmitter getConfigEmitter() {
        return this.configEmitter;
    }

    public final Logger2 getLogger() {
        return this.logger;
    }

    /**
     * Counts alarms whose enabled flag is exactly "1", the same test AlarmsAdapter uses for its
     * switches. Flags "1", "0" and "1" give 2, and an empty list gives 0.
     */
    public final int countEnabledAlarms(List<Alarm> alarms) {
        Intrinsics.checkNotNullParameter(alarms, "alarms");
        Iterator it = alarms.iterator();
        int count = 0;
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((Alarm) it.next()).getEnabled(), "1")) {
                count++;
            }
        }
        return count;
    }

    public final String getTag() {
        return this.tag;
    }
}
