/*
 * A Clock that restarts, waiting the new interval first, whenever its interval changes, and whose
 * cancel also takes it out of JobClockManager.
 */
package com.tencent.base.os.clock;

/**
 * A named timer that JobClockManager keeps, going off after its interval.
 */
public class JobClock extends Clock {

    public JobClock(String name, long interval, OnClockListener listener) {
        super(name, interval, listener);
    }

    @Override
    public void setInterval(long interval) {
        super.setInterval(interval);
        // start clears the cancelled flag, so this also restarts a cancelled clock.
        start(interval);
    }

    @Override
    public void cancel() {
        super.cancel();
        JobClockManager.remove(this);
    }
}
