// Stand-in for the MMKV key-value SDK, which is not served: a small file-backed store, one file per
// id under the root directory, with the members the app calls.
package com.tencent.mmkv;

import android.content.Context;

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

/**
 * Unlike MMKV, which keeps each id in a memory-mapped file, this store reads the whole file into a
 * map on open and rewrites all of it with Java serialization on every put or remove.
 */
public class MMKV {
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

    // the SharedPreferences and Editor members the app calls; every put is written through at once
    public String getString(String key, String defValue) { return get(key, defValue, String.class); }
    public Set<String> getStringSet(String key, Set<String> defValues) { return get(key, defValues, Set.class); }
    public int getInt(String key, int defValue) { return get(key, defValue, Integer.class); }
    public boolean getBoolean(String key, boolean defValue) { return get(key, defValue, Boolean.class); }
    public MMKV putString(String key, String value) { return set(key, value); }
    public MMKV putStringSet(String key, Set<String> values) { return set(key, values == null ? null : new HashSet<>(values)); }
    public MMKV putInt(String key, int value) { return set(key, value); }
    public MMKV putBoolean(String key, boolean value) { return set(key, value); }
    public MMKV remove(String key) { return set(key, null); }
}
