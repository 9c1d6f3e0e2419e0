// Stand-in for the WNS native library (wnscloudsdk), which is not served: under Robolectric it
// takes the place of WnsNative's native methods that the app's path calls (robolectric.properties
// instruments com.tencent.wns.service and names this shadow). The logger: a handle writes each line
// to android.util.Log and appends it to the log file named at init in the logger's directory; the
// lines a logger of that log name wrote in a time window are copied to the report file named
// (nativeShowLogFile). The access layer: a business request (nativeSendBizData) and the WeChat, QQ
// and anonymous sign-ins go to the in-process StandInServer, and the answer comes back on the
// library's own thread through the app's WnsNativeCallback, as the library calls it; a sign-in
// stores the account's tickets through WnsNativeCallback.setUserLoginInfo first. The login state,
// quick login and logout keep the signed-in users. The push registration registers the user with
// the server (PushCommands), whose pushes come back through WnsNativeCallback.onPushCallback on the
// library's thread; a logout drops it. The other native methods keep Robolectric's defaults.
package com.tencent.wns.standin;

import android.util.Log;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.wns.data.JniUserData;
import com.tencent.wns.device.JceCodec;
import com.tencent.wns.service.WnsNative;
import com.tencent.wns.service.WnsNativeCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import obvirex.GetUidExtraInfo;

/**
 * All state below is static and nothing here resets it, so signed-in users, push registrations,
 * the current user and open log writers last as long as the class stays loaded.
 */
@Implements(WnsNative.class)
public class ShadowWnsNative {

    /**
     * Keyed by the handle nativeInitLogger returns; plain HashMaps, touched only inside the
     * synchronized static logger methods, which share the class lock.
     */
    private static final Map<Long, Writer> LOGGERS = new HashMap<>();
    private static final Map<Long, File> LOG_FILES = new HashMap<>();
    private static long lastHandle;

