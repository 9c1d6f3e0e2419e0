package com.tencent.wns.standin;

import android.util.Log;

import com.tencent.wns.service.WnsNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the WNS native library (wnscloudsdk), which is not served: under Robolectric it
 * takes the place of WnsNative's native logger (robolectric.properties instruments
 * com.tencent.wns.service and names this shadow). A logger handle writes each line to
 * android.util.Log and appends it to the log file named at init in the logger's directory; the
 * other native methods keep Robolectric's defaults.
 */
@Implements(WnsNative.class)
public class ShadowWnsNative {

    private static final Map<Long, Writer> LOGGERS = new HashMap<>();
    private static long lastHandle;

    @Implementation
    protected static synchronized long nativeInitLogger(boolean debug, String dir, String level, String logPc) {
        File file = new File(dir, level);
        try {
            file.getParentFile().mkdirs();
            LOGGERS.put(++lastHandle, new FileWriter(file, true));
        } catch (IOException e) {
            Log.e(WnsNative.TAG, "cannot open log file " + file + ": " + e);
            return 0;
        }
        return lastHandle;
    }

    @Implementation
    protected static synchronized void nativeLog(long handle, int priority, String tag, String msg) {
        int androidPriority;
        char letter;
        switch (priority) {
            case 1: androidPriority = Log.VERBOSE; letter = 'V'; break;
            case 2: androidPriority = Log.DEBUG; letter = 'D'; break;
            case 4: androidPriority = Log.INFO; letter = 'I'; break;
            case 8: androidPriority = Log.WARN; letter = 'W'; break;
            default: androidPriority = Log.ERROR; letter = 'E'; break;
        }
        Log.println(androidPriority, tag, String.valueOf(msg));
        Writer writer = LOGGERS.get(handle);
        if (writer == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try {
            writer.write(time + " " + letter + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(WnsNative.TAG, "cannot write log line: " + e);
        }
    }

    @Implementation
    protected static synchronized void nativeFlushLog(long handle) {
        Writer writer = LOGGERS.get(handle);
        if (writer == null) {
            return;
        }
        try {
            writer.flush();
        } catch (IOException e) {
            Log.e(WnsNative.TAG, "cannot flush log: " + e);
        }
    }
}
