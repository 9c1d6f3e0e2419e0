/*
 * Keeps at most one job clock per name. Adding a clock cancels a different clock held under that
 * name and starts the new one, which first goes off one interval later.
 */
package com.tencent.base.os.clock;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The job clocks by name. Adding a clock starts it.
 */
public final class JobClockManager {
    private static final ConcurrentHashMap<String, JobClock> clocks = new ConcurrentHashMap<String, JobClock>();

    private JobClockManager() {
    }

    public static JobClock getJobClock(String name) {
        return name == null ? null : clocks.get(name);
    }

    public static void addClock(JobClock clock) {
        JobClock old = clocks.put(clock.getName(), clock);
        if (old != null && old != clock) {
            old.cancel();
            // old.cancel calls remove, which removes only old, and putting the clock again keeps
            // the new one mapped after that.
            clocks.put(clock.getName(), clock);
        }
        clock.start(clock.getInterval());
    }

    static void remove(JobClock clock) {
        clocks.remove(clock.getName(), clock);
    }
}
