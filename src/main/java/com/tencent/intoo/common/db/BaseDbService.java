package com.tencent.intoo.common.db;

import com.tencent.base.AppContext;
import com.tencent.component.cache.database.DbCacheExceptionHandler;
import com.tencent.component.cache.database.DbCacheManager;
import com.tencent.component.cache.database.DbCacheService;
import com.tencent.component.cache.database.DbCacheable;
import com.tencent.component.utils.LogUtil;

/**
 * Database access for one user: cache tables are scoped by the uid given to init.
 */
public abstract class BaseDbService {
    protected String mCurrentUid = "";
    protected boolean initialized = false;
    protected volatile DbCacheService cacheProvider = DbCacheService.getInstance(AppContext.getApplicationContext());

    public BaseDbService() {

        DbCacheExceptionHandler exceptionHandler = DbCacheExceptionHandler.getInstance();
        exceptionHandler.setContext(AppContext.getApplicationContext());
    }

    /**
     * May be called again to switch users; later getCacheManager calls use the new uid.
     */
    public void init(String uid) {
        LogUtil.i("KaraokeDbService", "init, uid: " + uid);
        this.mCurrentUid = uid;
        this.initialized = true;
    }

    /**
     * The initialized flag is not checked here, so call init first to get tables for the right
     * uid.
     */
    public <T extends DbCacheable> DbCacheManager<T> getCacheManager(Class<T> clazz, String table) {
        return this.cacheProvider.getCacheManager(clazz, this.mCurrentUid, table);
    }
}
