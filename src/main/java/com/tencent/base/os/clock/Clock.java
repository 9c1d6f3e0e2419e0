/*
 * Runs every clock as a Runnable on one daemon thread that all instances share and that is made on
 * first use. start posts the first run, and run tells the listener and posts itself again. The
 * volatile cancelled flag stops a run that is already queued or running.
 */
package com.tencent.base.os.clock;

import android.os.Handler;

import com.tencent.base.os.ServiceThread;

/**
 * A timer on the clocks' own thread: first after a delay, then every interval for as long as the
 * listener returns true.
 */
public class Clock extends ClockEvent implements Runnable {
    private static volatile ServiceThread thread;

    private volatile boolean cancelled;

    protected Clock(String name, long interval, OnClockListener listener) {
        super(name, interval, listener);
    }

    static Handler handler() {
        if (thread == null) {
            synchronized (Clock.class) {
                if (thread == null) {
                    // Checked twice with the field volatile, so only one thread is made even when
                    // first calls race.
                    thread = new ServiceThread("Clock.Worker", true, null);
                }
            }
        }
        return thread.getHandler();
    }

    public static Clock schedule(long delay, long interval, OnClockListener listener) {
        Clock clock = new Clock("clock", interval, listener);
        clock.start(delay);
        return clock;
    }

    public static void cancel(Clock clock) {
        if (clock != null) {
            clock.cancel();
        }
    }

    void start(long delay) {
        cancelled = false;
        // Removing first keeps at most one run queued; a negative delay runs at once.
        handler().removeCallbacks(this);
        handler().postDelayed(this, Math.max(0L, delay));
    }

    @Override
    public void cancel() {
        cancelled = true;
        handler().removeCallbacks(this);
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        // cancelled is read again after the listener, which may cancel; an interval of zero or
        // less makes the clock one-shot. For example, schedule(1000, 500, l) runs at 1s, then
        // every 0.5s while l returns true.
        if (arrive() && !cancelled && getInterval() > 0) {
            handler().postDelayed(this, getInterval());
        }
    }
}
