// Stand-in for the device-id SDK's helpers, which are not served: the checks and JSON helper
// the SDK's own classes call. A mid is valid when it is set and not the unset "0".
package com.tencent.mid.util;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {
    private static final MidLogger logger = new MidLogger();

    public static MidLogger getLogger() {
        return logger;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isValidMid(String mid) {
        return isNotEmpty(mid) && !"0".equals(mid);
    }

    /** Puts the value only when it is set. */
    public static void putSafe(JSONObject json, String key, String value) throws JSONException {
        if (isNotEmpty(value)) {
            json.put(key, value);
        }
    }
}
