// Stand-in for the analytics SDK, which is not served: keeps the settings and the events the app
// reports in memory, with the members the app calls.
package com.tencent.beacon.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserAction {
    public static final class Event {
        public final String name;
        public final boolean succeed;
        public final long elapse;
        public final long size;
        public final Map<String, String> params;

        Event(String name, boolean succeed, long elapse, long size, Map<String, String> params) {
            this.name = name;
            this.succeed = succeed;
            this.elapse = elapse;
            this.size = size;
            this.params = params;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();
    private static String channelID;
    private static String appVersion;
    private static String userID;

    private UserAction() {
    }

    public static void setChannelID(String id) { channelID = id; }

    public static void setAppVersion(String version) { appVersion = version; }

    public static void setUserID(String id) { userID = id; }

    public static void setLogAble(boolean debug, boolean release) { }

    /**
     * Events are only kept in memory for getEvents and never uploaded, unlike the Beacon SDK;
     * isRealTime and isImmediatelyUpload are ignored.
     */
    public static boolean onUserAction(String eventName, boolean isSucceed, long elapse, long size,
                                       Map<String, String> params, boolean isRealTime, boolean isImmediatelyUpload) {
        if (eventName == null) return false;
        synchronized (EVENTS) {
            EVENTS.add(new Event(eventName, isSucceed, elapse, size,
                    params == null ? new HashMap<String, String>() : new HashMap<>(params)));
        }
        return true;
    }

    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
