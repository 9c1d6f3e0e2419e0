package com.tencent.component.cache.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Implemented by objects stored through DbCacheManager; writeTo fills the column values of one
 * row.
 */
public interface DbCacheable
{
    void writeTo(ContentValues cv);

    public static class ColumnInfo
    {
        private String mName;
        private String mType;

        public ColumnInfo(String name, String type)
        {
            this.mName = name;
            this.mType = type;
        }

        public String getName()
        {
            return mName;
        }

        public String getType()
        {
            return mType;
        }
    }

    /**
     * Supplies row reading, the schema version, the column list and the default sort order.
     */
    public static interface DbCreator<T extends DbCacheable>
    {
        T createFromCursor(Cursor c);

        int version();

        ColumnInfo[] structure();

        String sortOrder();
    }
}
