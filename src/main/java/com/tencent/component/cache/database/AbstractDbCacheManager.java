package com.tencent.component.cache.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.preference.PreferenceManager;
import android.util.AndroidRuntimeException;

import com.tencent.component.cache.database.table.DbCacheVersionTable;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.Md5Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Each manager owns one table, named by versionCtrl, inside a database shared per uid (file keyed
 * by the MD5 of uid). T must expose a public static DB_CREATOR.
 */
public abstract class AbstractDbCacheManager<T extends DbCacheable> {
	/**
	 * 生成表版本号的存储键
	 * @param uid 
	 * @param type 
	 * @return 版本号的存储键
	 */
	public static String buildVersionKey(String uid, String type) {
		// For example, uid "123" and type "feed" give "123_feed:ver".
		return uid + '_' + type + ":ver";
	}

	private boolean tableCreated;
	
	private final DbCacheDatabase databaseHelper;
	private final SharedPreferences sharedPreferences;
	private final DbCacheInserter inserter;
	private final String tableName;
	private final String versionKey;
	private final ArrayList<DbCacheable.ColumnInfo> structures = new ArrayList<DbCacheable.ColumnInfo>();
	private DbCacheable.DbCreator<T> creator;
	private final String mUid;

	/**
	 * 该配置在对象创建时指定,以后不可以再修改。
	 */
	private final boolean preserveTable;
	
	protected AbstractDbCacheManager(Context context, Class<T> cls, String uid, String versionCtrl, boolean preserveTable) {
		Context app = context.getApplicationContext();
		this.preserveTable = preserveTable;
		
		// The same hashCode is passed to detach in closeInternal, so attach and detach stay paired
		// for this instance.
		databaseHelper = DbCacheDatabase.getInstance(app, Md5Utils.md5Hex(uid));
		databaseHelper.attach(this.hashCode());
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);

		versionKey = buildVersionKey(uid, versionCtrl);
		tableName = versionCtrl;
		mUid = uid;

