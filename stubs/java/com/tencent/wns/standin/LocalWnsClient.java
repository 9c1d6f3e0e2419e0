// Stand-in for the WNS client SDK, whose IPC service and native library are not in the build:
// the client the app's network code sends through. It hands each request to the in-process
// StandInServer instead of a WNS service process, and answers on its own thread as the service
// would.
package com.tencent.wns.standin;

import com.tencent.wns.data.Client;

import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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

    public void setPushState(long id, boolean enabled) {
        server.setPushEnabled(id, enabled);
    }
}
