package com.tencent.component.cache.database;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.component.utils.AssertUtils;
import com.tencent.component.utils.LogUtil;

import java.util.HashMap;

public class DbCacheService
{
    private final String TAG = "DbCacheService";

    static final class ManagerEntry<T extends DbCacheable>
    {
        public final DbCacheManager manager;

        public final String uid;

        public final boolean keyFlag;

        public ManagerEntry(DbCacheManager manager, String uid, boolean keyFlag)
        {
            AssertUtils.assertTrue(manager != null);
            this.manager = manager;
            this.uid = uid;
            this.keyFlag = keyFlag;
        }
    }

    private static volatile DbCacheService instance;

    private final Context mContext;
    /**
     * Keyed by buildKey. managerKeys maps back to the key, so a closed manager is removed from
     * both maps under the managers lock.
     */
    private final HashMap<String, ManagerEntry> managers = new HashMap<String, ManagerEntry>();
    private final HashMap<DbCacheManager, String> managerKeys = new HashMap<DbCacheManager, String>();
    private DbCacheManager.OnCloseListener closeListener = new DbCacheManager.OnCloseListener()
    {

        @Override
        public void onClosed(DbCacheManager manager)
        {
            synchronized (managers)
            {
                String key = managerKeys.remove(manager);
                managers.remove(key);
            }
        }
    };

    private DbCacheService(Context appContext)
    {
        this.mContext = appContext.getApplicationContext();
    }


    public <T extends DbCacheable> DbCacheManager<T> getCacheManager(Class<T> cls, String uid, String table)
    {
        return getCacheManager(cls,uid,table,false,true);
    }


    /**
     * A null cls or an empty table throws; an empty uid logs and returns null. A cached manager is
     * reused unless it is closed. isNeedDeleteWhenVersionNotMatch is not part of the key, so it
     * only takes effect when a manager is created.
     */
    public <T extends DbCacheable> DbCacheManager<T> getCacheManager(Class<T> cls, String uid, String table,
                                                                     boolean keyFlag,boolean isNeedDeleteWhenVersionNotMatch)
    {
        if (cls == null)
        {
            throw new RuntimeException("Invalid DbCacheable class, table: " + table + ", uid: " + uid);
        }
        if (TextUtils.isEmpty(table))
        {
            throw new RuntimeException("Invalid table name: " + table + ", uid: " + uid);
        }
        if (TextUtils.isEmpty(uid))
        {
            LogUtil.e(TAG, "getCacheManager, uid is null., table: " + table + ", uid: " + uid);
            return null;
        }
        DbCacheManager<T> manager;
        synchronized (this.managers)
        {
            String key = buildKey(uid, table, keyFlag);
            ManagerEntry<T> entry = (ManagerEntry<T>) managers.get(key);
            if (entry == null || entry.manager.isClosed())
            {
                long start = System.currentTimeMillis();
                manager = new DbCacheManager<T>(this.mContext, cls, uid, table, isNeedDeleteWhenVersionNotMatch);
                manager.setCloseListener(closeListener);
                entry = new ManagerEntry<T>(manager, uid, keyFlag);
                managers.put(key, entry);
                managerKeys.put(manager, key);
                long end = System.currentTimeMillis();
                LogUtil.i(TAG, "table: " + table + ", cost: " + (end - start) + ", uid: " + uid+", isNeedDeleteWhenVersionNotMatch: " + isNeedDeleteWhenVersionNotMatch);
            }
            else {
                manager = entry.manager;
            }
        }
        return manager;
    }

    /**
     * Example: ("42", "feed", false) gives "42_feed_false".
     */
    private static String buildKey(String uid, String table, boolean keyFlag)
    {
        return uid + "_" + table + "_" + keyFlag;
    }

    /**
     * Double-checked with a volatile field, so only one instance is built. It keeps the
     * application context, not the caller's.
     */
    public static DbCacheService getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (DbCacheService.class)
            {
                if (instance == null)
                {
                    instance = new DbCacheService(context);
                }
            }
        }
        return instance;
    }


}
