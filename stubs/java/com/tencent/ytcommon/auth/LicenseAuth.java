// Stand-in for the face-tools licence SDK, which is not served: it grants no licence. initAuth
// always refuses, whatever licence file is present, so the face clustering stays off.
package com.tencent.ytcommon.auth;

import android.content.Context;

public final class LicenseAuth {
    public static final int ERROR_NOT_LICENSED = 1;

    private LicenseAuth() {
    }

    public static int initAuth(Context context, String licenceName, int mode) {
        return ERROR_NOT_LICENSED;
    }

    public static String getFailedReason(int code) {
        return code == ERROR_NOT_LICENSED ? "no licence is granted" : "unknown error " + code;
    }
}
