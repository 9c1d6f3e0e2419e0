// Stand-in for the device-id SDK's store, which is not served: the "local" and "system" copies
// of the device id are kept in this app's preferences (a device keeps the system copy in its
// settings, for every app). A copy is replaced when forced or when the new one is newer.
package com.tencent.mid.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mid.api.MidInfo;

public class MidStore {
    private static final String LOCAL = "local";
    private static final String SYSTEM = "system";
    private static MidStore instance;
    private final Context app;
    private final SharedPreferences preferences;

    private MidStore(Context context) {
        app = context.getApplicationContext();
        preferences = app.getSharedPreferences("mid_store", Context.MODE_PRIVATE);
    }

    public static synchronized MidStore getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new MidStore(context);
        }
        return instance;
    }

    public String getStoredImei() {
        return preferences.getString("imei", null);
    }

    public MidInfo getLocalMidInfo() {
        return read(LOCAL);
    }

    public MidInfo getSystemMidInfo() {
        return read(SYSTEM);
    }

    public void storeLocal(MidInfo info, boolean force) {
        store(LOCAL, info, force);
    }

    public void storeSystem(MidInfo info, boolean force) {
        store(SYSTEM, info, force);
    }

    private MidInfo read(String key) {
        String json = preferences.getString(key, null);
        return json == null ? null : MidInfo.fromJson(json);
    }

    private void store(String key, MidInfo info, boolean force) {
        if (info == null || !info.isValid()) {
            return;
        }
        if (force || info.compareWith(read(key)) > 0) {
            preferences.edit().putString(key, info.toString()).apply();
        }
    }
}
