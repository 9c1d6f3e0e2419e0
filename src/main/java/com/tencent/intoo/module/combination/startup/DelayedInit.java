/*
 * Two one-shot tasks posted to a main-looper Handler. setApplication must run first, since both
 * posts return early while no application is set. Each AtomicBoolean flips on the first accepted
 * post, so later calls do nothing.
 */
package com.tencent.intoo.module.combination.startup;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.base.business.cover.CodeCoverDebug;
import com.tencent.intoo.module.reddot.RedDotBusiness;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Start-up work that waits for the home screen: the delayed init once the home screen is created,
 * the planned init once it is drawn. Each runs at most once per process, on the main looper, after
 * the delay its caller gives, and only in the process whose start handed over the application.
 */
public class DelayedInit {
    private static final String TAG = "DelayedInit";

    /**
     * Bound to the main looper, so both runners execute on the main thread whichever thread posts
     * them.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final AtomicBoolean sDelayedPosted = new AtomicBoolean(false);
    private static final AtomicBoolean sPlanPosted = new AtomicBoolean(false);
    /**
     * Volatile so that the null check in a post from any thread sees the latest set.
     */
    private static volatile Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static void postDelayedInit(long delayMs) {
        // A call made before setApplication returns without setting the flag, so a call after
        // setApplication can still post.
        if (sApplication == null || !sDelayedPosted.compareAndSet(false, true)) {
            return;
        }
        sMainHandler.postDelayed(DelayedInit::runDelayedInit, delayMs);
    }

    /**
     * The home screen asks again each time it regains focus; only the first request counts.
     */
    public static void postPlanInit(long delayMs) {
        if (sApplication == null || !sPlanPosted.compareAndSet(false, true)) {
            return;
        }
        sMainHandler.postDelayed(DelayedInit::runPlanInit, delayMs);
    }

    private static void runDelayedInit() {
        LogUtil.i(TAG, "runDelayedInit");
        // The coverage upload that initCodeCover configured; it does nothing unless the build
        // collects coverage.
        CodeCoverDebug.startAutoUpload();
    }

    private static void runPlanInit() {
        LogUtil.i(TAG, "runPlanInit");
        // Asks for the upgrade offer only, so the upgrade red dot does not wait for the first
        // scheduled poll; the feed and message counts are left to the pages that show them.
        RedDotBusiness.Companion.getInstance().getRedDotAsync(null, false, false, true, false, false);
    }
}
