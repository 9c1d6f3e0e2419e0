package com.tencent.karaoke.common.network;

import android.content.Context;
import android.content.res.Resources;

public class ErrorMessages {

    /**
     * 根据错误码获取错误信息
     */
    public static String getErrorMessage(Context context, int errorCode) {
        Resources res = context.getResources();
        if (res != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("error_");
            // Example: -5 looks up "error_minor_5" and 12 looks up "error_12"; a missing resource
            // yields "".
            if (errorCode < 0) {
                builder.append("minor_");
            }
            // For Integer.MIN_VALUE the absolute value stays negative, giving
            // "error_minor_-2147483648".
            builder.append(Math.abs(errorCode));
            try {
                int resId = res.getIdentifier(builder.toString(), "string", context.getPackageName());
                if (resId != 0) {
                    return res.getString(resId);
                } else {
                    return "";
                }
            } catch (Resources.NotFoundException e) {
                return "";
            }
        } else {
            return "";
        }
    }
}
