/*
 * Each constant pairs with a lowercase APN prefix. fromApnName lowercases the given name and
 * returns the first constant, in declaration order, whose prefix the name starts with.
 */
package com.tencent.base.os.info;

import java.util.Locale;

/**
 * Carrier access point named by the APN of a mobile connection.
 */
public enum AccessPoint {
    NONE("none"),
    CMNET("cmnet"),
    CMWAP("cmwap"),
    UNINET("uninet"),
    UNIWAP("uniwap"),
    _3GNET("3gnet"),
    _3GWAP("3gwap"),
    CTNET("ctnet"),
    CTWAP("ctwap"),
    NEVER_HEARD("n/a");

    private final String name;

    AccessPoint(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * An empty name is no access point; a name this list does not hold is NEVER_HEARD.
     */
    public static AccessPoint fromApnName(String apnName) {
        if (apnName == null || apnName.length() == 0) {
            return NONE;
        }
        // Locale.US keeps the lowercasing the same under every device locale.
        String lower = apnName.toLowerCase(Locale.US);
        for (AccessPoint point : values()) {
            // NONE and NEVER_HEARD are skipped, so the names "none" and "n/a" come back as
            // NEVER_HEARD; for example, "CMWAP:x" gives CMWAP.
            if (point != NONE && point != NEVER_HEARD && lower.startsWith(point.name)) {
                return point;
            }
        }
        return NEVER_HEARD;
    }
}
