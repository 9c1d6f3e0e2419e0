// Stand-in for the face-tools licence SDK, which is not served: the licence passes when the named
// licence file is in the app's assets and not empty.
package com.tencent.ytcommon.auth;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class LicenseAuth {
    public static final int OK = 0;
    public static final int ERROR_NO_LICENCE = 1;
    public static final int ERROR_EMPTY_LICENCE = 2;

    private LicenseAuth() {
    }

    public static int initAuth(Context context, String licenceName, int mode) {
        try (InputStream in = context.getAssets().open(licenceName)) {
            return in.read() < 0 ? ERROR_EMPTY_LICENCE : OK;
        } catch (IOException e) {
            return ERROR_NO_LICENCE;
        }
    }

    public static String getFailedReason(int code) {
        switch (code) {
            case OK: return "ok";
            case ERROR_NO_LICENCE: return "licence file not found";
            case ERROR_EMPTY_LICENCE: return "licence file is empty";
            default: return "unknown error " + code;
        }
    }
}
