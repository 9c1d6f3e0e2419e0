/*
 * One callback, handed the clock that went off as its event.
 */
package com.tencent.base.os.clock;

/**
 * Told when a clock goes off. Returning true keeps a repeating clock going; false stops it.
 */
public interface OnClockListener {
    boolean onClockArrived(ClockEvent event);
}
