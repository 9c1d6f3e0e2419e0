package com.tencent.wns.data;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.base.data.DataCipher;
import com.tencent.base.util.DateUtil;
import com.tencent.wns.auth.AuthManager;
import com.tencent.wns.ticket.cache.SqliteTicketStore;
import com.tencent.wns.ticket.cache.TicketStore;
import com.tencent.wns.crypto.TeaCryptor;
import com.tencent.wns.debug.WnsTracer;
import com.tencent.wns.service.WnsGlobal;
import com.tencent.wns.service.WnsNative;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One-time moves of old auth data and log files, with each step guarded by a flag in OptionStore.
 */
public class MigrateManager {
    private static MigrateManager instance;
    private static final String[] LOG_SUFFIXES = {".wns.log", ".app.log", ".ksimsdk.log"};
    private TicketStore ticketDb;

    /**
     * The last failure tag from migration. Later steps read it to choose migrateResult, so the
     * order in which it is set matters.
     */
    public volatile String errorReason = "";
    private volatile String lastUid = "";
    private volatile boolean authChecked = false;
    private volatile int migrateResult = 0;
    private byte[] cleanLock = new byte[0];
    private FileFilter logFileFilter =  new FileFilter() {
        // Accepts only names with a known suffix and a positive leading number. For example,
        // "3.wns.log" is accepted, while "0.app.log" and "x.wns.log" are not.
        public boolean accept(final File f) {
            final String name = f.getName();
            boolean valid = false;
            for (final String suffix : LOG_SUFFIXES) {
                if (name.endsWith(suffix)) {
                    valid = true;
                    break;
                }
            }
            if (!valid) return false;

            try {
                final int index = name.indexOf('.');
                final int logBlock = Integer.parseInt(name.substring(0, index));
                return logBlock > 0;
            } catch (Exception ex) {
                Log.e("WnsMigrateManager", "parse log block fail, " + ex);
            }
            return false;
        }
    };
    private byte[] authLock = new byte[0];

    MigrateManager() {
    }

    public static MigrateManager getInstance() {
        if (instance == null) {
            synchronized (MigrateManager.class) {
                if (instance == null) {
                    instance = new MigrateManager();
                }
            }
        }
        return instance;
    }

    // 清理最近7天日志目录中的分块日志，只执行一次
    public void cleanOldLogs() {
        // The flag is set only after all seven folders are handled, so an exception thrown
        // part-way lets the next call retry.
        synchronized (cleanLock) {
            final int cleaned = OptionStore.getInt("Migrate.log.clean", 0);
            if (cleaned == 1)
                return;

            final long days7 = 7L;
            final String parentDir = WnsTracer.getLogDir();
            long time = System.currentTimeMillis();
            // Covers today and the six days before it. Each step goes back 86400000 ms, which is
            // one day.
            for (int i = 0; i < days7; ++i) {
                final String dir = DateUtil.createFormat("yyyy-MM-dd").format(time);
                deleteLogsIn(new File(parentDir, dir));
                time -= 86400000L;
            }
            OptionStore.putInt("Migrate.log.clean", 1).apply();
        }
    }

    private void deleteLogsIn(final File parent) {
        final File[] logs = parent.listFiles(logFileFilter);
        if (logs != null) {
            for (final File f : logs) {
                f.delete();
            }
        }

        final File[] left = parent.listFiles();
        if (left == null || left.length == 0) {
            // Removes the day folder only once it is empty or can no longer be listed.
            parent.delete();
        }
    }

    /**
     * migrateResult: 0 success, 1 no old data, 2 old data unreadable, 3 a ticket lacked b2, 4 no
     * client kept a ticket.
     */
    public void migrateAuth() {
        synchronized (authLock) {
            final int authTrans = OptionStore.getInt("Migrate.auth.trans", 0);
            if (authTrans == 1)
                return;

            // Must run before the merge decision. The merge and its done-flag happen only when the
            // native check returns true, so otherwise the migration repeats on the next call.
            boolean checkFirst = WnsNative.nativeCheckFirst(getAuthCheckPath());
            authChecked = true;
            migrateResult = 0;
            HashMap<String, AuthManager.ClientInfo> clients = readClients();
            if (clients.isEmpty()) {
                // readClients sets this tag when nothing was stored, which counts as a normal
                // empty state rather than an error.
                if ("old_data_empty".equals(errorReason)) {
                    migrateResult = 1;
                } else {
                    migrateResult = 2;
                    setErrorReasonIfEmpty("client_empty");
                }
            } else {
                clients = attachTickets(clients);
                if (clients == null || clients.size() <= 0) {
                    migrateResult = 4;
                    setErrorReasonIfEmpty("db_client_empty");
                } else if ("b2_empty".equals(errorReason)) {
                    migrateResult = 3;
                } else {
                    // A clean run clears any tag left by clients that were skipped while parsing.
                    errorReason = "";
                }
            }

            if (checkFirst) {
                AuthManager.getInstance().mergeClients(clients);
                OptionStore.putInt("Migrate.auth.trans", 1).apply();
            }
        }
    }

