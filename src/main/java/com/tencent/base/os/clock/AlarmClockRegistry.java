/*
 * Maps names to alarm clocks and keeps one one-shot wakeup alarm per name. A repeating clock is
 * registered again each time it goes off. The map, the pending intent and the receiver all find a
 * clock by its name.
 */
package com.tencent.base.os.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.tencent.base.AppContext;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The alarm clocks by name. Registering a clock (again) sets its alarm one interval from now.
 */
public final class AlarmClockRegistry {
    static final String ACTION = "com.tencent.base.os.clock.ALARM";
    static final String EXTRA_NAME = "clock.name";

    private static final ConcurrentHashMap<String, AlarmClock> clocks = new ConcurrentHashMap<String, AlarmClock>();

    private AlarmClockRegistry() {
    }

    public static AlarmClock findAlarmClock(String name) {
        return name == null ? null : clocks.get(name);
    }

    public static void registerAlarmClock(AlarmClock clock) {
        // A ConcurrentHashMap throws on a null key, so a clock needs a name before it can be
        // registered.
        clocks.put(clock.getName(), clock);
        AlarmManager am = alarmManager();
        if (am != null) {
            // Set in time elapsed since boot, which counts deep sleep and ignores wall-clock
            // changes; an interval of 60000 goes off a minute from now.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + clock.getInterval(),
                    pendingIntent(clock.getName()));
        }
    }

    public static void unregisterAlarmClock(AlarmClock clock) {
        // Removes the entry only if the name still maps to this clock, so cancelling an old clock
        // never drops a newer one of the same name.
        clocks.remove(clock.getName(), clock);
        AlarmManager am = alarmManager();
        if (am != null) {
            am.cancel(pendingIntent(clock.getName()));
        }
    }

    /** Called by the receiver when the alarm of the named clock goes off. */
    static void onAlarm(String name) {
        AlarmClock clock = findAlarmClock(name);
        if (clock == null) {
            return;
        }
        // A true answer sets the alarm again one interval on; false drops the clock and leaves no
        // alarm.
        if (clock.onAlarm()) {
            registerAlarmClock(clock);
        } else {
            clocks.remove(name, clock);
        }
    }

    private static AlarmManager alarmManager() {
        // Before AppContext.init no alarm is set or cancelled, though the map still changes.
        return AppContext.isAvailable() ? (AlarmManager) AppContext.getSystemService(Context.ALARM_SERVICE) : null;
    }

    private static PendingIntent pendingIntent(String name) {
        Intent intent = new Intent(ACTION).setPackage(AppContext.getPackageName()).putExtra(EXTRA_NAME, name);
        // The name's hash is the request code and FLAG_UPDATE_CURRENT refreshes the extra, so set
        // and cancel build matching pending intents for a name.
        return PendingIntent.getBroadcast(AppContext.getContext(), name.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
