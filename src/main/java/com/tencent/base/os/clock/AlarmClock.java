/*
 * A ClockEvent whose timing lives in AlarmClockRegistry: cancel drops it there, and the registry
 * calls onAlarm, which tells the listener and returns its answer.
 */
package com.tencent.base.os.clock;

/**
 * A named timer set with the system alarm service, so that it also goes off while the device
 * sleeps. AlarmClockRegistry sets it; AlarmClockReceiver hears it go off.
 */
public class AlarmClock extends ClockEvent {

    public AlarmClock(String name, long interval, OnClockListener listener) {
        super(name, interval, listener);
    }

    @Override
    public void cancel() {
        AlarmClockRegistry.unregisterAlarmClock(this);
    }

    boolean onAlarm() {
        return arrive();
    }
}
