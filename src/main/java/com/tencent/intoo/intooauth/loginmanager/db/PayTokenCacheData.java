package com.tencent.intoo.intooauth.loginmanager.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.component.cache.database.DbCacheData;
import com.tencent.component.cache.database.DbCacheable;

/**
 * One cached pay token per row, stored in the columns user_id and pay_token.
 */
public class PayTokenCacheData extends DbCacheData {
	public long userId;
	public String payToken;

	public static PayTokenCacheData create(long userId, String payToken)
	{
		PayTokenCacheData obj = new PayTokenCacheData();
		obj.userId = userId;
		obj.payToken = payToken;
		return obj;
	}
	
	@Override
	public void writeTo(ContentValues cv) {
		cv.put("user_id", Long.valueOf(userId));
		cv.put("pay_token", payToken);
	}

    public static final DbCacheable.DbCreator<PayTokenCacheData> DB_CREATOR =
			new DbCacheable.DbCreator<PayTokenCacheData>() {

		@Override
		public PayTokenCacheData createFromCursor(final Cursor c)
		{
			return fromCursor(c);
		}

		// A column missing from the cursor gives index -1, and the read fails.
		public PayTokenCacheData fromCursor(final Cursor c)
		{
			PayTokenCacheData cacheData = new PayTokenCacheData();

			int columnIndex = 0;
			columnIndex = c.getColumnIndex("user_id");
			cacheData.userId = c.getLong(columnIndex);
			columnIndex = c.getColumnIndex("pay_token");
			cacheData.payToken = c.getString(columnIndex);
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
			// No sort order is applied, so rows come back in the database's default order.
			return null;
		}

		@Override
		public DbCacheable.ColumnInfo[] structure()
		{
			return new DbCacheable.ColumnInfo[]{
					new DbCacheable.ColumnInfo("user_id",  "INTEGER"),
					new DbCacheable.ColumnInfo("pay_token",  "TEXT")};
		}
	};
}
