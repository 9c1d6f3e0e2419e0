/*
 * Lazily builds the single service and hands out the version table through BaseDbService's
 * getCacheManager, keyed by VersionData's class and TABLE_NAME.
 */
package com.tencent.component.cache.database.table;

import com.tencent.component.cache.database.DbCacheManager;
import com.tencent.intoo.common.db.BaseDbService;

/**
 * The database service that holds the shared tables, among them the version table that records
 * which schema version each table was created with. Opened once at start with init.
 */
public class DbTableManager extends BaseDbService {

    private static volatile DbTableManager instance;

    private DbTableManager() {
    }

    public static DbTableManager getInstance() {
        // Double-checked locking on the volatile field builds the instance only once, even when
        // threads race.
        if (instance == null) {
            synchronized (DbTableManager.class) {
                if (instance == null) {
                    instance = new DbTableManager();
                }
            }
        }
        return instance;
    }

    /**
     * The version table, or null before init has been called.
     */
    DbCacheManager<DbCacheVersionTable.VersionData> getVersionTable() {
        // Before init, DbCacheVersionTable gets null here, so getVersion reports -1 and setVersion
        // drops the write.
        if (!initialized) {
            return null;
        }
        return getCacheManager(DbCacheVersionTable.VersionData.class, DbCacheVersionTable.TABLE_NAME);
    }
}
