/*
 * Wraps the query's cursor without changing any behaviour, so every call, close included, goes
 * through to it.
 */
package com.tencent.component.cache.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * The cursor handed out by AbstractDbCacheManager's queries; closing it closes the query's cursor.
 */
class DbCacheCursor extends CursorWrapper {
    DbCacheCursor(Cursor cursor) {
        super(cursor);
    }
}
