/*
 * Stores one row per user and table, holding the schema version that table was created with.
 * getVersion and setVersion both fetch the version table from DbTableManager, and they do nothing
 * when it is not initialised. Reads scan the returned rows for the key. Writes rely on the UNIQUE
 * table_key column, so saving a key that already exists replaces its row.
 */
package com.tencent.component.cache.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.component.cache.database.DbCacheData;
import com.tencent.component.cache.database.DbCacheManager;
import com.tencent.component.cache.database.DbCacheable;

import java.util.List;

/**
 * Records, per user and table, the schema version the table was created with, in the table
 * TABLE_VERSION that DbTableManager holds. A table with no record reads as version -1.
 */
public class DbCacheVersionTable {
    /**
     * Package-private so that DbTableManager can open the table under this name.
     */
    static final String TABLE_NAME = "TABLE_VERSION";

    private static final DbCacheVersionTable instance = new DbCacheVersionTable();

    private DbCacheVersionTable() {
    }

    public static DbCacheVersionTable getInstance() {
        return instance;
    }

    public int getVersion(long uid, String tableName) {
        DbCacheManager<VersionData> table = DbTableManager.getInstance().getVersionTable();
        if (table == null) {
            return -1;
        }
        // For uid 1001 and table "song" the key is "1001_song", which is the same form setVersion
        // writes.
        String key = VersionData.keyOf(uid, tableName);
        List<VersionData> rows = table.queryList(null, null, 0, -1);
        if (rows != null) {
            // The UNIQUE column allows at most one row per key, so the first match is the only
            // one.
            for (VersionData row : rows) {
                if (key.equals(row.tableKey)) {
                    return row.version;
                }
            }
        }
        return -1;
    }

    public void setVersion(long uid, String tableName, int version) {
        DbCacheManager<VersionData> table = DbTableManager.getInstance().getVersionTable();
        if (table == null) {
            return;
        }
        VersionData row = new VersionData();
        row.tableKey = VersionData.keyOf(uid, tableName);
        row.version = version;
        // Upgrade type 3 inserts with CONFLICT_REPLACE, so the row of the same key is replaced.
        table.saveData(row, 3);
    }

    public static class VersionData extends DbCacheData {
        String tableKey;
        int version;

        static String keyOf(long uid, String tableName) {
            return uid + "_" + tableName;
        }

        @Override
        public void writeTo(ContentValues cv) {
            cv.put("table_key", tableKey);
            cv.put("version", version);
        }

        public static final DbCreator<VersionData> DB_CREATOR = new DbCreator<VersionData>() {
            @Override
            public VersionData createFromCursor(Cursor c) {
                VersionData data = new VersionData();
                // Columns are found by name, so their order in structure() does not matter.
                data.tableKey = c.getString(c.getColumnIndex("table_key"));
                data.version = c.getInt(c.getColumnIndex("version"));
                return data;
            }

            @Override
            public int version() {
                // This is the schema version of the version table itself, not of the tables it
                // records.
                return 1;
            }

            @Override
            public DbCacheable.ColumnInfo[] structure() {
                // TEXT UNIQUE on table_key is what lets a second save for the same user and table
                // replace the old row instead of adding one.
                return new DbCacheable.ColumnInfo[]{
                        new DbCacheable.ColumnInfo("table_key", "TEXT UNIQUE"),
                        new DbCacheable.ColumnInfo("version", "INTEGER")};
            }

            @Override
            public String sortOrder() {
                return null;
            }
        };
    }
}
