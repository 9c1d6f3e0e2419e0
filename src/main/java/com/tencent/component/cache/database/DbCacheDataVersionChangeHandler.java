package com.tencent.component.cache.database;

import android.database.sqlite.SQLiteDatabase;

import com.tencent.component.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DbCacheDataVersionChangeHandler {
    private ArrayList<WeakReference<OnDbCacheVersionChangeListener>> listeners;

    private DbCacheDataVersionChangeHandler() {
    }

    /**
     * All listeners run inside one transaction. An exception from one listener is logged, and the
     * remaining listeners still run.
     */
    public void onDbCacheVersionChange(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (listeners == null) {
            LogUtil.d("DbCacheDataVersionChangeHandler", "onDbCacheVersionChange:listeners == null");
            return;
        }
        try {
            db.beginTransaction();
            // The loop goes backwards so that remove(i) on a cleared reference does not shift an
            // unvisited entry into the current slot.
            for (int i=listeners.size()-1;i>=0;i--) {
                WeakReference<OnDbCacheVersionChangeListener> ref = listeners.get(i);
                OnDbCacheVersionChangeListener l = ref.get();
                if (l != null) {
                    try {
                        l.onDbCacheVersionChange(db, oldVersion, newVersion);
                    }
                    catch (Exception e) {
                        LogUtil.d("DbCacheDataVersionChangeHandler", "onDbCacheVersionChange:exception", e);
                    }
                }
                else{
                    listeners.remove(i);
                    LogUtil.d("DbCacheDataVersionChangeHandler", "监听器为空");
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static DbCacheDataVersionChangeHandler getInstance() {
        return SingletonHolder.instance;
    }

    static final class SingletonHolder {
        static final DbCacheDataVersionChangeHandler instance = new DbCacheDataVersionChangeHandler();
    }

    public interface OnDbCacheVersionChangeListener {
        public void onDbCacheVersionChange(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
