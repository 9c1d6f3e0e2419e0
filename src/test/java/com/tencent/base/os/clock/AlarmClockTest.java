package com.tencent.base.os.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.tencent.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmClockTest {

    @Test
    public void alarmGoesOffAgainWhileItsListenerAsks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        new AlarmClockReceiver().register(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        final List<String> heard = new ArrayList<String>();
        final int[] left = {2};
        AlarmClock clock = new AlarmClock("heartbeat", 60000, new OnClockListener() {
            @Override
            public boolean onClockArrived(ClockEvent event) {
                heard.add(event.getPayload());
                return --left[0] > 0;
            }
        });
        AlarmClockRegistry.registerAlarmClock(clock);
        assertSame(clock, AlarmClockRegistry.findAlarmClock("heartbeat"));

        // First alarm: the listener asks for more, so the alarm is set again.
        alarms.getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(1, heard.size());
        assertSame(clock, AlarmClockRegistry.findAlarmClock("heartbeat"));

        // Second alarm: the listener is done, so the clock is dropped.
        alarms.getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(2, heard.size());
        assertEquals("heartbeat", heard.get(1));
        assertNull(AlarmClockRegistry.findAlarmClock("heartbeat"));

        // A cancelled clock never goes off.
        AlarmClock other = new AlarmClock("other", 1000, null);
        AlarmClockRegistry.registerAlarmClock(other);
        other.cancel();
        assertNull(AlarmClockRegistry.findAlarmClock("other"));
        assertNull(alarms.getNextScheduledAlarm());
    }
}
