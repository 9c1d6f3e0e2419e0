// Stand-in for the MMKV key-value SDK, which is not served: a small file-backed store, one file per
// id under the root directory, with the members the app calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static String rootDir;
    private static final Map<String, MMKV> OPENED = new HashMap<>();

    private final File file;
    private final HashMap<String, Object> values = new HashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    public static MMKV mmkvWithID(String id) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        synchronized (OPENED) {
            MMKV kv = OPENED.get(id);
            File f = new File(rootDir, id);
            if (kv == null || !kv.file.equals(f)) {
                kv = new MMKV(f);
                OPENED.put(id, kv);
            }
            return kv;
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (!file.isFile()) return;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            values.putAll((Map<String, Object>) in.readObject());
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            values.clear();
        }
    }

    private synchronized boolean save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private synchronized MMKV set(String key, Object value) {
        if (value == null) values.remove(key); else values.put(key, value);
        save();
        return this;
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T get(String key, T defValue, Class<?> type) {
        Object v = values.get(key);
        return type.isInstance(v) ? (T) v : defValue;
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public void removeValueForKey(String key) {
        set(key, null);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    // SharedPreferences
    @Override public synchronized Map<String, ?> getAll() { return new HashMap<>(values); }
    @Override public String getString(String key, String defValue) { return get(key, defValue, String.class); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return get(key, defValues, Set.class); }
    @Override public int getInt(String key, int defValue) { return get(key, defValue, Integer.class); }
    @Override public long getLong(String key, long defValue) { return get(key, defValue, Long.class); }
    @Override public float getFloat(String key, float defValue) { return get(key, defValue, Float.class); }
    @Override public boolean getBoolean(String key, boolean defValue) { return get(key, defValue, Boolean.class); }
    @Override public boolean contains(String key) { return containsKey(key); }
    @Override public Editor edit() { return this; }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { }

    // Editor: every put is written through at once
    @Override public MMKV putString(String key, String value) { return set(key, value); }
    @Override public MMKV putStringSet(String key, Set<String> values) { return set(key, values == null ? null : new HashSet<>(values)); }
    @Override public MMKV putInt(String key, int value) { return set(key, value); }
    @Override public MMKV putLong(String key, long value) { return set(key, value); }
    @Override public MMKV putFloat(String key, float value) { return set(key, value); }
    @Override public MMKV putBoolean(String key, boolean value) { return set(key, value); }
    @Override public MMKV remove(String key) { return set(key, null); }
    @Override public MMKV clear() { clearAll(); return this; }
    @Override public boolean commit() { return save(); }
    @Override public void apply() { save(); }
}