    public void setErrorReasonIfEmpty(final String tips) {
        if (TextUtils.isEmpty(errorReason)) {
            errorReason = tips;
        }
    }

    public void initTicketDb() {
        AuthManager.getInstance();
    }

    private String getAuthCheckPath() {
        String authDir = AppContext.getFilesDir() + File.separator + "Auth";
        File authDirFile = new File(authDir);
        if (!authDirFile.exists()) {
            authDirFile.mkdirs();
        }
        return authDir + File.separator + "check_auth_first.dat";
    }

    /**
     * Stored form: a DataCipher-encoded, TEA-encrypted text holding ';'-separated clients. A later
     * client with the same uid replaces the earlier one.
     */
    private HashMap<String, AuthManager.ClientInfo> readClients() {
        final HashMap<String, AuthManager.ClientInfo> clients = new HashMap<String, AuthManager.ClientInfo>();

        final String saved = OptionStore.getString("AuthManager.CLIENTS", "");
        if (saved.isEmpty()) {
            errorReason = "old_data_empty";
            return clients;
        }

        final byte[] encrypted = DataCipher.decode(saved);
        final TeaCryptor crypter = new TeaCryptor(AuthManager.getSaveKey());
        final byte[] secret = crypter.decrypt(encrypted);
        if (secret == null || secret.length == 0) {
            errorReason = "old_data_cryptor_empty";
            return clients;
        }

        final String[] items = new String(secret).split(";");

        for (final String item : items) {
            final AuthManager.ClientInfo client = parseClient(item);
            if (client != null) {
                clients.put(client.uid, client);
            }
        }

        return clients;
    }

