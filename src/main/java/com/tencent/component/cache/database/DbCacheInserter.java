/*
 * Holds one table's database and name, and inserts ContentValues rows through
 * SQLiteDatabase.insertWithOnConflict.
 */
package com.tencent.component.cache.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Inserts rows into one table with the conflict rule the caller gives (the
 * SQLiteDatabase.CONFLICT_* codes 0..5).
 */
class DbCacheInserter {
    private final SQLiteDatabase db;
    private final String tableName;
    private final DbCacheable.ColumnInfo[] columns;

    DbCacheInserter(SQLiteDatabase db, String tableName, DbCacheable.ColumnInfo[] columns) {
        this.db = db;
        this.tableName = tableName;
        this.columns = columns;
    }

    /**
     * Returns the new row id, or -1 when the row was not inserted.
     */
    long insert(ContentValues values, int conflictAlgorithm) {
        // A missing database or an empty row is refused here without touching SQLite; past this
        // point, a -1 can also come from insertWithOnConflict when the insert fails.
        if (db == null || values == null || values.size() == 0) {
            return -1;
        }
        return db.insertWithOnConflict(tableName, null, values, conflictAlgorithm);
    }
}
