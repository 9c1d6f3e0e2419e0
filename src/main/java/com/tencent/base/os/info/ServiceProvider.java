/*
 * Maps a SIM operator code to one of the carrier constants, for NetworkMonitor.getProvider.
 */
package com.tencent.base.os.info;

/**
 * The mobile carrier of the SIM, told by the operator code (MCC + MNC).
 */
public enum ServiceProvider {
    NONE,
    CHINA_MOBILE,
    CHINA_UNICOM,
    CHINA_TELECOM,
    NEVER_HEARD;

    public static ServiceProvider fromOperator(String operator) {
        // Null or empty means there is no SIM operator, so NONE; a code that is present but not
        // listed gives NEVER_HEARD instead.
        if (operator == null || operator.length() == 0) {
            return NONE;
        }
        // Codes are matched as exact strings, so a code with extra characters, such as spaces,
        // falls through to default.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return CHINA_MOBILE;
            case "46001":
            case "46006":
            case "46009":
                return CHINA_UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return CHINA_TELECOM;
            default:
                return NEVER_HEARD;
        }
    }
}