    /**
     * One daemon thread runs every callback in submission order, so answers reach the app off its
     * calling thread and one at a time, and the thread does not keep the JVM alive.
     */
    private static final ExecutorService LIBRARY = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "wnscloudsdk");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicLong SEQ = new AtomicLong();
    private static final Set<String> SIGNED_IN = ConcurrentHashMap.newKeySet();
    /** The account type each signed-in user's tickets are stored under. */
    private static final Map<String, Integer> TICKET_TYPES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The users registered here for the server's pushes. */
    private static final Set<String> PUSH_USERS = ConcurrentHashMap.newKeySet();
    /** Per uid: the vendor push ids of its latest registration (xiaomi, vivo, oppo, fcm, huawei, meizu, getui). */
    private static final Map<String, List<String>> VENDOR_IDS = new ConcurrentHashMap<>();
    private static volatile String current;
    private static volatile int accountType;

    @Implementation
    protected static void nativeSetLoginAccType(int accType) {
        accountType = accType;
    }

    @Implementation
    protected static long nativeSendBizData(String command, byte[] data, int timeout, boolean forward, int deviceInfo,
                                            int priority, int requestType, boolean compress, boolean encrypt,
                                            int checkMode, int retryCount, long seq, String extendInfo,
                                            String identity, boolean httpdnsPriority, WnsNativeCallback callback) {
        // The server is asked on the library thread, so the reply arrives only after this method
        // has returned its sequence number.
        LIBRARY.execute(() -> {
            StandInServer.Reply reply = StandInServer.getInstance().transfer(command, identity, data);
            WnsNativeCallback.onTransferCallback(callback, 0, reply.code, null, reply.body, false, false);
        });
        return SEQ.incrementAndGet();
    }

    @Implementation
    protected static int nativeLoginWX(String code, WnsNativeCallback callback) {
        return signIn(code, () -> StandInServer.getInstance().loginWeChat(code), callback);
    }

    @Implementation
    protected static int nativeLoginQQ(String openId, String qqToken, String expire, String co, WnsNativeCallback callback) {
        return signIn(openId, () -> StandInServer.getInstance().loginQQ(openId, qqToken), callback);
    }

    @Implementation
    protected static int nativeLoginAnonymous(String uid, WnsNativeCallback callback) {
        return signIn(uid, () -> StandInServer.getInstance().loginAnonymous(uid), callback);
    }

    /** The server signs the account in; its tickets are stored, then the auth answer goes up. */
    private static int signIn(String account, java.util.function.Supplier<String> server, WnsNativeCallback callback) {
        // Read now, so a nativeSetLoginAccType call made while the sign-in is queued does not
        // change the type its tickets are stored under.
        final int type = accountType;
        final int request = (int) SEQ.incrementAndGet();
        LIBRARY.execute(() -> {
            String uid = server.get();
            StandInStore.User user = uid == null ? null : StandInServer.getInstance().getStore().user(Long.parseLong(uid));
            // No uid from the server, or no user for it in the store: nothing is stored and the
            // app gets BIZ_CODE_BAD_REQUEST.
            if (user == null) {
                WnsNativeCallback.onAuthCallback(callback, request, 0, 0, StandInServer.BIZ_CODE_BAD_REQUEST,
                        "unknown account type or bad credentials", null, null, account, null, type, 0, 0,
                        null, null, null, null, 0, null, null, null);
                return;
            }
            // Three fresh 16-byte tickets per sign-in; a2 is kept because the same bytes also go
            // to onAuthCallback as its last two arguments.
            byte[] a2 = randomBytes();
            Map<Integer, byte[]> tickets = new HashMap<>();
            tickets.put(15, a2);
            tickets.put(29, randomBytes());
            tickets.put(30, randomBytes());
            // Tickets are stored and the uid marked signed in before onAuthCallback runs, so while
            // the app handles a success nativeGetUserLoginState already returns 1; TICKET_TYPES
            // lets nativeLogout delete them under the same type.
            WnsNativeCallback.setUserLoginInfo(uid, type, JceCodec.serialize(new JniUserData(tickets)));
            TICKET_TYPES.put(uid, type);
            SIGNED_IN.add(uid);
            // The answer's extra bytes are a JCE-encoded GetUidExtraInfo carrying the user's
            // intooId, with strings written as utf8.
            JceOutputStream out = new JceOutputStream();
            out.setServerEncoding("utf8");
            new GetUidExtraInfo(0, user.intooId).writeTo(out);
            WnsNativeCallback.onAuthCallback(callback, request, 0, 0, 0, null, out.toByteArray(), uid, account,
                    user.portrait, type, 1, user.gender, "", "", "", user.sig, 0, null, a2, a2);
        });
        return 0;
    }

    private static byte[] randomBytes() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** 1 (logged in) for a user signed in here; without verify, any user the server knows. */
    @Implementation
    protected static int nativeGetUserLoginState(String uid, boolean verify) {
        // Example: uid 123, known to the store but not signed in here, gives 1 with verify false
        // and is added, so a later verify true call also gives 1; with verify true first it gives
        // 0, and a non-numeric uid gives 0.
        if (SIGNED_IN.contains(uid)) {
            return 1;
        }
        try {
            if (!verify && StandInServer.getInstance().getStore().user(Long.parseLong(uid)) != null) {
                SIGNED_IN.add(uid);
                return 1;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return 0;
    }

    /** Registers uid (with the app's notifications on) for the server's pushes; answered as done. */
    @Implementation
    protected static int nativeRegisterRemoteNotification(String uid, boolean appEnable, boolean systemEnable, int type,
                                                          String xiaomiId, String vivoId, String oppoId, String fcmId,
                                                          String huaweiId, String meizuId, String getuiId, boolean reg) {
        // Parsed first, so a non-numeric uid throws before any state changes; the vendor ids are
        // kept even when appEnable is false.
        long id = Long.parseLong(uid);
        VENDOR_IDS.put(uid, Arrays.asList(xiaomiId, vivoId, oppoId, fcmId, huaweiId, meizuId, getuiId));
        if (appEnable) {
            // Each push is moved onto the library thread, so it is ordered with the other
            // callbacks whatever thread PushCommands calls from.
            PushCommands.connect(id, packet -> LIBRARY.execute(() -> WnsNativeCallback.onPushCallback("push", packet)));
            PUSH_USERS.add(uid);
        } else {
            PushCommands.disconnect(id);
            PUSH_USERS.remove(uid);
        }
        // answered after the server's round trip, as the library does: the caller marks the
        // registration in flight once this returns
        LIBRARY.execute(() -> {
            try {
                // The sleep holds the single library thread, so every callback queued after it
                // also waits 100 ms; an interrupt drops the answer.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            WnsNativeCallback.onRegisterCallback(0, 1, "");
        });
        return 0;
    }

    /** Whether the app registered uid for pushes (and it has not signed out since). */
    public static boolean registeredForPush(long uid) {
        return PUSH_USERS.contains(String.valueOf(uid));
    }

    /** The vendor push ids uid's latest registration gave, in the library's order; null before any. */
    public static List<String> vendorPushIds(long uid) {
        // Arrays.asList keeps nulls, so a vendor id the app did not pass shows as null at its
        // position.
        return VENDOR_IDS.get(String.valueOf(uid));
    }

    @Implementation
    protected static int nativeQuickLogin(String uid) {
        // Only records the user, without checking the store or SIGNED_IN; a user signed in through
        // nativeLogin* but never passed here is not current, so nativeLogout leaves it signed in.
        current = uid;
        return 0;
    }

    /**
     * Logs the current user out and drops its tickets (WnsNativeCallback.delUserLoginInfo); a forced
     * logout is answered through WnsNativeCallback.onLogout.
     */
    @Implementation
    protected static int nativeLogout(boolean clearLoginState) {
        String uid = current;
        current = null;
        if (uid != null) {
            PushCommands.disconnect(Long.parseLong(uid));
            PUSH_USERS.remove(uid);
            SIGNED_IN.remove(uid);
            // Null for a user never signed in through signIn here, such as one counted only by
            // nativeGetUserLoginState, so no tickets are deleted.
            Integer type = TICKET_TYPES.remove(uid);
            if (type != null) {
                WnsNativeCallback.delUserLoginInfo(uid, type);
            }
        }
        if (clearLoginState) {
            LIBRARY.execute(() -> WnsNativeCallback.onLogout(0));
        }
        return 0;
    }

    @Implementation
    protected static synchronized long nativeInitLogger(boolean debug, String dir, String level, String logPc) {
        // The level argument names the file: the log is dir/level, opened for append so earlier
        // lines stay.
        File file = new File(dir, level);
        try {
            file.getParentFile().mkdirs();
            // Each call opens a new writer and handle even for a file already open;
            // nativeShowLogFile reads through the highest handle of that name.
            LOGGERS.put(++lastHandle, new FileWriter(file, true));
            LOG_FILES.put(lastHandle, file);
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
        // Priorities 1, 2, 4 and 8 map to verbose, debug, info and warn; any other value, 0 or 16
        // included, is logged as an error.
        switch (priority) {
            case 1: androidPriority = Log.VERBOSE; letter = 'V'; break;
            case 2: androidPriority = Log.DEBUG; letter = 'D'; break;
            case 4: androidPriority = Log.INFO; letter = 'I'; break;
            case 8: androidPriority = Log.WARN; letter = 'W'; break;
            default: androidPriority = Log.ERROR; letter = 'E'; break;
        }
        Log.println(androidPriority, tag, String.valueOf(msg));
        // An unknown handle, including 0 from a failed init, still reaches android.util.Log above
        // but writes no file line.
        Writer writer = LOGGERS.get(handle);
        if (writer == null) {
            return;
        }
        // This 23-character prefix, in the default time zone, is what nativeShowLogFile parses
        // back with the same pattern to choose lines.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try {
            // Not flushed here; the line can sit in the writer's buffer until nativeFlushLog or
            // nativeShowLogFile runs.
            writer.write(time + " " + letter + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(WnsNative.TAG, "cannot write log line: " + e);
        }
    }

    /**
     * Copies the lines the latest logger of logName wrote between start and end (ms) into
     * dir/reportName and returns its path; null when there is no such logger or line.
     */
    @Implementation
    protected static synchronized String nativeShowLogFile(long start, long end, String logName, String dir, String reportName) {
        // Only the file name is matched, so of two same-named loggers in different directories the
        // later handle wins; handles start at 1, so 0 afterwards means none matched.
        long handle = 0;
        for (Map.Entry<Long, File> e : LOG_FILES.entrySet()) {
            if (e.getValue().getName().equals(logName) && e.getKey() > handle) {
                handle = e.getKey();
            }
        }
        if (handle == 0) {
            return null;
        }
        // Flushed first so buffered lines are in the file read below.
        nativeFlushLog(handle);
        File log = LOG_FILES.get(handle);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        // Overwritten, not appended, and created even when no line matches, though null is then
        // returned.
        File report = new File(dir, reportName);
        boolean any = false;
        try (BufferedReader in = new BufferedReader(new FileReader(log));
             Writer out = new FileWriter(report)) {
            boolean inWindow = false;
            for (String line; (line = in.readLine()) != null; ) {
                // a line without its own time (a stack trace's) goes with the line before it
                Date time = line.length() < 23 ? null : format.parse(line.substring(0, 23), new ParsePosition(0));
                // parse with a ParsePosition returns null instead of throwing, so a long line
                // whose prefix is not a time is also a continuation; lines before the first
                // timestamp are dropped.
                if (time != null) {
                    // Both bounds are inclusive. With start 1000 and end 2000, a line stamped 1500
                    // and the stack-trace lines after it are copied, and one stamped 2500 ends the
                    // run.
                    inWindow = time.getTime() >= start && time.getTime() <= end;
                }
                if (inWindow) {
                    out.write(line + "\n");
                    any = true;
                }
            }
        } catch (IOException e) {
            Log.e(WnsNative.TAG, "cannot write log report " + report + ": " + e);
            return null;
        }
        return any ? report.getPath() : null;
    }

    @Implementation
    protected static synchronized void nativeFlushLog(long handle) {
        // A handle never given out, or 0, is a no-op; sharing the class lock with nativeLog keeps
        // a flush from interleaving with a write.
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
