/*
 * Base of the timers. It holds the name, interval and listener, and arrive is how subclasses ask
 * the listener whether to go on.
 */
package com.tencent.base.os.clock;

/**
 * A named timer that goes off after its interval and tells its listener.
 */
public abstract class ClockEvent {
    private final String name;
    /**
     * Volatile, so a change made on another thread is seen by the next read on the clock's thread.
     */
    private volatile long interval;
    private final OnClockListener listener;

    protected ClockEvent(String name, long interval, OnClockListener listener) {
        this.name = name;
        this.interval = interval;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    /** What the clock hands back to whoever set it: its name. */
    public String getPayload() {
        return name;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public abstract void cancel();

    /** Tells the listener; true if the clock should go off again after its interval. */
    protected boolean arrive() {
        // With no listener the result is false, so the clock stops after going off once.
        return listener != null && listener.onClockArrived(this);
    }
}
