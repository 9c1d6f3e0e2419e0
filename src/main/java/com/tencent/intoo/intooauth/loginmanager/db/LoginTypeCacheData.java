package com.tencent.intoo.intooauth.loginmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.component.cache.database.DbCacheData;
import com.tencent.component.cache.database.DbCacheable;

/**
 * One cached login type per row, stored in the columns user_id and login_type.
 */
public class LoginTypeCacheData extends DbCacheData {
	public long userId;
	public String loginType;

	public static LoginTypeCacheData create(long userId, String loginType)
	{
		LoginTypeCacheData obj = new LoginTypeCacheData();
		obj.userId = userId;
		obj.loginType = loginType;
		return obj;
	}
	
	@Override
	public void writeTo(ContentValues cv) {
		cv.put("user_id", Long.valueOf(userId));
		cv.put("login_type", loginType);
	}

    public static final DbCacheable.DbCreator<LoginTypeCacheData> DB_CREATOR =
    		new DbCacheable.DbCreator<LoginTypeCacheData>() {

        @Override
        public LoginTypeCacheData createFromCursor(final Cursor c)
        {
            return fromCursor(c);
        }

        // Expects the cursor to be on a row. A missing column makes getColumnIndex return -1,
        // which the getters cannot read.
        public LoginTypeCacheData fromCursor(final Cursor c)
        {
        	LoginTypeCacheData cacheData = new LoginTypeCacheData();
        	
            int columnIndex = 0;
            columnIndex = c.getColumnIndex("user_id");
            cacheData.userId = c.getLong(columnIndex);
            columnIndex = c.getColumnIndex("login_type");
            cacheData.loginType = c.getString(columnIndex);
            return cacheData;
        }

        @Override
        public int version()
        {
            return 1;
        }

        @Override
        public String sortOrder()
        {
            // null means no ORDER BY, so rows come back in the database's default order.
            return null;
        }

        @Override
        public DbCacheable.ColumnInfo[] structure()
        {
            return new DbCacheable.ColumnInfo[]{
                new DbCacheable.ColumnInfo("user_id",  "INTEGER"),
                new DbCacheable.ColumnInfo("login_type",  "TEXT")};
        }
    };
}
