package com.tencent.component.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.tencent.component.utils.OomUtils;
import com.tencent.component.utils.ToastUtils;

/**
 * Process-wide singleton, built by the holder class the first time getInstance is called.
 */
public class ExceptionTracer
{
    private volatile Context mContext;
    private volatile ExceptionInterceptor interceptor;

    public void report(Throwable t)
    {
        if (t == null) {
            return;
        }
        // The debug toast check runs before the interceptor, so it fires even for throwables the
        // interceptor consumes.
        notifyIfOom(t);
        ExceptionInterceptor interceptor = this.interceptor;
        // An interceptor returning true skips the default handling, including the OOM handling
        // below.
        if ((interceptor != null) && (interceptor.onInterceptException(t))) {
            return;
        }
        if ((t instanceof OutOfMemoryError)) {
            handleOom((OutOfMemoryError) t);
        }
    }

    private void handleOom(OutOfMemoryError t)
    {
        // Requests collection twice in a row after an OOM. System.gc only suggests a collection.
        System.gc();
        System.gc();
    }

    private void notifyIfOom(Throwable t)
    {
        Context context = this.mContext;
        if (context == null) {
            return;
        }
        if (!BeatPointIntervalsKt.isDebuggable()) {
            return;
        }
        // The toast needs a context, a debuggable build, OomUtils agreeing to trace this
        // throwable, and the app info marked debuggable.
        if ((OomUtils.shouldTrace(context, t)) && (isAppDebuggable(context))) {
            showToast(context, "OOM occurs!!!");
        }
    }

    private static void showToast(final Context context, final CharSequence text)
    {
        if (isMainThread())
        {
            ToastUtils.showToast2(context, text);
        }
        else
        {
            // Toasts reported from other threads are posted to the main looper.
            MainHandlerHolder.mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    ToastUtils.showToast2(context, text);
                }
            });
        }
    }

    private static boolean isMainThread()
    {
        Looper mainLooper = Looper.getMainLooper();
        return (mainLooper != null) && (mainLooper.getThread() == Thread.currentThread());
    }

    private static boolean isAppDebuggable(Context context)
    {
        ApplicationInfo info = context.getApplicationInfo();
        // Missing application info counts as not debuggable.
        return (info != null) && ((info.flags & 0x2) != 0);
    }

    public static ExceptionTracer getInstance()
    {
        return ExceptionTracerHolder.INSTANCE;
    }

    private ExceptionTracer() {}

    public static abstract interface ExceptionInterceptor
    {
        public abstract boolean onInterceptException(Throwable throwable);
    }

    static final class ExceptionTracerHolder
    {
        static final ExceptionTracer INSTANCE = new ExceptionTracer();
    }

    private static class MainHandlerHolder
    {
        /**
         * Created on first use of the holder and bound to the main looper.
         */
        static final Handler mainHandler = new Handler(Looper.getMainLooper());
    }
}
