// Stand-in for the WNS native library's logger entry points (wnscloudsdk), which can't be had:
// a logger handle is a log file under the given folder; lines are appended to it with a time,
// level and tag; the "show" calls copy the lines of the given time window into a report file.
// Only the logger members that WnsTracer calls are here; the full Java bridge
// (com/tencent/wns/service/WnsNative.java) waits in src/pending/java.
package com.tencent.wns.service;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WnsNative {

    private static final List<File> sLogFiles = new ArrayList<>();
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /** Opens the log file {@code level} (the log's name) under {@code dir}; returns its handle (from 1). */
    public static synchronized long initLogger(boolean debug, String dir, String level, String logPc) {
        sLogFiles.add(new File(dir, level));
        return sLogFiles.size();
    }

    public static synchronized void nativeLog(long handle, int priority, String tag, String msg) {
        if (handle < 1 || handle > sLogFiles.size()) {
            return;
        }
        String time = new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date());
        try (PrintWriter out = new PrintWriter(new FileWriter(sLogFiles.get((int) handle - 1), true))) {
            out.println(time + " " + priority + " " + tag + " " + msg);
        } catch (IOException ignored) {
        }
    }

    /** Lines are written through at once, so there is nothing buffered to flush. */
    public static void nativeFlushLog(long handle) {
    }

    /** Copies the lines of {@code logName} logged between the two times into {@code fileName}. */
    public static synchronized String nativeShowLogFile(long start, long end, String logName, String dir, String fileName) {
        return showLogs(start, end, dir, fileName, logName);
    }

    public static synchronized String nativeShowLogsFile(long start, long end, String logName, String log, String dir, String fileName) {
        return showLogs(start, end, dir, fileName, logName, log);
    }

    private static String showLogs(long start, long end, String dir, String fileName, String... logNames) {
        File report = new File(dir, fileName);
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        int lines = 0;
        try (PrintWriter out = new PrintWriter(new FileWriter(report))) {
            for (String name : logNames) {
                File log = new File(dir, name);
                if (!log.exists()) {
                    continue;
                }
                try (BufferedReader in = new BufferedReader(new FileReader(log))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        if (line.length() < TIME_FORMAT.length()) {
                            continue;
                        }
                        try {
                            long t = format.parse(line.substring(0, TIME_FORMAT.length())).getTime();
                            if (t >= start && t <= end) {
                                out.println(line);
                                lines++;
                            }
                        } catch (java.text.ParseException ignored) {
                        }
                    }
                }
            }
        } catch (IOException e) {
            return null;
        }
        return lines > 0 ? report.getAbsolutePath() : null;
    }
}
