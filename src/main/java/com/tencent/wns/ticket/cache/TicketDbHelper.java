package com.tencent.wns.ticket.cache;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.base.debug.TraceLevel;
import com.tencent.wns.debug.WnsTracer;

/**
 * Owns the single SQLite file for login tickets, user info, A2 tickets and IP entries, at schema
 * version 17.
 */
public class TicketDbHelper extends SQLiteOpenHelper {

    public static String DATABASE_NAME = "WnsDBHelper";
    private SQLiteDatabase database;

    public TicketDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 17);
    }

    /**
     * Opens the writable database once, with double-checked locking; returns null if opening
     * throws, so callers must handle a null database.
     */
    public SQLiteDatabase getDatabase() {
        if (database == null) {
            synchronized (this) {
                try {

                    if (database == null) {
                        database = getWritableDatabase();
                    }

                } catch (Throwable t) {
                    WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database getWritableDatabase exception", t);
                }
            }
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase) {
        createTables(sqliteDatabase);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Runs createTables on every open as well as on create, so a table dropped or missing in
        // an existing file is recreated without a version bump.
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        if (db == null) {
            return;
        }

        // A read-only handle cannot run CREATE TABLE, so it is neither used nor cached.
        if (db.isReadOnly()) {
            return;
        }

        // Caches the handle the framework passes in, so getDatabase can return it without opening
        // the database again.
        this.database = db;
        createLoginInfoTable(this.database);
        createUserInfoTable(this.database);
        createA2TicketsTable(this.database);
        createIpInfoTable(this.database);
    }

    protected void createLoginInfoTable(SQLiteDatabase sqliteDatabase) {
        if (sqliteDatabase == null) {
            WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database Object is NULL", null);
        } else {
            try {
                // Any new column must be added both here and as an ALTER step in onUpgrade, or
                // upgraded installs will lack it.
                String sql = "CREATE TABLE IF NOT EXISTS LoginInfo(_id INTEGER PRIMARY KEY autoincrement,account TEXT , UID BLOB , B2_KEY BLOB , GTKEY_B2 BLOB , VERSION INTEGER , A2Hash INTEGER , LOGIN_TYPE INTEGER );";
                sqliteDatabase.execSQL(sql);
            } catch (SQLException e) {
                WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database createB2TicketListTable exception", e);
            }
        }
    }

    protected void createUserInfoTable(SQLiteDatabase sqliteDatabase) {
        if (sqliteDatabase == null) {
            WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database Object is NULL", null);
        } else {
            try {
                String sql = "CREATE TABLE IF NOT EXISTS UserInfo(_id INTEGER PRIMARY KEY autoincrement,account TEXT,uin TEXT,loginType INTEGER,age INTEGER,faceId INTEGER,gender INTEGER,sig BLOB,skey BLOB,longinTime INTEGER,nickName TEXT,uid  TEXT, local_loginType  INTEGER,REGISTER INTEGER,CITY TEXT,COUNTRY TEXT,CLOSED INTEGER,LOGO TEXT,PROVINCE TEXT,OPEN_ID TEXT );";
                sqliteDatabase.execSQL(sql);
            } catch (SQLException e) {
                WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database createUserInfoTable exception", e);
            }
        }
    }

    protected void createIpInfoTable(SQLiteDatabase sqliteDatabase) {
        if (sqliteDatabase == null) {
            WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database Object is NULL", null);
        } else {
            try {
                String sql = "CREATE TABLE IF NOT EXISTS IpInfo(_id INTEGER PRIMARY KEY autoincrement,ip BLOB,port INTEGER,type INTEGER,mccmnc INTEGER );";
                sqliteDatabase.execSQL(sql);
            } catch (SQLException e) {
                WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database createIpInfoTable exception", e);
            }
        }
    }

    protected void createA2TicketsTable(SQLiteDatabase sqliteDatabase) {
        if (sqliteDatabase == null) {
            WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database Object is NULL", null);
        } else {
            try {
                String sql = "CREATE TABLE IF NOT EXISTS A2Tickets(_id INTEGER PRIMARY KEY autoincrement,account TEXT,a2 BLOB,skey BLOB,vkey BLOB,openid BLOB,version TEXT,openkey BLOB);";
                sqliteDatabase.execSQL(sql);
            } catch (SQLException e) {
                WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database createA2InfoTable exception", e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) {
        WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Upgrading database from version " + oldVersion + " to " + newVersion, null);
        if (sqliteDatabase == null) {
            WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database Object is NULL", null);
        } else if (oldVersion > newVersion) {
            onDowngrade(sqliteDatabase, newVersion, oldVersion);
            return;
        } else {
            try {
                // Files older than 6 are not migrated; their tables are dropped and rebuilt empty.
                if (oldVersion < 6) {
                    dropAllTables(sqliteDatabase);
                    onCreate(sqliteDatabase);
                } else {
                    if (oldVersion < 7) {
                        sqliteDatabase.execSQL("ALTER TABLE LoginInfo ADD COLUMN VERSION INTEGER(6)");
                    }
                    if (oldVersion < 10) {
                        sqliteDatabase.execSQL("ALTER TABLE LoginInfo ADD COLUMN A2Hash INTEGER");
                    }
                    if (oldVersion < 17) {
                        try {
                            // Earlier files may already carry this column; then the ALTER is skipped.
                            sqliteDatabase.execSQL("ALTER TABLE LoginInfo ADD COLUMN LOGIN_TYPE INTEGER");
                        } catch (SQLException e) {
                            WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database add LOGIN_TYPE exception", e);
                        }
                    }

                    if (oldVersion < 15) {
                        sqliteDatabase.execSQL("ALTER TABLE UserInfo ADD COLUMN REGISTER INTEGER ");

                        sqliteDatabase.execSQL("ALTER TABLE UserInfo ADD COLUMN CITY TEXT ");

                        sqliteDatabase.execSQL("ALTER TABLE UserInfo ADD COLUMN COUNTRY TEXT ");

                        sqliteDatabase.execSQL("ALTER TABLE UserInfo ADD COLUMN CLOSED INTEGER ");

                        sqliteDatabase.execSQL("ALTER TABLE UserInfo ADD COLUMN LOGO TEXT ");

                        sqliteDatabase.execSQL("ALTER TABLE UserInfo ADD COLUMN PROVINCE TEXT ");

                        sqliteDatabase.execSQL("ALTER TABLE UserInfo ADD COLUMN OPEN_ID TEXT ");
                    }

                }
            } catch (SQLException e) {
                WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database Exception : ", e);
                try {
                    // A half-applied migration leaves an unknown schema, so the tables are rebuilt
                    // from scratch.
                    dropAllTables(sqliteDatabase);
                    onCreate(sqliteDatabase);
                } catch (SQLException e1) {
                    WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "WTF...", e1);
                }
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) {
        WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Downgrade database from version " + oldVersion + " to " + newVersion, null);
        if (sqliteDatabase == null) {
            WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database Object is NULL", null);
        } else {
            try {
                // No downgrade path exists; the tables are wiped and recreated at the current
                // layout.
                dropAllTables(sqliteDatabase);
                onCreate(sqliteDatabase);
            } catch (SQLException e) {
                WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database onDowngrade exception", e);
            }
        }
    }

    /**
     * IpInfo is not dropped here, so it survives a rebuild and createTables leaves it as it is.
     */
    private void dropAllTables(SQLiteDatabase sqliteDatabase) {
        if (sqliteDatabase == null) {
            WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database Object is NULL", null);
        } else {
            try {
                // The drops run in one transaction, so a failure leaves either all three tables or
                // none of them removed.
                sqliteDatabase.beginTransaction();
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS UserInfo");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS LoginInfo");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS A2Tickets");
                sqliteDatabase.setTransactionSuccessful();
            } catch (SQLException e) {
                WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "Database deleteAllTable exception", e);
            } finally {
                sqliteDatabase.endTransaction();
            }
        }
    }
}