    private AuthManager.ClientInfo parseClient(final String str) {
        if (TextUtils.isEmpty(str)) {
            errorReason = "client_str_empty";
            return null;
        }

        // Fields: 0 login type, 1 uid, 3 openId, 4 count#time#time, 5 closed flag, 6 user info
        // when there is no version. The last field is the version when it parses as a number.
        final String[] fields = str.split("\\|");
        if (fields == null || fields.length == 0) {
            errorReason = "client_fied_empty";
            return null;
        }

        String versionCode = fields[fields.length - 1];
        int version = -1;
        try {
            version = Integer.parseInt(versionCode);
        } catch (NumberFormatException e) {
        }

        // A record with no numeric version must have at least 7 fields, so that user info can be
        // read from field 6. Versions above 2 are rejected.
        if (version == -1 && fields.length < 7) {
            errorReason = "versioncode_error_" + fields.length;
            return null;
        }

        if (version > 2) {
            errorReason = "versioncode_error_auth";
            return null;
        }

        try {
            AuthManager.ClientInfo ci = new AuthManager.ClientInfo();
            final int loginTypeInt = Integer.parseInt(fields[0].trim());
            if (!isSupportedLoginType(loginTypeInt)) {
                errorReason = "unsupport_login_type";
                return null;
            }

            ci.loginType = loginTypeInt;

            final String uid = fields[1].trim();
            if (TextUtils.isEmpty(uid)) {
                errorReason = "client_uid_empty";
                return null;
            }
            ci.uid = uid;
            // Kept for diagnostics even if a later field makes this client fail.
            lastUid = uid;
            ci.infoMap.put(2, uid.getBytes());
            ci.infoMap.put(3, uid.getBytes());

            final String openId = fields[3].trim();
            if (TextUtils.isEmpty(openId)) {
                errorReason = "client_openid_empty";
                return null;
            }
            ci.openId = openId;
            ci.infoMap.put(14, openId.getBytes());

            // 格式：次数#时间#时间，保存两个时间之和（秒）
            final String strTokens = fields[4];
            final String[] tokens = strTokens.split("#");
            if (tokens.length < 3) {
                errorReason = "client_refrensh_count_error";
                return null;
            }
            ci.infoMap.put(15, tokens[0].getBytes());
            // Both times are in ms, and their sum is stored in seconds. For example, "5#1000#2000"
            // stores count "5" and "3".
            long updateTime = Long.parseLong(tokens[1]) + Long.parseLong(tokens[2]);
            ci.infoMap.put(17, Long.toString(updateTime / 1000).getBytes());

            final String closedString = fields[5].trim();
            final String closed = closedString.equals("true") ? "1" : "0";
            ci.infoMap.put(18, closed.getBytes());

            if (version == -1) {
                final UserInfoObj userInfo = UserInfoObj.parse(fields[6]);
                if (userInfo != null) {
                    ci.infoMap.put(32, userInfo.getUserId().getBytes());
                    ci.infoMap.put(33, userInfo.getGender().getBytes());
                    ci.infoMap.put(34, userInfo.getCountry().getBytes());
                    ci.infoMap.put(35, userInfo.getProvince().getBytes());
                    ci.infoMap.put(36, userInfo.getCity().getBytes());
                    ci.infoMap.put(37, userInfo.getLogo().getBytes());
                    ci.infoMap.put(38, (userInfo.isClosed() ? "1" : "0").getBytes());
                }
            }

            if (fields.length > 7) {
                final String tokenAt = fields[7];
                final String[] strVatFields = tokenAt.split("#");
                if (strVatFields.length < 3) {
                    errorReason = "client_access_count_error";
                }

                ci.infoMap.put(39, strVatFields[0].getBytes());
                long updateTime2 = Long.parseLong(strVatFields[1]) + Long.parseLong(strVatFields[2]);
                ci.infoMap.put(40, Long.toString(updateTime2 / 1000).getBytes());
            }

            final int appId = WnsGlobal.getClient().getAppId();
            if ((appId == 1000176 || appId == 1000531) && fields.length > 8) {
                final String tokenAt = fields[8];
                final String[] strVatFields = tokenAt.split("#");
                if (strVatFields.length < 3) {
                    errorReason = "client_web_count_error";
                }

                ci.infoMap.put(44, strVatFields[0].getBytes());
                long updateTime2 = Long.parseLong(strVatFields[1]) + Long.parseLong(strVatFields[2]);
                ci.infoMap.put(45, Long.toString(updateTime2 / 1000).getBytes());
            }

            return ci;

        } catch (Exception e) {
            Log.e("WnsMigrateManager", "parse client fail, " + e);
            errorReason = "client_catch_fail" + e;
            return null;
        }
    }

    private HashMap<String, AuthManager.ClientInfo> attachTickets(HashMap<String, AuthManager.ClientInfo> clients) {
        try {
            // Removals are collected and applied after the loop, because removing from the map
            // while iterating its values would throw.
            List<String> removed = new ArrayList<String>();
            final TicketStore db = getTicketDb();
            for (final AuthManager.ClientInfo client : clients.values()) {
                final B2Ticket b2 = db.getTicket(client.uid, client.loginType);
                if (b2 == null) {
                    removed.add(client.uid);
                    continue;
                }

                if (b2.getB2() == null || b2.getB2().length == 0) {
                    errorReason = "b2_empty";
                    removed.add(client.uid);
                } else {
                    client.infoMap.put(29, b2.getB2());
                    client.infoMap.put(30, b2.getB2Gt());

                    final AccountInfo account = db.getAccountInfo(client.openId);
                    if (account != null) {
                        client.infoMap.put(501, Integer.toString(account.getUin()).getBytes());
                        client.infoMap.put(502, Integer.toString(account.getAppId()).getBytes());
                        client.infoMap.put(503, Long.toString(account.getAppId()).getBytes());
                    }

                    // Marks the client as fully migrated with a ticket.
                    client.infoMap.put(1, "1".getBytes());
                }
            }

            for (String uid : removed) {
                clients.remove(uid);
            }
            // Drops the store reference so that a later call opens a fresh one.
            ticketDb = null;
        } catch (Exception ex) {
            Log.e("WnsMigrateManager", "insert db info fail, " + ex);
            errorReason = "insert_catch_" + ex;
            // On any failure no partial clients are returned, so migrateAuth reports result 4.
            clients.clear();
        }

        return clients;
    }

    private TicketStore getTicketDb() {
        if (ticketDb == null) {
            ticketDb = new SqliteTicketStore(AppContext.getContext());
        }
        return ticketDb;
    }

    private boolean isSupportedLoginType(final int type) {
        switch (type) {
            case 1:
            case 3:
            case 9:
            case 10:
            case 11:
                return true;
        }
        return false;
    }

}
