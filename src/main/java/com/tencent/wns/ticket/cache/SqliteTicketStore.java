package com.tencent.wns.ticket.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.wns.crypto.TeaCryptor;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.MigrateManager;
import com.tencent.wns.data.UserId;
import com.tencent.base.debug.TraceLevel;
import com.tencent.wns.debug.WnsTracer;

/**
 * Reads tickets and account info from TicketDbHelper's tables; only reads are done here.
 */
public class SqliteTicketStore extends TicketStore {

    private TicketDbHelper dbHelper;

    public SqliteTicketStore(Context context) {
        dbHelper = new TicketDbHelper(context);
    }

    // Returns true when the account is empty or the database is unavailable.
    private boolean checkArgs(String account, Object db) {
        if (db == null || TextUtils.isEmpty(account)) {
            WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "args is null", null);
            return true;
        }
        return false;
    }

    @Override
    public B2Ticket getTicket(String account, int loginType) {
        B2Ticket b2Tickets = null;
        SQLiteDatabase db = dbHelper.getDatabase();
        // The database may be null when it failed to open; the reason is recorded for
        // MigrateManager.
        if (checkArgs(account, db)) {
            MigrateManager.getInstance().errorReason = "db_check_uid_null";
            return b2Tickets;
        }
        Cursor cursor = null;
        try {
            // Only the first matching row is read. Binding the login type as a string still
            // compares it against the INTEGER column under SQLite type affinity.
            cursor = db.rawQuery("select B2_KEY,GTKEY_B2,UID,VERSION,A2Hash from LoginInfo where account=?  and LOGIN_TYPE  =?", new String[]{account, String.valueOf(loginType)});
            if (cursor != null && cursor.moveToNext()) {
                int version = cursor.getInt(3);
                // Rows stored at version 15 or below are not readable
                if (version > 15) {
                    TeaCryptor dec = createCryptor(version, account);
                    b2Tickets = new B2Ticket();
                    byte[] b2key = cursor.getBlob(0);
                    b2key = dec.decrypt(b2key);
                    b2Tickets.setB2Key(b2key);
                    byte[] gtkey = cursor.getBlob(1);
                    gtkey = dec.decrypt(gtkey);
                    b2Tickets.setGtKeyB2(gtkey);
                    byte[] uid = cursor.getBlob(2);
                    uid = dec.decrypt(uid);
                    b2Tickets.setUid(uid);
                    b2Tickets.setA2Hash(cursor.getInt(4));
                    // Long.valueOf throws on a non-numeric account; the catch below records the
                    // error and returns null.
                    b2Tickets.setUin(Long.valueOf(account));
                    b2Tickets.setVersion(version);
                } else {
                    MigrateManager.getInstance().errorReason = "db_check_version_fail_" + version;
                }
            }
        } catch (Exception e) {
            b2Tickets = null;
            MigrateManager.getInstance().errorReason = "db_catch_error_" + e;
            WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "db exception", e);
        } catch (NoSuchMethodError e) {
            MigrateManager.getInstance().errorReason = "db_catch_error_" + e;
            WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "db exception", e);
        } finally {
            closeCursor(cursor);
        }

        return b2Tickets;
    }

    @Override
    public AccountInfo getAccountInfo(String account) {
        SQLiteDatabase db = dbHelper.getDatabase();
        if (checkArgs(account, db)) {
            return null;
        }
        AccountInfo accountInfo = null;
        Cursor cursor = null;
        try {
            // One argument is matched against uid, uin and account, so any of the three
            // identifiers finds the row; the first match wins.
            cursor = db.query("UserInfo", null, "uid=? or uin = ? or account=?", new String[]{account, account, account}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                accountInfo = buildAccountInfo(cursor);
            }
        } catch (Exception e) {
            WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "db exception", e);
        } finally {
            closeCursor(cursor);
        }
        return accountInfo;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                WnsTracer.logStatic(TraceLevel.ERROR, "Ticket/Account", "cursor close err", e);
            }
        }
    }

    private AccountInfo buildAccountInfo(Cursor cursor) {
        AccountInfo accountInfo;

        // Looks columns up by name, so it depends on the full UserInfo column set, including those
        // added by the version 15 upgrade.
        accountInfo = new AccountInfo(cursor.getString(cursor.getColumnIndex("account")), cursor.getString(cursor.getColumnIndex("uin")), cursor.getInt(cursor.getColumnIndex("loginType")), cursor.getLong(cursor.getColumnIndex("longinTime")), cursor.getInt(cursor.getColumnIndex("age")), cursor.getInt(cursor.getColumnIndex("gender")), cursor.getInt(cursor.getColumnIndex("faceId")), cursor.getString(cursor.getColumnIndex("nickName")), cursor.getBlob(cursor.getColumnIndex("sig")), cursor.getBlob(cursor.getColumnIndex("skey")));
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        accountInfo.setUserId(new UserId(uid, accountInfo.getUin()));
        accountInfo.setLocalLoginType(cursor.getInt(cursor.getColumnIndex("local_loginType")));
        long isRegister = cursor.getLong(cursor.getColumnIndex("REGISTER"));
        // Only a stored 1 means true; NULL reads as 0 and so as false.
        accountInfo.setRegistered(isRegister == 1L);
        accountInfo.setCity(cursor.getString(cursor.getColumnIndex("CITY")));
        long ifclosed = cursor.getLong(cursor.getColumnIndex("CLOSED"));
        accountInfo.setClosed(ifclosed == 1L);
        accountInfo.setCountry(cursor.getString(cursor.getColumnIndex("COUNTRY")));
        accountInfo.setLogo(cursor.getString(cursor.getColumnIndex("LOGO")));
        accountInfo.setProvince(cursor.getString(cursor.getColumnIndex("PROVINCE")));
        accountInfo.setOpenId(cursor.getString(cursor.getColumnIndex("OPEN_ID")));
        return accountInfo;
    }

    /**
     * Returns null for version 15 or below, after recording the reason.
     */
    private TeaCryptor createCryptor(int version, String account) {
        TeaCryptor crypt;
        if (version > 15) {
            crypt = new TeaCryptor();
        } else {
            MigrateManager.getInstance().errorReason = "db_check_cryptor_fail_" + version;
            return null;
        }

        return crypt;
    }
}
