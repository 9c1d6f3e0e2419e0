package com.tencent.wns.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.tencent.base.AppContext;

/**
 * Process-wide key-value options kept in private shared preferences named after the package.
 */
public final class OptionStore {

    private static final String TAG = "options.for." + AppContext.getPackageName();

    private static SharedPreferences prefs = AppContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    /**
     * All writers share one editor, so each put must be followed by apply or commit, or the change
     * is never persisted.
     */
    private static Editor prefsEditor = prefs.edit();

    public static String getString(String name, String defaultValue) {
        return prefs.getString(name, defaultValue);
    }

    public static int getInt(String name, int defaultValue) {
        return prefs.getInt(name, defaultValue);
    }

    public static long getLong(String name, long defaultValue) {
        return prefs.getLong(name, defaultValue);
    }

    /**
     * Returns the shared editor. Nothing is saved until the caller applies it.
     */
    public static Editor putString(String name, String value) {
        return prefsEditor.putString(name, value);
    }

    public static Editor putInt(String name, int value) {
        return prefsEditor.putInt(name, value);
    }

    public static Editor remove(String name){
        return prefsEditor.remove(name);
    }

}
