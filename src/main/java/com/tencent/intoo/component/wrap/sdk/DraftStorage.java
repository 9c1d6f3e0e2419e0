package com.tencent.intoo.component.wrap.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.component.utils.LogUtil;

/**
 * Each object is stored as one JSON string under its key in a private SharedPreferences file.
 */
public class DraftStorage {

    private SharedPreferences prefs;

    public DraftStorage(Context context, String spName) {
        prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * The builder must match the one in load so saved JSON reads back the same. apply() writes to
     * disk later, but a load right after still sees the value.
     */
    public void save(String fileKey, Object object) {
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .create();

        SharedPreferences.Editor editor = prefs.edit();
        String json = gson.toJson(object);
        LogUtil.i("DraftBox", json);
        editor.putString(fileKey, json);
        editor.apply();
    }

    /**
     * Returns null for a missing or empty key, or when parsing fails. Parse errors are only
     * printed.
     */
    public <T> T load(String fileKey, Class<T> tClass) {
        T data = null;
        try {
            String json = prefs.getString(fileKey, "");
            if (TextUtils.isEmpty(json)) return null;
            LogUtil.i("DraftBox", json);
            Gson gson = new GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .serializeNulls()
                    .create();

            data = gson.fromJson(json, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Removes every key in this file, not one draft. commit() writes now and reports success.
     */
    public boolean clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        return editor.commit();
    }

}
