package com.tencent.component.cache.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.component.utils.LogUtil;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DbCacheDatabase extends SQLiteOpenHelper implements Sessional
{
    private static final String TAG = "DbCacheDatabase";
    // One helper per database name, shared by all callers and guarded by the class lock in
    // getInstance.
    private static HashMap<String, DbCacheDatabase> instances = new HashMap();

    private final String databaseName;
    private final HashSet<Integer> attachedSessions = new HashSet<Integer>();
    private volatile boolean closeWhenUnattached = true;
    private int mAttachCount = 0;
    private final Context mContext;
    // Creates no tables, so a new database starts empty.
    @Override
    public void onCreate(SQLiteDatabase db)
    {
    }

    private DbCacheDatabase(Context context, String name, final SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
        this.databaseName = name;
        this.mContext = context;
    }

    public static synchronized DbCacheDatabase getInstance(Context context, String name)
    {
        DbCacheDatabase db = instances.get(name);
        if (db == null)
        {
            int version = DbCacheVersion.getVersion(context);
            LogUtil.d(TAG, "version:" + version);
            db = new DbCacheDatabase(context, name, null, version);
            instances.put(name, db);
        }
        return db;
    }

    // On any failure the database file is deleted and opening is retried once. If that also fails,
    // the error is reported and null is returned, so callers must handle null.
    @Override
    public SQLiteDatabase getWritableDatabase()
    {
        SQLiteDatabase database = null;
        synchronized (this)
        {
            try
            {
                database = super.getWritableDatabase();
            } catch (Throwable e)
            {
                LogUtil.d(TAG, "getWritableDatabase：获取数据库exception ", e);
                this.deleteDatabase();
                try
                {
                    database = super.getWritableDatabase();
                } catch (Throwable e1)
                {
                    reportError(e1);
                }
            }
        }
        return database;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        LogUtil.d(TAG, "onUpgrade");
        LogUtil.d(TAG, "oldVersion:" + oldVersion);
        LogUtil.d(TAG, "newVersion:" + newVersion);
        DbCacheDataVersionChangeHandler.getInstance().onDbCacheVersionChange(db, oldVersion, newVersion);
    }

    // Only TABLE_VERSION is dropped, inside a transaction. An SQLException is logged, and the
    // transaction ends without commit.
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        LogUtil.d(TAG, "onDowngrade\noldVersion:" + oldVersion + "\nnewVersion:" + newVersion);
        if (db == null)
        {
            LogUtil.d(TAG, "db == null");
            return;
        }
        try
        {
            db.beginTransaction();
            db.execSQL("DROP TABLE IF EXISTS TABLE_VERSION");
            db.setTransactionSuccessful();
        } catch (SQLException e)
        {
            LogUtil.d(TAG, "", e);
        } finally
        {
            db.endTransaction();
        }
    }

    public void deleteDatabase()
    {
        this.mContext.deleteDatabase(this.databaseName);
        LogUtil.d(TAG, "deleteDatabase：" + this.databaseName);
    }

    // Closes the helper when it is garbage-collected.
    @Override
    protected void finalize() throws Throwable
    {
        close();
        super.finalize();
    }

    // A session id counts once; attaching it again leaves the count unchanged.
    @Override
    public void attach(int sessionId)
    {
        synchronized (this.attachedSessions)
        {
            if (this.attachedSessions.add(sessionId))
            {
                this.mAttachCount++;
            }
        }
    }

    // Only a previously attached id lowers the count. When the last one detaches, the database is
    // closed outside the sessions lock, if closeWhenUnattached is set.
    @Override
    public void detach(int sessionId)
    {
        boolean unattached = false;
        synchronized (this.attachedSessions)
        {
            if (this.attachedSessions.remove(sessionId))
            {
                unattached = --this.mAttachCount == 0;
            }
        }
        if (unattached)
        {
            if (this.closeWhenUnattached)
            {
                close();
            }
        }
    }

    // Errors thrown by the handler are swallowed, so reporting cannot fail the caller.
    private static void reportError(Throwable throwable)
    {
        // 异常，收集
        try
        {
            DbCacheExceptionHandler.getInstance().handle(throwable);
        } catch (Throwable e)
        {
        }
    }
}
