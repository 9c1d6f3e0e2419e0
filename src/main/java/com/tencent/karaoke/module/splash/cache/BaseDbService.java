package com.tencent.karaoke.module.splash.cache;

import com.tencent.base.AppContext;
import com.tencent.component.cache.database.DbCacheExceptionHandler;
import com.tencent.component.cache.database.DbCacheService;
import com.tencent.component.utils.LogUtil;

/**
 * Base for per-user database services. The constructor obtains the shared cache factory, so
 * subclasses can open their tables in init.
 */
public abstract class BaseDbService {

    protected String mCurrentUid = "";

    protected boolean initialized = false;
    protected volatile DbCacheService dbCacheFactory;

    public BaseDbService(){
        dbCacheFactory = DbCacheService.getInstance(AppContext.getApplicationContext());
        DbCacheExceptionHandler.getInstance().setContext(AppContext.getApplicationContext());
    }

    /**
     * Records the uid and marks the service ready. It opens no table itself.
     */
    public void init(String uid) {
        LogUtil.i("KaraokeDbService", "init, uid: " + uid);
        this.mCurrentUid = uid;
        this.initialized = true;
    }

}
