package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.base.os.clock.Clock;
import com.tencent.base.os.clock.ClockEvent;
import com.tencent.base.os.clock.OnClockListener;
import com.tencent.wns.data.Const;
import com.tencent.wns.debug.WnsLogger;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.RemoteResponses;

/**
 * Periodically ends this process once it has run longer than SUICIDE_TIMESPAN while in power save,
 * unless a notification is delivered or the upper layer vetoes it.
 */
public class WnsSuicide {
    private static final long INTERVAL_CHECK_SUICIDE = 30000L;

    private static Clock SUICIDE_CLOCK;
    private static OnClockListener SUICIDE_CLOCK_LISTENER;

    /**
     * Any existing clock is cancelled first, so repeated calls keep at most one schedule;
     * disabling only cancels.
     */
    public static final void setEnabled(boolean enabled) {
        SUICIDE_ENABLED = enabled;

        if (SUICIDE_CLOCK != null) {
            Clock.cancel(SUICIDE_CLOCK);
        }

        if (enabled) {
            // The first check comes 30000 after enabling, then every 30000 after that.
            SUICIDE_CLOCK = Clock.schedule(INTERVAL_CHECK_SUICIDE, INTERVAL_CHECK_SUICIDE, SUICIDE_CLOCK_LISTENER);

            WnsLogger.verbose("WnsBinder", "Suicide Clock Enabled :) ");
        }
    }

    public static void setSuicideHandler(IRemoteCallback handler) {
        SUICIDE_HANDLER = handler;
    }

    public static void vetoCurSuicide() {
        SUICIDE_CUR_VETO = true;
    }

    /**
     * Clears the flag and then asks the handler. A veto counts only if vetoCurSuicide() runs
     * before onRemoteCallback returns. A RemoteException counts as no veto.
     */
    private static boolean isVetoCurSuicide() {
        SUICIDE_CUR_VETO = false;
        if (SUICIDE_HANDLER != null) {
            try {
                RemoteResponses.ResultArgs resultArgs = new RemoteResponses.ResultArgs();
                resultArgs.setResult(0);
                SUICIDE_HANDLER.onRemoteCallback(resultArgs.toBundle());
            } catch (RemoteException e) {
            }
        }
        return SUICIDE_CUR_VETO;
    }

    public static final void setTimespan(long timespan) {
        SUICIDE_TIMESPAN = timespan;
    }

    public static boolean isSuicideTime() {
        if (!SUICIDE_ENABLED) {
            return false;
        }
        return (WnsGlobal.startupTimespan() > SUICIDE_TIMESPAN) && WnsGlobal.isPowerSave();
    }

    public static void rescueClient(long interval) {
        // A zero or negative interval falls back to 10000 ms.
        final long delay = (interval > 0) ? interval : 10000L;

        Thread rescuer = new Thread(new Runnable() {
            @Override
            public void run() {
                WnsLogger.error("WnsBinder", "Client will be Restored in " + interval + " ms");
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                }
                WnsNotify.sendReborn();
            }
        }, "Wns.Client.Rescuer");
        // Daemon, so a pending rescue never keeps the process alive. An interrupt ends the sleep
        // early and sends reborn at once.
        rescuer.setDaemon(true);
        rescuer.start();
    }

    static {
        SUICIDE_CLOCK_LISTENER = (new OnClockListener() {

            @Override
            public boolean onClockArrived(ClockEvent event) {
                boolean isSuicideTime = isSuicideTime();
                if (isSuicideTime) {
                    // Exits only if sendEvent returns false and no veto arrives. When sendEvent
                    // returns true, the veto check is skipped entirely.
                    if (!WnsNotify.sendEvent(Const.Event.SUICIDE_TIME, android.os.Process.myPid()) && !isVetoCurSuicide()) {
                        System.exit(0);
                    }
                    return true;
                }
                return true;
            }
        });
    }

    // 进程运行超过该时长后才允许自杀
    private static long SUICIDE_TIMESPAN = 43200000L;

    // wns进程自杀开关
    private static boolean SUICIDE_ENABLED;

    // 上层业务自杀控制接口
    private static IRemoteCallback SUICIDE_HANDLER;
    // wns上层业务是否否决了上一次的自杀
    private static boolean SUICIDE_CUR_VETO;
}
