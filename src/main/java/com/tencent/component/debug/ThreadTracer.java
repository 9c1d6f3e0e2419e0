package com.tencent.component.debug;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Printer;

import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.component.utils.LazyCache;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.MaterialPathsKt;
import com.tencent.component.utils.ToastUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Times each looper message by parsing printer lines, then reports slow messages by toast (level
 * 0), log (level 1) or file (level 2), depending on per-level thresholds.
 */
public final class ThreadTracer
        extends FilterConfig
{
    private static final LazyCache<ThreadTracer, Context> INSTANCE_FACTORY = new LazyCache<ThreadTracer, Context>()
    {
        @Override
        protected ThreadTracer create(Context context)
        {
            return new ThreadTracer(context);
        }
    };
    /**
     * Per-thread overrides. A value of -1 means the default threshold for that level applies.
     */
    private final ThreadLocal<long[]> threadThresholds = new ThreadLocal()
    {
        @Override
        protected long[] initialValue()
        {
            return ThreadTracer.newThresholds();
        }
    };
    private final ThreadLocal<ThreadTracer.ThreadState> threadStates = new ThreadLocal()
    {
        @Override
        protected ThreadTracer.ThreadState initialValue()
        {
            return ThreadTracer.createThreadState();
        }
    };
    /**
     * Each thread reuses one builder. Text taken from it must be copied out with toString before
     * the next obtainBuilder call on that thread, which clears it.
     */
    private final ThreadLocal<StringBuilder> threadBuilders = new ThreadLocal()
    {
        @Override
        protected StringBuilder initialValue()
        {
            return new StringBuilder(128);
        }
    };
    private final long[] defaultThresholds;
    private final Printer printer;
    private final Context mContext;
    private final ArrayList<String> packageFilters;
    private final String[] pendingLogs;
    private int pendingCount;
    private final Runnable flushTask;
    private final HashMap<String, Writer> writers;
    private final SimpleDateFormat dayFormat;
    private final SimpleDateFormat timeFormat;
    private final Date date;

    public long getThreadThreshold(int type)
    {
        return levelValue(this.threadThresholds.get(), type);
    }

    public long getDefaultThreshold(int type)
    {
        return levelValue(this.defaultThresholds, type);
    }

    private static long levelValue(long[] levels, int type)
    {
        // Valid types are 0, 1 and 2, the array length. Any other value throws.
        if ((type < 0) || (type >= levels.length)) {
            throw new RuntimeException("invalid level type " + type);
        }
        return levels[type];
    }

    public String getLogDirectory()
    {
        return MaterialPathsKt.resolveDir(this.mContext, "thread", true);
    }

    private ThreadTracer(Context context)
    {
        this.defaultThresholds = newThresholds();

        // All three levels default to 100 ms of wall time.
        this.defaultThresholds[0] = 100L;
        this.defaultThresholds[1] = 100L;
        this.defaultThresholds[2] = 100L;

        this.printer = new Printer()
        {
            @Override
            public void println(String line)
            {
                ThreadTracer.this.onLine(line);
            }
        };
        this.packageFilters = new ArrayList();

        // At most 20 lines are buffered between flushes. Lines arriving while the buffer is full
        // are dropped.
        this.pendingLogs = new String[20];

        this.pendingCount = 0;

        this.flushTask = new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the trace thread, the only thread that touches pendingLogs and
                // pendingCount.
                ThreadTracer.this.flushBuffers(ThreadTracer.this.pendingLogs, ThreadTracer.this.pendingCount);
                ThreadTracer.this.pendingCount = 0;
            }
        };
        this.writers = new HashMap();

        this.dayFormat = new SimpleDateFormat("yyyy-MM-dd");

        this.timeFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS");

        this.date = new Date();
        // Keeping only the application context means the tracer does not hold on to the Context it
        // was created with.
        this.mContext = context.getApplicationContext();
    }

    // lines starting with '>' open a traced block, lines starting with '<' close it
    private void onLine(String line)
    {
        if (isStartLine(line)) {
            onStart(line);
        } else if (isEndLine(line)) {
            // The text of the end line is not kept, so only the start line appears in the summary.
            onEnd("");
        }
    }

    private void onStart(String msg)
    {
        ThreadState state = this.threadStates.get();
        state.startWall = currentTime(false);
        state.startCpu = currentTime(true);
        state.startMsg = msg;
    }

    private void onEnd(String msg)
    {
        ThreadState state = this.threadStates.get();
        state.endWall = currentTime(false);
        state.endCpu = currentTime(true);
        state.endMsg = msg;
        // An end with no recorded start (startWall is 0) is not checked and does not reset the
        // state.
        if (state.startWall != 0L)
        {
            checkThresholds(state);
            state.reset();
        }
    }

    // level 0: toast, level 1: log, level 2: file
    private void checkThresholds(ThreadState state)
    {
        // Only wall time is compared with the thresholds. A level is off when its effective
        // threshold is negative. For example, with all defaults at 100, a 120 ms message triggers
        // all three levels.
        long exec = state.endWall - state.startWall;
        long t;
        if (((t = effectiveThreshold(0)) >= 0L) && (exec >= t)) {
            reportToast(state);
        }
        if (((t = effectiveThreshold(1)) >= 0L) && (exec >= t)) {
            logSlow(state);
        }
        if (((t = effectiveThreshold(2)) >= 0L) && (exec >= t)) {
            writeToFile(state);
        }
    }

    private void reportToast(final ThreadState state)
    {
        // Toasts appear only when the app is debuggable.
        if (!BeatPointIntervalsKt.isAppDebuggable(this.mContext)) {
            return;
        }
        final String msg = formatSummary(state);
        if (isMainThread()) {
            showToast(msg);
        } else {
            mainHandler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    ThreadTracer.this.showToast(msg);
                }
            });
        }
    }

    private void logSlow(ThreadState state)
    {
        LogUtil.w("ThreadTracer", formatSummary(state));
    }

    private void writeToFile(final ThreadState state)
    {
        final long logTime = System.currentTimeMillis();
        final String msg = formatSummary(state);

        traceHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                if (ThreadTracer.this.pendingCount >= ThreadTracer.this.pendingLogs.length) {
                    return;
                }
                String dateTime = ThreadTracer.this.formatTime(logTime);
                StringBuilder builder = ThreadTracer.this.obtainBuilder(true);
                String log = builder.append(msg).append('\t').append(dateTime).toString();

                ThreadTracer.this.pendingLogs[(ThreadTracer.this.pendingCount++)] = log;
                // Filling the last slot flushes at once. Otherwise each new line pushes the flush
                // back to 10 s after that line, because scheduleFlush cancels the earlier one.
                boolean timeout = ThreadTracer.this.pendingCount >= ThreadTracer.this.pendingLogs.length;

                ThreadTracer.this.scheduleFlush(timeout ? 0L : 10000L);
            }
        });
    }

    private long effectiveThreshold(int level)
    {
        long threshold = getThreadThreshold(level);
        // A negative per-thread value falls back to the default for that level.
        if (threshold < 0L) {
            threshold = getDefaultThreshold(level);
        }
        return threshold;
    }

    private void showToast(String message)
    {
        ToastUtils.showToast2(this.mContext, message);
    }

    private void scheduleFlush(long delay)
    {
        // The pending buffer, the writers map and the shared date formats are used only from the
        // trace thread, which is what makes them safe without locks.
        if (Thread.currentThread() != traceHandler().getLooper().getThread()) {
            throw new RuntimeException("this should be called only on trace thread, current thread is " + Thread.currentThread());
        }
        traceHandler().removeCallbacks(this.flushTask);
        if (delay > 0L) {
            traceHandler().postDelayed(this.flushTask, delay);
        } else {
            this.flushTask.run();
        }
    }

    private void flushBuffers(String[] logs, int count)
    {
        if (Thread.currentThread() != traceHandler().getLooper().getThread()) {
            throw new RuntimeException("this should be called only on trace thread, current thread is " + Thread.currentThread());
        }
        if ((logs == null) || (logs.length == 0) || (count == 0)) {
            return;
        }
        String dir = getLogDirectory();
        if (dir == null) {
            return;
        }
        // A plain file in the way is deleted and the directory is recreated.
        ensureDir(new File(dir));

        HashMap<String, Writer> map = this.writers;
        try
        {
            // File names are the day, optionally followed by '-' and the suffix, then .txt.
            String day = formatDay(System.currentTimeMillis());
            for (int i = 0; (i < logs.length) && (i < count); i++)
            {
                String log = logs[i];
                if (log != null)
                {
                    String fileSuffix = buildFileSuffix(log);
                    StringBuilder builder = obtainBuilder(true);
                    builder.append(day);
                    if (fileSuffix != null) {
                        builder.append('-').append(fileSuffix);
                    }
                    String fileName = builder.append(".txt").toString();
                    Writer fw = map.get(fileName);
                    if (fw == null)
                    {
                        fw = new FileWriter(new File(dir, fileName), true);
                        map.put(fileName, fw);
                    }
                    fw.write(log);
                    fw.write(10);

                    // Written slots are cleared so the array can be refilled from index 0.
                    logs[i] = null;
                }
            }
        }
        catch (IOException e)
        {
            LogUtil.w("ThreadTracer", "fail to flush file buffer", e);
        }
        finally
        {
            // Every writer is closed and the map is cleared after each flush, even after an error.
            // Files are reopened in append mode next time, so nothing stays open between flushes.
            for (Writer w : map.values()) {
                closeQuietly(w);
            }
            map.clear();
        }
    }

    private String formatSummary(ThreadState state)
    {
        // The summary is cached until reset, so all levels share one string. Its fields are tab
        // separated: thread, wall ms, CPU ms, start text, end text.
        if (state.summary == null)
        {
            StringBuilder builder = obtainBuilder(true);
            builder.append(state.threadName);
            builder.append('\t').append(state.endWall - state.startWall);
            builder.append('\t').append(state.endCpu - state.startCpu);

            if (!TextUtils.isEmpty(state.startMsg)) {
                builder.append('\t').append(state.startMsg);
            }
            if (!TextUtils.isEmpty(state.endMsg)) {
                builder.append('\t').append(state.endMsg);
            }
            state.summary = builder.toString();

            builder.setLength(0);
        }
        return state.summary;
    }

    private String buildFileSuffix(String log)
    {
        String pkg = null;
        StringBuilder builder = obtainBuilder(true);
        try
        {
            // The suffix is the thread name (the text before the first tab) plus the matched
            // package, joined by '-'. An empty thread name is left out.
            int tab = log.indexOf('\t');
            if (tab > 0) {
                builder.append(log, 0, tab);
            }
            pkg = matchPackage(log);
            if (pkg != null)
            {
                if (builder.length() != 0) {
                    builder.append('-');
                }
                builder.append(pkg);
            }
            return builder.toString();
        }
        finally
        {
            builder.setLength(0);
        }
    }

    private String matchPackage(String msg)
    {
        // Configured filters are checked before the app's package name, and the package name
        // before the plain "android" match.
        for (String pkg : this.packageFilters) {
            if (msg.contains(pkg)) {
                return pkg;
            }
        }
        if (msg.contains(this.mContext.getPackageName())) {
            return this.mContext.getPackageName();
        }
        if (msg.contains("android")) {
            return "android";
        }
        return null;
    }

    private StringBuilder obtainBuilder(boolean setLengthToZero)
    {
        StringBuilder builder = this.threadBuilders.get();
        if (setLengthToZero) {
            builder.setLength(0);
        }
        return builder;
    }

    private String formatDay(long timestamp)
    {
        this.date.setTime(timestamp);
        return this.dayFormat.format(this.date);
    }

    private String formatTime(long timestamp)
    {
        this.date.setTime(timestamp);
        return this.timeFormat.format(this.date);
    }

    private static long currentTime(boolean cpu)
    {
        // Wall time uses uptime, which excludes deep sleep. CPU time counts only the calling
        // thread.
        return cpu ? SystemClock.currentThreadTimeMillis() : SystemClock.uptimeMillis();
    }

    private static boolean isStartLine(String line)
    {
        return (line != null) && (line.length() != 0) && (line.charAt(0) == '>');
    }

    private static boolean isEndLine(String line)
    {
        return (line != null) && (line.length() != 0) && (line.charAt(0) == '<');
    }

    private static ThreadState createThreadState()
    {
        // The main thread is always labelled "main", whatever its actual thread name is.
        String threadName = isMainThread() ? "main" : Thread.currentThread().getName();
        return new ThreadState(threadName);
    }

    private static long[] newThresholds()
    {
        return new long[]{-1L, -1L, -1L};
    }

    private static boolean isMainThread()
    {
        Looper mainLooper = Looper.getMainLooper();
        return (mainLooper != null) && (mainLooper.getThread() == Thread.currentThread());
    }

    private static boolean isValidDir(File dir)
    {
        return (dir != null) && (dir.isDirectory()) && (dir.exists());
    }

    private static boolean ensureDir(File dir)
    {
        if (dir == null) {
            return false;
        }
        if (!isValidDir(dir))
        {
            FileUtil.deleteRecursively(dir);
            return dir.mkdirs();
        }
        return true;
    }

    private static void closeQuietly(Closeable closeable)
    {
        try
        {
            if (closeable != null) {
                closeable.close();
            }
        }
        catch (Throwable t) {}
    }

    /**
     * Per-thread timing for the message in progress. A startWall of 0 means no start has been
     * seen.
     */
    static final class ThreadState
    {
        final String threadName;
        long startWall;
        long endWall;
        long startCpu;
        long endCpu;
        String startMsg;
        String endMsg;
        String summary;

        ThreadState(String threadName)
        {
            this.threadName = threadName;
        }

        /**
         * Also clears the cached summary, so the next message builds a fresh one.
         */
        public void reset()
        {
            this.endCpu = 0L;
            this.startWall = 0L;
            this.endWall = 0L;
            this.startCpu = 0L;
            this.startMsg = null;
            this.endMsg = null;
            this.summary = null;
        }
    }

    public static abstract interface Reporter
    {
        public abstract boolean onReport(File[] files);
    }
}
