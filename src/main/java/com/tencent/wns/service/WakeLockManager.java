package com.tencent.wns.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.tencent.base.os.ServiceThread;
import com.tencent.wns.debug.WnsLogger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide timed wake lock. Each acquire holds the one shared lock once more and queues a
 * message whose what is the returned seq. Whichever comes first, the timeout or release(seq),
 * drops that hold.
 */
public class WakeLockManager implements Handler.Callback {
    public static final int NOT_A_MSG = -1;
    public static final String TAG = "WakeLockManager";
    public static final long WAKE_LOCK_LIFE_ONE_SEC = 1000;
    private static WakeLockManager instance = new WakeLockManager();
    private AtomicInteger what = new AtomicInteger(0);
    private ServiceThread thread;
    private volatile PowerManager.WakeLock mWakeLock;

    private WakeLockManager() {
        if (this.thread == null) {
            this.thread = new ServiceThread(TAG, false, this);
        }
    }

    public static WakeLockManager getInstance() {
        return instance;
    }

    public boolean handleMessage(Message message) {
        if (message.what != NOT_A_MSG) {
            realRelease();
            WnsLogger.info(TAG, "wakeLock seq=" + message.what + " released");
            return true;
        }
        return false;
    }

    /**
     * Returns NOT_A_MSG and queues nothing when no lock exists, e.g. a null context before the
     * first creation.
     */
    public int acquire(Context context, long timeoutMs) {
        aquireRealLock(context);
        if (this.mWakeLock != null) {
            this.mWakeLock.acquire();
            // Starts at 1, so it stays clear of NOT_A_MSG until the counter wraps.
            int seq = this.what.incrementAndGet();
            // the delayed message releases the lock once the timeout passes
            this.thread.getHandler().sendEmptyMessageDelayed(seq, timeoutMs);
            WnsLogger.info(TAG, "wakeLock seq=" + seq + " acquired");
            return seq;
        }
        return NOT_A_MSG;
    }

    public void release(int i) {
        // Only a seq still pending releases, so a seq that already timed out or was released does
        // nothing.
        if (i != NOT_A_MSG && this.thread.getHandler().hasMessages(i)) {
            this.thread.getHandler().removeMessages(i);
            realRelease();
            WnsLogger.info(TAG, "wakeLock seq=" + i + " released");
        }
    }

    private void realRelease() {
        if (this.mWakeLock != null && this.mWakeLock.isHeld()) {
            try {
                this.mWakeLock.release();
            } catch (Exception e) {
                WnsLogger.error(TAG, "wakeLock realRelease failed", e);
                // Dropping the lock makes the next acquire create a new one.
                this.mWakeLock = null;
            }
        }
    }

    private synchronized void aquireRealLock(Context context) {
        try {
            if (context != null && this.mWakeLock == null) {
                // The lock is created once and reused.
                this.mWakeLock = ((PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            }
        } catch (Exception e) {
            WnsLogger.error(TAG, "instance exception", e);
            this.mWakeLock = null;
        }
    }
}
