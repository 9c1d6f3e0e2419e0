package com.tencent.component.utils;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public class DbCountUtils {
    public DbCountUtils() {
    }

    public static long countRows(SQLiteDatabase database, String table, String where, String limit) {
        return countRows(database, table, where, limit, null);
    }

    /**
     * table, where and limit are concatenated into the SQL text; only selectionArgs are bound as
     * parameters. An empty where or limit omits that clause.
     */
    public static long countRows(SQLiteDatabase database, String table, String where, String limit, String[] selectionArgs) {
        String query = "select count(*) from " + table;
        String clauses = "";
        if (!TextUtils.isEmpty(where)) {
            clauses = clauses + " where " + where;
        }

        if (!TextUtils.isEmpty(limit)) {
            // With count(*) a single row comes back, so a limit of 1 or more leaves the count
            // unchanged.
            clauses = clauses + " limit " + limit;
        }

        try {
            return DatabaseUtils.longForQuery(database, query + clauses, selectionArgs);
        } catch (Throwable e) {
            e.printStackTrace();
            // A failed query is reported as zero rows, so it cannot be told apart from an empty
            // table.
            return 0L;
        }
    }
}
