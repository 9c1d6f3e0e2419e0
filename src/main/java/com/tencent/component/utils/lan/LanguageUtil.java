/*
 * Reads the first locale of the context's configuration and returns its BCP 47 tag. getLocales
 * needs API level 24 or newer.
 */
package com.tencent.component.utils.lan;

import android.content.Context;

import java.util.Locale;

/**
 * The language the device shows this app in.
 */
public final class LanguageUtil {

    private LanguageUtil() {
    }

    /** The language tag of the context's first locale, for example "zh-CN". */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale == null ? null : locale.toLanguageTag();
    }
}
