// Stand-in for the WNS client SDK, whose IPC service and native library are not in the build:
// the client the app's network code sends through. It hands each request to the in-process
// StandInServer instead of a WNS service process, and answers on its own thread as the service
// would.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.UserId;
import com.tencent.wns.ipc.RemoteResponses;
import com.tencent.wns.ipc.ResultCallbacks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import obvirex.GetUidExtraInfo;

public class LocalWnsClient extends Observable {

    public interface OnServiceStartListener {
        void onServiceStarted(ServiceStartResult result);
    }

    public enum ServiceStartResult {
        Success,
        SystemError
    }

    /** Answers a sign-in with the uid the server gave, or an error code. */
    public interface LoginCallback {
        void onLogin(int resultCode, String uid, String errMsg);
    }

    private final Client client;
    private final StandInServer server;
    private final ExecutorService transport = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Wns.StandIn.Transport");
        t.setDaemon(true);
        return t;
    });
    private volatile String serverAddress;
    private volatile boolean powerSaving;

    public LocalWnsClient(Client client) {
        this(client, StandInServer.getInstance());
    }

    public LocalWnsClient(Client client, StandInServer server) {
        this.client = client;
        this.server = server;
    }

    public Client getClient() {
        return client;
    }

    /** The service is in process, so it is always up. */
    public boolean startService(OnServiceStartListener listener) {
        if (listener != null) {
            listener.onServiceStarted(ServiceStartResult.Success);
        }
        return true;
    }

    public void sendTimedRequest(final TimedRequest request, final ResponseCallback callback) {
        transport.execute(() -> {
            TimedResponse response = server.transfer(request.getCommand(), request.getUid(), request.getBusiData());
            if (callback != null) {
                callback.handleResult(request, response);
            }
        });
    }

    /**
     * Signs in by account type as the native library's auth did: 1, 11 and 14 with a WeChat code,
     * 2 anonymously, 3, 9, 10 and 13 with a QQ openId and token; other types get -1.
     */
    public void login(final int accountType, final String id, final String token, final LoginCallback callback) {
        transport.execute(() -> {
            String uid;
            switch (accountType) {
                case 1:
                case 11:
                case 14:
                    uid = server.loginWeChat(id);
                    break;
                case 2:
                    uid = server.loginAnonymous(id);
                    break;
                case 3:
                case 9:
                case 10:
                case 13:
                    uid = server.loginQQ(id, token);
                    break;
                default:
                    uid = null;
            }
            if (callback != null) {
                callback.onLogin(uid == null ? -1 : 0, uid, uid == null ? "unknown account type or bad credentials" : null);
            }
        });
    }

    /**
     * Takes the app's environment filter: the service connects where its current environment
     * points, so the agent applies that environment's addresses to this client.
     */
    public void addFilter(com.tencent.karaoke.common.network.BaseSwitchEnvironmentAgent filter) {
        if (filter != null) {
            filter.switchEnvironment(filter.getCurrentEnvironment());
        }
    }

    /** The address JSON the environment agent chose; null is the production setting. Nothing is dialled. */
    public void setServerAddress(String addressJson, int flag) {
        this.serverAddress = addressJson;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setPowerSaving(boolean enable) {
        this.powerSaving = enable;
    }

    /**
     * Re-opens the link to the service, as after a change of user. The service runs in process and
     * keeps no link to re-open, so there is nothing to do.
     */
    public void refresh(boolean background, boolean force) {
    }

    public void setPushState(long id, boolean enabled) {
        server.setPushEnabled(id, enabled);
    }

    // ---- the account side of the service: auth, login, logout and the tickets it holds ----------

    /** What the service holds for a signed-in user: its account and tickets. */
    private static final class Session {
        final AccountInfo info;
        final A2Ticket a2;
        final B2Ticket b2;

        Session(AccountInfo info, A2Ticket a2, B2Ticket b2) {
            this.info = info;
            this.a2 = a2;
            this.b2 = b2;
        }
    }

    /** Result code of a login whose account the service holds no ticket for, or that is unknown. */
    public static final int RESULT_NO_TICKET = 1;

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<Long, String> loginedAccounts = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** WeChat auth: the one-time code goes to the server, which answers the user it stands for. */
    public void sendCommand(final String code, final ResultCallbacks.QueryCallback callback, final int channel) {
        final RemoteResponses.CommandRequest request = new RemoteResponses.CommandRequest();
        request.setCode(code);
        request.setLoginType(channel);
        login(channel, code, null, (resultCode, uid, errMsg) -> answerAuth(request, code, channel, uid, errMsg, callback));
    }

    /** QQ auth: the openId and its token go to the server. */
    public void sendWithToken(final String openId, String token, long expireTime, final ResultCallbacks.QueryCallback callback) {
        final RemoteResponses.CommandRequest request = new RemoteResponses.CommandRequest();
        request.setOpenId(openId);
        request.setToken(token);
        request.setExpireTime(expireTime);
        request.setLoginType(3);
        login(3, openId, token, (resultCode, uid, errMsg) -> answerAuth(request, openId, 3, uid, errMsg, callback));
    }

    private void answerAuth(RemoteResponses.CommandRequest request, String accountName, int loginType, String uid,
                            String errMsg, ResultCallbacks.QueryCallback callback) {
        RemoteResponses.AuthResultArgs result = new RemoteResponses.AuthResultArgs();
        StandInStore.User user = uid == null ? null : server.getStore().user(Long.parseLong(uid));
        if (user == null) {
            result.setResultCode(-1);
            result.setErrorMessage(errMsg);
        } else {
            AccountInfo info = new AccountInfo();
            info.setAccountName(accountName);
            info.setOpenId(accountName);
            info.setLoginType(loginType);
            info.setUserId(new UserId(uid, user.uid));
            info.setNickName(user.nick);
            info.setGender(user.gender);
            info.setRegistered(true);
            Session session = newSession(uid, info);
            result.setResultCode(0);
            result.setTicket(session.a2);
            result.setAccountInfo(info);
            JceOutputStream out = new JceOutputStream();
            out.setServerEncoding("utf8");
            new GetUidExtraInfo(0, user.intooId).writeTo(out);
            result.setBizBuffer(out.toByteArray());
        }
        if (callback != null) {
            callback.onResponse(request, result.toBundle());
        }
    }

    private Session newSession(String uid, AccountInfo info) {
        Session session = new Session(info, new A2Ticket(randomBytes()), new B2Ticket(randomBytes(), randomBytes()));
        sessions.put(uid, session);
        return session;
    }

    private byte[] randomBytes() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * Logs in the user uid under the account name: the service must hold a ticket for it (from an
     * auth) when checkSig is set, and the server must know the user.
     */
    public void login(final String name, final String uid, boolean loginOnly, final boolean checkSig,
                      final ResultCallbacks.ActionCallback callback, final int loginType) {
        transport.execute(() -> {
            RemoteResponses.LoginRequest request = new RemoteResponses.LoginRequest();
            request.setNameAccount(name);
            request.setUid(uid);
            request.setLoginType(loginType);
            Session session = uid == null ? null : sessions.get(uid);
            StandInStore.User user = uid == null ? null : server.getStore().user(parseUid(uid));
            RemoteResponses.AccountResult result;
            if (user == null || (checkSig && session == null)) {
                result = new RemoteResponses.AccountResult(RESULT_NO_TICKET, null, "no ticket for " + uid);
            } else {
                AccountInfo info = session != null ? session.info : new AccountInfo();
                if (session == null) {
                    info.setAccountName(name);
                    info.setLoginType(loginType);
                    info.setUserId(new UserId(uid, user.uid));
                    info.setRegistered(true);
                    newSession(uid, info);
                }
                loginedAccounts.put(user.uid, name == null ? uid : name);
                result = new RemoteResponses.AccountResult(0, info, null);
            }
            if (callback != null) {
                callback.onResponse(request, result.toBundle());
            }
        });
    }

    /** Logs the account (its uid or account name) out: its tickets are dropped. */
    public void queryStatus(final String id, final boolean tellServer, final ResultCallbacks.ReplyCallback callback) {
        transport.execute(() -> {
            for (Map.Entry<String, Session> e : sessions.entrySet()) {
                if (e.getKey().equals(id) || (id != null && id.equals(e.getValue().info.getAccountName()))) {
                    sessions.remove(e.getKey());
                    loginedAccounts.remove(parseUid(e.getKey()));
                }
            }
            RemoteResponses.LogoutRequest request = new RemoteResponses.LogoutRequest();
            request.setNameAccount(id);
            request.setTellServer(tellServer);
            RemoteResponses.ResultCodeArgs result = new RemoteResponses.ResultCodeArgs();
            result.setResultCode(0);
            if (callback != null) {
                callback.onResponse(request, result.toBundle());
            }
        });
    }

    /** As queryStatus, forced even while the account is busy. */
    public void queryStatusForced(String id, boolean tellServer, ResultCallbacks.ReplyCallback callback) {
        queryStatus(id, tellServer, callback);
    }

    public A2Ticket getA2Ticket(String uid) {
        Session session = uid == null ? null : sessions.get(uid);
        return session == null ? null : session.a2;
    }

    public B2Ticket getB2TicketOfUidString(String uid, int type) {
        Session session = uid == null ? null : sessions.get(uid);
        return session == null ? null : session.b2;
    }

    public AccountInfo getAccountInfo(String uid) {
        Session session = uid == null ? null : sessions.get(uid);
        return session == null ? null : session.info;
    }

    /** Keeps the account's info with its tickets; nothing is kept for a uid without tickets. */
    public void setAccountInfo(String uid, AccountInfo info) {
        Session session = uid == null ? null : sessions.get(uid);
        if (session != null && info != null) {
            sessions.put(uid, new Session(info, session.a2, session.b2));
        }
    }

    /** The logged-in users: uid to account name. */
    public Map<Long, String> getLoginedAccounts() {
        return new HashMap<>(loginedAccounts);
    }

    private static long parseUid(String uid) {
        try {
            return Long.parseLong(uid);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
