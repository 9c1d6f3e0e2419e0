// Stand-in for the Xiaomi push SDK's job wrapper (shrunk name `ai`, not served): runs the job it
// wraps when the executor runs it.
package com.xiaomi.push;

import android.content.Context;

public class ai implements Runnable {
    private final Context context;
    private final Runnable job;

    public ai(Context context, Runnable job) {
        this.context = context;
        this.job = job;
    }

    @Override
    public void run() {
        if (job != null) {
            job.run();
        }
    }
}
