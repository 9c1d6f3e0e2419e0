/*
 * Each PortalExecutor owns one Handler bound to the main Looper; execute posts without delay, so
 * commands run one at a time in the order they were posted.
 */
package com.tencent.portal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs calls on the main thread, where activities are started, after the current message.
 */
public final class PortalExecutor implements Executor {
    /**
     * getMainLooper works from any thread, so the executor may be created anywhere.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
