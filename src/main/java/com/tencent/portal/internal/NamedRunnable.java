package com.tencent.portal.internal;

import com.tencent.portal.PortalRouter;

/**
 * Named runnable
 *
 */
public abstract class NamedRunnable implements Runnable {

    protected final String name;

    public NamedRunnable(String format, Object... args) {
        // Formatted once with Locale.US; a bad format string throws here, not in run().
        this.name = ErrorUtil.format(format, args);
    }

    /**
     * Final so every execution logs its name before execute().
     */
    @Override public final void run() {
        PortalRouter.getLogger().i("NamedRunnable", "NamedRunnable execute: " + this.name);
        execute();
    }

    protected abstract void execute();
}
