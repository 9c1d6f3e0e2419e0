/*
 * Each call fetches the file named default_preference from the application context in private
 * mode. Writes go through apply: they show in memory at once and reach disk in the background.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.base.AppContext;

/**
 * The app's default preferences, read and written by key.
 */
public final class PreferenceUtils {
    private static final String NAME = "default_preference";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        // Reading a key that was stored with another type throws ClassCastException from
        // SharedPreferences.
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