		// Order matters. The creator must exist before checkTableVersion reads its version and
		// createTable reads its columns. checkTableVersion may drop the table and clear
		// tableCreated, so createTable must come after it to rebuild the table.
		initCreator(cls);
		SQLiteDatabase db = getDatabase();
		checkTableVersion();
		createTable(db);
		inserter = new DbCacheInserter(db, tableName, creator.structure());
	}

	protected final String getTableName() {
		return tableName;
	}

	/**
	 * 查询数据库
	 * @param where
	 * @param orderBy
	 * @param limit
	 * @return 返回数据光标对象,需要调用者自己关闭。
	 */
	protected Cursor query(String where, String orderBy, String limit) {
		// Returns null once closed, when no database is available, or when the query fails.
		// Callers must handle null as well as close the cursor.
		if(isClosed()){
			return null;
		}
		
		DbCacheCursor oCursor = null;
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return oCursor;
		}
		Cursor cursor = null;
		try {
			cursor = queryInternal(db, where, orderBy, limit);
		} catch (Throwable e) {
			reportError("fail to obtain cursor for " + where, e);
		}
		if (cursor != null) {
			oCursor = new DbCacheCursor(cursor);
		}
		return oCursor;
	}

	/**
	 * 查询数据库
	 * @param selection
	 * @param selectionArgs
	 * @param orderBy
	 * @param limit
	 * @return 返回数据光标对象,需要调用者自己关闭。
	 */
	protected Cursor queryWithColumns(String selection, String[] selectionArgs, String orderBy, String limit) {
		if(isClosed()){
			return null;
		}
		
		DbCacheCursor oCursor = null;
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return oCursor;
		}
		Cursor cursor = null;
		try {
			cursor = queryInternalArgs(db, selection, selectionArgs, orderBy, limit);
		} catch (Throwable e) {
			reportError("fail to obtain cursor for " + selection, e);
		}
		if (cursor != null) {
			oCursor = new DbCacheCursor(cursor);
		}
		return oCursor;
	}
	
	/**
	 * 根据光标的位置读取对象
	 * @param cursor
	 * @param pos
	 * @return 指定位置的对象,可能为null。
	 */
	protected T readAt(Cursor cursor, int pos) {
		// Returns null for a closed cursor or a position outside 0..count-1, not an exception.
		if (cursor == null || cursor.isClosed() || pos < 0 || pos >= cursor.getCount()) {
			return null;
		}
		if (!cursor.moveToPosition(pos)) {
			return null;
		}
		return creator.createFromCursor(cursor);
	}

	/**
	 * Clearing (upgradeType 2) and all inserts run in one transaction, so they commit or roll back
	 * together. onChanged fires after every attempt, including an empty collection or a failed
	 * save.
	 */
	protected int saveAll(int upgradeType, Collection<T> data) {
		if(isClosed()){
			return 0;
		}
		
		int ret = 0;
		if (data == null) {
			return ret;
		}
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return ret;
		}
		try {
			db.beginTransaction();
			dropOnVersion(db, upgradeType);
			ContentValues values = new ContentValues();
			for (T item : data) {
				long result = insertOne(inserter, item, upgradeType, values);
				// An insert returning -1 is not counted. For example, 3 items with one failure
				// return 2.
				if (result != -1) {
					++ret;
				}
			}
			db.setTransactionSuccessful();
		} catch (Throwable e) {
			reportError("fail to save data", e);
		} finally {
			try {
				db.endTransaction();
			} catch (Throwable e) {
				reportError("fail to end transaction", e);
			}
		}
		notifyChanged();
		return ret;
	}

	protected int saveAllArray(int upgradeType, T... data) {
		if(isClosed()){
			return 0;
		}
		
		int ret = 0;
		if (data == null) {
			return ret;
		}
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return ret;
		}
		try {
			db.beginTransaction();
			dropOnVersion(db, upgradeType);
			ContentValues values = new ContentValues();
			for (T item : data) {
				long result = insertOne(inserter, item, upgradeType, values);
				if (result != -1) {
					++ret;
				}
			}
			db.setTransactionSuccessful();
		} catch (Throwable e) {
			reportError("fail to save data", e);
		} finally {
			try {
				db.endTransaction();
			} catch (Throwable e) {
				reportError("fail to end transaction", e);
			}
		}
		notifyChanged();
		return ret;
	}

	protected int deleteBy(String where) {
		if(isClosed()){
			return 0;
		}
		
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return 0;
		}
		int ret = 0;
		try {
			ret = deleteInternal(db, where);
		} catch (Throwable e) {
			reportError("fail to delete data", e);
		}
		if (ret > 0) {
			notifyChanged();
		}
		return ret;
	}
	
	protected int deleteByArgs(String selection, String[] selectionArgs) {
		if(isClosed()){
			return 0;
		}
		
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return 0;
		}
		int ret = 0;
		try {
			ret = deleteInternalArgs(db, selection, selectionArgs);
		} catch (Throwable e) {
			reportError("fail to delete data", e);
		}
		if (ret > 0) {
			notifyChanged();
		}
		return ret;
	}
	
	/**
	 * Double-checked so detach runs at most once. The unsynchronized first check relies on mClosed
	 * being volatile.
	 */
	private boolean closeInternal(){
		LogUtil.d("AbstractDbCacheManager", "closeInternal begin.");
		
		if(isClosed()){
			return false;
		}
		
		synchronized (this) {
			if(isClosed()){
				return false;
			}
			
			databaseHelper.detach(this.hashCode());
			mClosed = true;
			return true;
		}
	}
	
	private volatile boolean mClosed = false;
	public final boolean isClosed(){
		return mClosed;
	}
	
	/**
	 * Closing is tied to garbage collection. After that, every public operation returns null or 0.
	 */
	@Override
	public void finalize() throws Throwable{
		closeInternal();
		super.finalize();
	}
	
	/**
	 * 当内容发生变化时的通知
	 */
	protected abstract void onChanged();
	
	/**
	 * Only type 2 empties the table before saving. Every other type keeps the existing rows.
	 */
	protected void dropOnVersion(SQLiteDatabase db, int upgradeType){
		switch(upgradeType){
		case 2:
			deleteInternal(db, null);
			break;
		default:
			break;
		}
	}
	
	final Cursor queryInternal(SQLiteDatabase db, String where, String orderBy, String limit) {
		// A null orderBy falls back to the creator's default sort order.
		if(orderBy == null){
			orderBy = creator.sortOrder();
		}
		return db.query(tableName, null, where, null, null, null, orderBy, limit);
	}
	
	final Cursor queryInternalArgs(SQLiteDatabase db, String selection, String[] selectionArgs,
									String orderBy, String limit) {
		if (orderBy == null) {
			orderBy = creator.sortOrder();
		}
		return db.query(tableName, null, selection, selectionArgs, null, null, orderBy, limit);
	}
	
	final long insertOne(DbCacheInserter inserter, DbCacheable data, int upgradeType, ContentValues values) {
		// The same ContentValues is reused across a batch. It is cleared first so columns from the
		// previous item do not carry into this row.
		if (values != null) {
			values.clear();
		} else {
			values = new ContentValues();
		}
		data.writeTo(values);
		return inserter.insert(values, convertUpgradeType(upgradeType));
	}
	
	final int deleteInternal(SQLiteDatabase db, String where) {
		// A null where deletes every row in the table.
		return db.delete(tableName, where, null);
	}
	
	final int deleteInternalArgs(SQLiteDatabase db, String selection, String[] selectionArgs){
		return db.delete(tableName, selection, selectionArgs);
	}
	
	private void notifyChanged() {
		onChanged();
	}

	@SuppressWarnings("unchecked")
	private void initCreator(Class<T> cls) {
		DbCacheable.DbCreator<T> creator = null;
		String name = cls.getName();
		try {
			// getField only finds public fields, and get(null) requires the field to be static. A
			// missing, inaccessible, wrongly typed or null creator stops construction with
			// BadCacheDataException.
			Field f = cls.getField("DB_CREATOR");
			creator = (DbCacheable.DbCreator<T>) f.get(null);
		} catch (IllegalAccessException e) {
			LogUtil.e("AbstractDbCacheManager", "Class not found when access: " + name + ", e: " + e);
			throw new BadCacheDataException("IllegalAccessException when access: " + name);
		} catch (ClassCastException e) {
			throw new BadCacheDataException(
					"DbCacheable protocol requires a DbCacheable.DBCreator object called " + " CREATOR on class " + name);
		} catch (NoSuchFieldException e) {
			throw new BadCacheDataException(
					"DbCacheable protocol requires a DbCacheable.DBCreator object called " + " CacheData on class " + name);
		}
		if (creator == null) {
			throw new BadCacheDataException(
					"DbCacheable protocol requires a DbCacheable.DBCreator object called " + " CREATOR on class " + name);
		}
		this.creator = creator;
		DbCacheable.ColumnInfo[] infos = creator.structure();
		// Null column entries are skipped. A structure left empty is rejected, because the CREATE
		// statement would hold only _id.
		if (infos != null) {
			for (DbCacheable.ColumnInfo info : infos) {
				if (info != null) {
					structures.add(info);
				}
			}
		}
		if (structures.size() == 0) {
			throw new BadCacheDataException(
					"DbCacheable protocol requires a valid DbCacheable.Structure from " +
					"DbCacheable.DBCreator object called " + " CREATOR on class " + name);
		}
	}
	
	/**
	 * 转换为插入器使用的升级类型
	 */
	private static int convertUpgradeType(int type) {
		// Maps the caller's codes onto the inserter's codes. Unknown values are treated like 3 and
		// map to 5.
		switch (type) {
		case 3:
			return 5;
		case 4:
			return 4;
		case 5:
			return 2;
		case 6:
			return 3;
		case 7:
			return 1;
		case 0:
			return 0;
		default:
			return 5;
		}
	}
	
	/**
	 * 检查表是否存在
	 */
	private static boolean tableExists(SQLiteDatabase db, String tableName) {
		if (tableName == null || db == null || !db.isOpen()) {
			LogUtil.e("AbstractDbCacheManager", "tableName: " + tableName + ", db: " + db);
			return false;
		}
		// COUNT(*) always yields one row, so moveToFirst failing is only a defensive path.
		Cursor cursor = db.rawQuery(
				"SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
				new String[] { "table", tableName });
		if (!cursor.moveToFirst()) {
			cursor.close();
			return false;
		}
		int count = cursor.getInt(0);
		cursor.close();
		return count > 0;
	}

	private void checkTableVersion() {
		boolean needDrop = false;
		// The version table itself is never version-checked. tableCreated is cleared so
		// createTable still issues its CREATE.
		boolean isVersionTable = tableName.equals("TABLE_VERSION");
		if(isVersionTable){
			LogUtil.d("AbstractDbCacheManager", "checkTableVersion, table is version table, ignore check");
			tableCreated = false;
			return;
		}
		
		int currTableVerCode = creator.version();
		// uid must parse as a decimal long here, or construction throws NumberFormatException.
		int preTableVerCode = DbCacheVersionTable.getInstance().getVersion(Long.parseLong(mUid), tableName);
		LogUtil.d("AbstractDbCacheManager", "checkTableVersion, table name：" + tableName + ", preTableVerCode: " + preTableVerCode + ", currTableVerCode: " + currTableVerCode);   
		
		if(preTableVerCode == -1 || preTableVerCode != currTableVerCode){
			SQLiteDatabase db = getDatabase();
			if(db != null){
				// needDrop is true only when preserveTable is false and tableExists returns false.
				needDrop = (preserveTable ? false : tableExists(db, tableName)) ? false : true;
				if(needDrop){
					boolean result = false;
					try{
						dropTable(db); 
						result = true;
					}
					catch(SQLiteFullException e){
						LogUtil.e("AbstractDbCacheManager", "Exception occurred while delete table", e);
						// A full disk is also forwarded to the exception listener, on top of being
						// logged.
						DbCacheExceptionHandler.getInstance().notifyDropTable(e);
						result = false;
					}
					catch(Exception e){
						LogUtil.e("AbstractDbCacheManager", "Exception occurred while delete table", e);
						result = false;
					}
					
					// The stored version is updated only after a successful drop. If the drop
					// fails, the old version is kept and the check repeats on the next
					// construction.
					if(result){
						DbCacheVersionTable.getInstance().setVersion(Long.parseLong(mUid), tableName, currTableVerCode);
					}
					else{
						LogUtil.e("AbstractDbCacheManager", "drop table is failed, will not update version table.");
					}
				}
			}
			else{
				LogUtil.e("AbstractDbCacheManager", "db is null.");
			}
		}
	}
	
	/**
	 * IF NOT EXISTS makes repeating the statement harmless. A failure is wrapped as a
	 * DbCacheSQLiteException, which the handler answers with a tip rather than a rethrow.
	 */
	private void createTable(SQLiteDatabase db) {
		if(!tableCreated){
			try {
				String create = buildCreateSql();
				db.execSQL(create);
				tableCreated = true;
			} catch (Throwable e) {
				reportError("fail to create table " + tableName,
						new SQLiteCantCreateTableException("cannot create table " + tableName, e));
			}
		}
	}
	
	private void dropTable(SQLiteDatabase db) {
		LogUtil.d("AbstractDbCacheManager", "deleteTable begin. " + db.getPath());
		
		String drop = buildDropSql();
		db.execSQL(drop);
		tableCreated = false;
	}

	/**
	 * Returns null after close, and every caller checks for that.
	 */
	protected final SQLiteDatabase getDatabase() {
		if(isClosed()){
			LogUtil.d("AbstractDbCacheManager", "getSQLiteDataBase:isClosed");
			return null;
		}
		return databaseHelper.getWritableDatabase();
	}

	/**
	 * For example, columns (name, TEXT) and (age, INTEGER) give "CREATE TABLE IF NOT EXISTS t (_id
	 * INTEGER PRIMARY KEY,name TEXT,age INTEGER)". An entry with an empty type yields "name " with
	 * no type.
	 */
	private String buildCreateSql() {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS " + tableName + " (");
		sb.append("_id INTEGER PRIMARY KEY");
		for (DbCacheable.ColumnInfo info : structures) {
			String column = info.getName();
			String columnType = info.getType();
			if (isEmpty(column) && isEmpty(columnType)) {
				continue;
			}
			sb.append(',');
			if (!isEmpty(column)) {
				sb.append(column);
				sb.append(' ');
			}
			if (!isEmpty(columnType)) {
				sb.append(columnType);
			}
		}
		sb.append(')');
		return sb.toString();
	}

	private String buildDropSql(){
		StringBuilder sb = new StringBuilder();
		sb.append("DROP TABLE IF EXISTS " + tableName);
		return sb.toString();
	}
	
	private static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Anything handle rethrows is swallowed here, so errors reported through this method never
	 * reach callers.
	 */
	private static void reportError(String msg, Throwable error) {
		LogUtil.i("AbstractDbCacheManager", msg, error);
		try {
			DbCacheExceptionHandler.getInstance().handle(error);
		} catch (Throwable e) {
		}
	}

	private static class SQLiteCantCreateTableException extends
			DbCacheSQLiteException {
		public SQLiteCantCreateTableException(String error, Throwable t) {
			super(error, t);
		}
	}

	private static class BadCacheDataException extends AndroidRuntimeException {
		public BadCacheDataException(String error) {
			super(error);
		}
	}
}
