package com.tencent.wns.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.tencent.base.AppContext;
import com.tencent.base.os.ServiceThread;
import com.tencent.wns.access.AccessCollector;
import com.tencent.wns.access.AccessRecord;
import com.tencent.wns.auth.AuthManager;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.Const;
import com.tencent.wns.data.OptionStore;
import com.tencent.wns.debug.WnsLogger;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.IWnsService;
import com.tencent.wns.ipc.RemoteResponses;
import com.tencent.wns.ipc.RemoteResponses.CommandRequest;
import com.tencent.wns.ipc.RemoteResponses.LoginRequest;
import com.tencent.wns.ipc.RemoteResponses.LogoutRequest;
import com.tencent.wns.ipc.RemoteResponses.TimedRequest;
import com.tencent.wns.ipc.ResultCallbacks;
import com.tencent.wns.ipc.ResultCallbacks.ActionCallback;
import com.tencent.wns.ipc.ResultCallbacks.QueryCallback;
import com.tencent.wns.ipc.ResultCallbacks.ReplyCallback;
import com.tencent.wns.ipc.ResultCallbacks.ResponseCallback;
import com.tencent.wns.service.WnsGlobal;
import com.tencent.wns.service.WnsNative;
import com.tencent.wns.service.WnsNativeCallback;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

public class WnsServiceHost extends Observable implements ServiceConnection {

    /**
     * 服务停止/启动原因
     */
    private static enum Reason {
        UserCall("用户调用"), Restart("断开后重连"), Disconnect("服务主动断开"), ClientError("发生错误断开"), RemoteDead("服务挂了"), SystemFatal("服务启动失败");
        private String reason;

        Reason(String reason) {
            this.reason = reason;
        }

        @Override
        public String toString() {
            return reason;
        }
    }

    /**
     * Bind IWnsService 成功
     */
    private volatile IWnsService remoteService;
    /**
     * 服务进程号
     */
    private volatile int servicePid = Integer.MIN_VALUE;
    /**
     * 连接服务中
     */
    private volatile boolean connecting = false;
    private volatile Object bindLock = new Object();
    private volatile boolean autoRestart = true;
    private int startCommandFlag;
    private Client client;
    /**
     * 事件通知线程
     */
    private ServiceThread eventNotifier;
    private Handler.Callback eventCallback = new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            if (handleRunModeMessage(msg))
                return false;
            // 通告Observer处理Msg
            setChanged();
            notifyObservers(msg);
            return false;
        }
    };

    protected boolean handleRunModeMessage(Message msg) {
        if (msg.what == Const.Event.RUNTIME_CHANGED) {
            WnsNative.nativePostNotification("runmode", WnsNativeCallback.runModeToNative(WnsGlobal.RuntimeState.values()[msg.arg1]));
            return true;
        }
        return false;
    }

    /**
     * 服务请求线程
     */
    private ServiceThread serviceInvoker;
    private Handler.Callback invokerCallback = new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            return false;
        }
    };

    /**
     * 请求超时线程
     */
    protected ServiceThread timeoutMonitor;
    private Handler.Callback timeoutCallback = new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            return false;
        }
    };

    /**
     * 服务连接线程
     */
    private ServiceThread serviceWorker;
    private Handler.Callback workerCallback = new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            return false;
        }
    };

    /**
     * 等待请求
     */
    private HashSet<RemoteCall> pendingCalls;
    /**
     * 重启计数器
     */
    private volatile int restartCount = 0;
    private String debugServerIp = null;
    protected Boolean backgroundIdle = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public WnsServiceHost(Client client) {
        super();
        setClient(client);
        // 初始化事件分发线程
        eventNotifier = new ServiceThread("Wns.Event.Notifier", true, Process.THREAD_PRIORITY_BACKGROUND, eventCallback);
        serviceInvoker = new ServiceThread("Wns.Service.Invoker", true, Process.THREAD_PRIORITY_DEFAULT, invokerCallback);
        timeoutMonitor = new ServiceThread("Wns.Timeout.Monitor", true, Process.THREAD_PRIORITY_DEFAULT, timeoutCallback);
        serviceWorker = new ServiceThread("Wns.Service.Worker", true, Process.THREAD_PRIORITY_DEFAULT, workerCallback);
        pendingCalls = new HashSet<RemoteCall>();
    }

    /**
     * 通过startService()预先启动服务
     */
    private void startWnsService() {
        try {
            Intent intent = new Intent();
            ClientLog.verbose("WnsClient", "Service Prepared Flag = " + intent.getFlags());

            intent.putExtra("onStartCommandReturn", startCommandFlag);
            intent.setComponent(new ComponentName(AppContext.getContext(), "com.tencent.wns.service.WnsMain"));
            ComponentName componentName = AppContext.startService(intent);
            ClientLog.verbose("WnsClient", "Service Prepared as <" + componentName + "> with flag = " + intent.getFlags());
            ClientLog.info("WnsClient", "Service prepared by startService(), and componentName is " + componentName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Service启动的回掉接口
     */
    public static interface OnServiceStartListener {
        
        public void onServiceStarted(ServiceStartResult result);
    }

    public static enum ServiceStartResult {

        Success,
        
        SystemError,
        
        NativeDownloadFailed,
        
        NativeUnzipFailed,
        
        NativeLoadFailed,
    };

    public boolean startService2(OnServiceStartListener listener) {
        return startServiceWithListener(true, listener);
    }

    /**
     * 启动并绑定Service，结果通过listener通知
     */
    public boolean startServiceWithListener(boolean bind, final OnServiceStartListener listener) {
        boolean result = false;
        try {
            result = startAndBindService(Reason.UserCall);
        } catch (Exception e) {
            ClientLog.error("WnsClient", "startService(Reason.Restart) exception  :" + e.getMessage());
            result = false;
        }

        if (listener != null) {
            listener.onServiceStarted(result ? ServiceStartResult.Success : ServiceStartResult.SystemError);
        }
        return result;
    }

    /**
     * 禁止Wns服务存活，并做一些扫尾工作。（如果kill为true，则直接kill服务进程）
     */
    public void stopServiceByUser(boolean clearMeta, boolean kill) {
        WnsLogger.debug("WnsClient", "Stop Service By User [ Logout = " + clearMeta + ", Kill = " + kill + " ]");

        if (clearMeta) {
            LogoutRequest logoutRequest = new LogoutRequest(-1L, null, true, true);
            if (pingService()) {
                try {
                    remoteService.invoke(6, logoutRequest.toBundle(), null);
                } catch (RemoteException e) {
                }
            }
        }
        //重要！一定要放在unbindService()的前面！
        autoRestart = false;
        stopAndUnbind(Reason.UserCall);

        if (kill) {
            killService();
        }
    }

    private boolean startAndBindService(Reason reason) {
        synchronized (this) {
            ClientLog.warn("WnsClient", "Service START for " + reason);
            // While a bind is in flight a second start returns true without binding again, so
            // callers wait on bindLock instead of issuing a duplicate bindService().
            if (connecting) {
                ClientLog.warn("WnsClient", "I'm Connecting now, Take it Easy, Man?");
                return true;
            }
            autoRestart = true;

            startWnsService();
            Intent i = new Intent();
            i.setComponent(new ComponentName(AppContext.getContext(), "com.tencent.wns.service.WnsMain"));
            boolean ok = AppContext.bindService(i, this, Context.BIND_AUTO_CREATE);
            if (!ok) {
                ClientLog.info("WnsClient", "bindService() first time failed!!");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                ok = AppContext.bindService(i, this, Context.BIND_AUTO_CREATE);
                if (!ok) {
                    ClientLog.info("WnsClient", "bindService() second time failed too!!");
                    // After two failed binds the binding is torn down, and 200 ms later
                    // onServiceConnected() is called with a null binder; the connected handler
                    // then fails and notifies bindLock waiters, so getRemoteService() stops
                    // waiting instead of sleeping the full 20 s.
                    stopAndUnbind(Reason.SystemFatal);

                    Handler main = new Handler(AppContext.getMainLooper());
                    main.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            ClientLog.info("WnsClient", "bindService() twice failed , then inform the client by called onServiceConnected()");
                            onServiceConnected(new ComponentName(AppContext.getContext(), "com.tencent.wns.service.WnsMain"), null);
                        }
                    }, 200);                                        
                    return false;
                }
            }
            
            ClientLog.info("WnsClient", "bindService() success!!");
            
            // ok is always true at this point, because the failure path above has already
            // returned; connecting stays true until handleServiceConnected() or
            // unbindAndStopService() clears it.
            if (ok) {
                connecting = true;
            }
            return ok;
        }
    }

    public void killService() {
        ClientLog.error("WnsClient", "Service[" + servicePid + "] will be Terminated");
        Process.killProcess(servicePid);
    }

    public void onServiceConnected(final ComponentName name, final IBinder service) {
        serviceWorker.getHandler().post(new Runnable() {
            @Override
            public void run() {
                handleServiceConnected(name, service);
            }
        });
    }

    /**
     * Runs on the worker thread. Order matters: the binder is pinged, the client info and notifier
     * are sent, and only then is the field published, so callers never see a service that has no
     * client registered. bindLock is notified on every path, including failure, so waiters in
     * getRemoteService() wake up.
     */
    private void handleServiceConnected(ComponentName name, IBinder service) {

        synchronized (this) {

            try {
                ClientLog.error("WnsClient", "onServiceConnected, service=" + service);
                if (connecting) {
                    connecting = false;
                }
                IWnsService remoteService = IWnsService.Stub.asInterface(service);
                if (!remoteService.ping()) {
                    ClientLog.warn("WnsClient", "ping failed");

                    stopAndUnbind(Reason.ClientError);
                    return;
                }

                Bundle request = new Bundle();
                request.putParcelable("ipc.client.info", getClient());
                request.putParcelable("ipc.client.notifier", eventNotifier.getNotifier());
                // Integer.MIN_VALUE from setClientInfo() means the service rejected the client; it
                // is also the initial servicePid, so killService() before a successful bind passes
                // that value to killProcess().
                servicePid = remoteService.setClientInfo(request);
                // The field is assigned before the MIN_VALUE check, but stopAndUnbind() below
                // resets it to null on rejection.
                this.remoteService = remoteService;

                if (servicePid == Integer.MIN_VALUE) {
                    stopAndUnbind(Reason.ClientError);
                    return;
                }

                if (debugServerIp != null) {
                    ClientLog.info("WnsClient", "Set Debug Server => " + debugServerIp);
                    this.remoteService.setExtraParams("wns.debug.ip", debugServerIp);
                }

                if (backgroundIdle != null) {
                    ClientLog.info("WnsClient", "Set background => " + backgroundIdle);
                    // Goes through setExtraParams(), which posts to the invoker thread; it is not
                    // called directly on this binder.
                    this.setExtraParams("idle.timespan", String.valueOf(backgroundIdle));
                }

            } catch (Exception r) {
                stopAndUnbind(Reason.ClientError);
            }

            if (remoteService != null) {
                ClientLog.error("WnsClient", "onServiceConnected got a binder");
            }

            synchronized (bindLock) {
                bindLock.notifyAll();
            }
        }
    }

    /**
     * 停止Service并且unbindService()
     */
    private void stopAndUnbind(Reason reason) {
        synchronized (this) {
            try {
                ClientLog.warn("WnsClient", "Service STOP for " + reason);
                unbindAndStopService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void unbindAndStopService() {
        ClientLog.warn("WnsClient", "stopAndUnbindService now");
        connecting = false;
        try {
            AppContext.unbindService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Intent stopIntent = new Intent();
            stopIntent.setComponent(new ComponentName(AppContext.getContext(), "com.tencent.wns.service.WnsMain"));
            AppContext.stopService(stopIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteService = null;
    }

    public void onServiceDisconnected(final ComponentName name) {
        serviceWorker.getHandler().post(new Runnable() {

            @Override
            public void run() {
                handleServiceDisconnected(name);
            }
        });
    }

    private void handleServiceDisconnected(ComponentName name) {

        synchronized (this) {
            restartCount++;

            stopAndUnbind(Reason.Disconnect);

            if (autoRestart) {
                // Posted at the front of the timeout queue so the pending calls fail before any
                // individual timeout fires, and the 500 ms sleep runs off the worker thread.
                timeoutMonitor.getHandler().postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        // Pending calls whose invoke() has already returned (runnable is true) are
                        // failed with code 528 before reconnecting, because their replies were
                        // bound to the dead service and will never arrive.
                        timeoutPendingCalls();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e1) {
                        }
                        // Restarts stop after three disconnects in a row; restartCount is
                        // incremented on every disconnect and reset to 0 only when a RemoteCall
                        // executes, so sending a request re-enables automatic restart.
                        if (restartCount < 3) {
                            try {
                                startAndBindService(Reason.Restart);
                            } catch (Exception e) {
                                ClientLog.error("WnsClient", "startService(Reason.Restart) exception  :" + e.getMessage());
                            }
                        }
                    }
                });
            }

        }
    }

    public boolean isServiceBound() {
        return remoteService != null;
    }

    public boolean pingService() {
        try {
            return isServiceBound() && remoteService.ping();
        } catch (Exception e) {
            ClientLog.error("WnsClient", "Remote Service is Dead");
        }
        return false;
    }

    /**
     * 获取远程服务接口
     *
     * @return
     */
    private long bindWaitMin = 20000L;
    private long bindWaitMax = 120000L;

    /**
     * Blocks the caller until bound, so it must not run on the main thread; the RemoteAction paths
     * call it from the invoker thread. The loop makes at most 100 attempts. Each attempt waits up
     * to 20 s on bindLock, or 1 s if startAndBindService() returned false, or 5 s after an
     * exception.
     */
    public IWnsService getRemoteService() {
        if (remoteService == null) {
            long bindTimeMin = bindWaitMin;

            long startTime = System.currentTimeMillis();

            // The new limits read from OptionStore apply from the next call on; this call uses the
            // previous bindWaitMin that was copied into bindTimeMin.
            bindWaitMin = OptionStore.getLong("BindWaitTimeMin", 20000);
            bindWaitMax = OptionStore.getLong("BindWaitTimeMax", 2 * 60000);

            long accountId = 10000L;
            boolean needWait = false;

            int nCount = 0;
            long maxFailTime = bindTimeMin;
            while (remoteService == null && nCount < 100) {
                nCount++;
                try {
                    if (needWait) {
                        // maxFailTime is the budget for the current round, spent in 20 s steps.
                        // With bindTimeMin = 20000 one failed wait uses it up. Each new round adds
                        // 20 s, giving 40 s, then 60 s, and so on, with the service fully unbound
                        // between rounds. The loop gives up only once bindTimeMin has reached
                        // bindWaitMax; with the defaults that is 120 s.
                        maxFailTime -= 20000L;

                        if (maxFailTime <= 0) {
                            //如果已超过最大等待时间，并且每次等待时间已经超过最大超时间，则会上报被MM
                            //否则继续尝试连接服务
                            if (bindTimeMin >= bindWaitMax && bindWaitMax >= bindWaitMin) {
                                ClientLog.warn("WnsClient", "wns start service fail !! wait monitor to notify user");
                                stopAndUnbind(Reason.SystemFatal);

                                break; // 该退出了
                            } else {
                                ClientLog.warn("WnsClient", "stop and unbind service ,wait time = " + bindTimeMin);
                                unbindAndStopService();
                                bindTimeMin += 20000;//每次循环增加20秒
                                maxFailTime = bindTimeMin;
                            }
                        }
                    }

                    needWait = startAndBindService(Reason.Restart);
                    if (needWait) {
                        synchronized (bindLock) {
                            try {
                                if (remoteService == null) {
                                    bindLock.wait(20000);
                                }
                            } catch (InterruptedException e) {
                            }
                        }
                    } else {
                        SystemClock.sleep(1000);
                    }
                } catch (Exception e) {
                    ClientLog.error("WnsClient", "startService(Reason.Restart) exception  :" + e.getMessage());
                    SystemClock.sleep(5000);
                }

            }

            long endTime = System.currentTimeMillis();

            // When several accounts are logged in, the last entry in map order is reported; 10000
            // is used when none are known or the service is still unbound.
            Map<Long, String> uinAccounts = this.getLoginedAccounts();
            if (uinAccounts != null) {
                for (Map.Entry<Long, String> entry : uinAccounts.entrySet()) {
                    accountId = entry.getKey();
                }
            }

            // The record is sent on every slow-path call, including a successful bind, and then
            // errCode is 0. 603 means the bind failed in the foreground (backgroundIdle is false);
            // 602 means it failed in the background or the state is unknown (null).
            AccessRecord record = AccessCollector.getInstance().obtainRecord();
            record.put(4, accountId);
            record.put(0, "wns.bind.fail");
            record.put(5, (endTime - startTime));

            int errCode = 0;
            if (remoteService == null && backgroundIdle != null && !backgroundIdle.booleanValue())
                errCode = 603; //前台才会上报该错误码

            if (remoteService == null && (backgroundIdle == null || backgroundIdle.booleanValue()))
                errCode = 602; //后台上报该错误码

            record.put(2, errCode);
            AccessCollector.getInstance().report(record);

            ClientLog.info("WnsClient", "wns.bind.fail report to mm , errCode = " + errCode);
        }
        return remoteService;
    }

    /**
     * Service请求Action
     *
     * @param action
     */
    protected void postToInvoker(Runnable action) {
        serviceInvoker.getHandler().post(action);
    }

    /**
     * 远程服务请求
     */
    protected abstract class RemoteAction implements Runnable {

        public abstract void invokeRemote() throws RemoteException;

        @Override
        public void run() {
            try {
                invokeRemote();
            } catch (DeadObjectException r) {
                stopAndUnbind(Reason.RemoteDead);
                // On DeadObjectException the binding is torn down and run() calls itself again, so
                // invokeRemote() is retried after getRemoteService() rebinds; there is no retry
                // limit here, so the recursion ends only when a call succeeds, a non-dead
                // RemoteException is thrown, or getRemoteService() returns null.
                run();
            } catch (RemoteException r) {
                ClientLog.error("WnsClient", "Remote Code Exception : ", r);
            }
        }
    }

    /**
     * 添加请求到等待队列
     *
     * @param call
     */
    private void addPendingCall(RemoteCall call) {

        // A timeout of 1 ms or less means no timeout message is scheduled; the call then ends only
        // by reply, abort, or a reconnect sweep. The call object itself is both the Runnable and
        // the token, so removeCallbacks(call, call) removes exactly this call's timeout.
        if (call.getTimeout() > 1) {
            timeoutMonitor.getHandler().postAtTime(call, call, SystemClock.uptimeMillis() + call.getTimeout());
        }
        synchronized (pendingCalls) {
            pendingCalls.add(call);
        }
    }

    /**
     * 从等待队列移除请求
     *
     * @param call
     */
    private void removePendingCall(RemoteCall call) {

        synchronized (pendingCalls) {
            timeoutMonitor.getHandler().removeCallbacks(call, call);
            pendingCalls.remove(call);
            // Request and callback are released only once the call is finished, so a call that is
            // removed but still live keeps both.
            call.releaseResult();
        }
    }

    /**
     * 清除等待的请求
     */
    private void cancelAllPendingCalls() {
        Set<RemoteCall> allCalls;
        synchronized (pendingCalls) {
            // The set is copied and cleared under the lock, but the calls are aborted outside it,
            // because abortCall() reaches removePendingCall(), which locks pendingCalls again.
            allCalls = new HashSet<RemoteCall>(pendingCalls);
            pendingCalls.clear();
        }
        if (allCalls != null) {
            for (RemoteCall call : allCalls) {
                timeoutMonitor.getHandler().removeCallbacks(call, call);
                call.abortCall();
            }
        }
    }

    /**
     * 超时未收到结果的请求统一失败
     */
    private void timeoutPendingCalls() {
        Set<RemoteCall> tempCall;
        synchronized (pendingCalls) {
            tempCall = new HashSet<RemoteCall>();
            Iterator<RemoteCall> iterator = pendingCalls.iterator();
            while (iterator.hasNext()) {
                RemoteCall next = iterator.next();
                // A call counts as runnable only once remoteService.invoke() has returned. Calls
                // still waiting to be sent are left in the set, so they can be retried against the
                // new binding.
                if (next.isRunnable()) {
                    tempCall.add(next);
                    iterator.remove();
                }
            }
        }
        if (tempCall != null) {
            for (RemoteCall call : tempCall) {
                timeoutMonitor.getHandler().removeCallbacks(call, call);
                call.run();
            }
        }
    }

    public void sendRequest(CommandRequest request, QueryCallback callback) {
        RemoteCall remoteCall = new RemoteCall(1, request, callback);
        remoteCall.execute();
    }

    public void sendRequest(LoginRequest request, ActionCallback callback) {
        sendUpdate(request, callback);
    }

    public void sendRequest(LogoutRequest request, ReplyCallback callback) {
        sendLogout(request, callback);
    }

    public void sendUpdate(LoginRequest request, ActionCallback callback) {
        RemoteCall remoteCall = new RemoteCall(4, request, callback);
        remoteCall.execute();
    }

    public void sendTimedRequest(TimedRequest request, ResponseCallback previewlatest) {
        // The timed request's own timeout is extended by 90 s as a margin for the IPC round trip.
        RemoteCall remoteCall = new RemoteCall(5, request, previewlatest, 90000L + request.getTimeout());
        remoteCall.execute();
    }

    public void sendLogout(LogoutRequest logoutRequest, ReplyCallback callback) {
        ClientLog.warn("WnsClient", "Clear All Pendin' Request For LOGOUT");
        // Every outstanding request is aborted with code 583 before logout, so no reply arrives
        // for a session that is being cleared.
        cancelAllPendingCalls();

        long timeout = logoutRequest.isForced() ? 20000L : 15000L;
        RemoteCall remoteCall = new RemoteCall(6, logoutRequest, callback, timeout);
        remoteCall.execute();
    }

    /**
     * 获取登陆过的帐号列表
     *
     * @return
     */
    public Map<Long, String> getLoginedAccounts() {
        if (isServiceBound()) {
            try {
                return remoteService.getLoginedAccounts();
            } catch (RemoteException e) {
                // Local Dead Service
            } catch (ClassCastException e) {
                ClientLog.error("WnsClient", "Cannot use the Map", e);
            }
        }
        return null;
    }

    /**
     * 从服务端获取授权
     *
     * @param uid
     * @return
     */
    public AccountInfo getAccountInfo(String uid) {
        if (isServiceBound()) {
            try {
                return remoteService.getAccountInfo(uid);
            } catch (RemoteException e) {
                // Local Dead Service
            }
        }
        return AuthManager.getInstance().getAccountInfo(uid);
    }

    public void setAccountInfo(String uid, AccountInfo accountInfo) {
        if (isServiceBound()) {
            try {
                remoteService.setAccountInfo(uid, accountInfo);
            } catch (RemoteException r) {
                // Local Dead Service
            }
        }
    }

    /**
     * 从服务端获取A2授权
     *
     * @param uid
     * @return
     */
    public A2Ticket getA2Ticket(String uid) {
        if (isServiceBound()) {
            try {
                return remoteService.getA2Ticket(uid);
            } catch (RemoteException e) {
                // Local Dead Service
            }
        }
        return AuthManager.getInstance().getA2Ticket(uid);
    }

    public B2Ticket getB2TicketOfUid(long longUid, int options) {
        if (isServiceBound()) {
            try {
                return remoteService.getB2Ticket(longUid);
            } catch (RemoteException e) {
                // Remote Service is dead
            }
        }
        String strUid = Long.toString(longUid);
        return AuthManager.getInstance().getB2Ticket(strUid);
    }

    public B2Ticket getB2TicketOfUidString(String strUid, int options) {
        try {
            long longUid = Long.parseLong(strUid);
            return getB2TicketOfUid(longUid, options);
        } catch (NumberFormatException e) {
            ClientLog.error("WnsClient", "getB2Ticket with invalid uid", e);
        }
        return null;
    }

    public void setPushState(final long id, final boolean enabled) {
        postToInvoker(new RemoteAction() {

            @Override
            public void invokeRemote() throws RemoteException {
                IWnsService remoteService = getRemoteService();
                if (remoteService != null) {
                    remoteService.setPushState(id, enabled);
                }
            }
        });
    }

    /**
     * 设置一些额外的参数
     *
     * @param key
     * @param value
     */
    public void setExtraParams(final String key, final String value) {
        postToInvoker(new RemoteAction() {

            @Override
            public void invokeRemote() throws RemoteException {
                IWnsService remoteService = getRemoteService();
                if (remoteService != null) {
                    remoteService.setExtraParams(key, value);
                }
            }
        });
    }

    protected class RemoteCall extends IRemoteCallback.Stub implements Runnable {

        private RemoteResponses request;
        private ResultCallbacks.BaseCallback callback;
        private Object callbackLock = new Object();
        private int cmd;
        /** 默认150秒超时 **/
        private long timeoutMs = 150 * 1000;
        protected volatile boolean finished = false;
        protected volatile boolean runnable = false;

        public RemoteCall(int cmd, @NonNull RemoteResponses request, ResultCallbacks.BaseCallback callback, long timeout) {
            super();
            setCmd(cmd);
            setRequest(request);
            setCallback(callback);
            setTimeout(timeout);
            setFinished(false);
        }

        public RemoteCall(int cmd, @NonNull RemoteResponses request, ResultCallbacks.BaseCallback callback) {
            this(cmd, request, callback, 150 * 1000);
        }

        /**
         * Clears the references only after finishing, so a late onRemoteCallback() or timeout
         * finds callback null and does nothing.
         */
        protected void releaseResult() {
            if (finished) {
                request = null;
                callback = null;
            }
        }

        public void execute() {
            // Each new request resets the restart budget, so a disconnect after fresh activity may
            // again trigger up to three automatic restarts.
            restartCount = 0; // 重设重启计数器
            addPendingCall(this);
            postToInvoker(new RemoteAction() {

                @Override
                public void invokeRemote() throws RemoteException {

                    if (!isFinished()) {
                        IWnsService remoteService = getRemoteService();
                        if (remoteService != null) {
                            RemoteResponses requestData = getRequest();
                            if (requestData != null) {
                                // runnable is false while the binder call is in progress and true
                                // after it returns. timeoutPendingCalls() relies on this to fail
                                // only the calls the dead service had accepted.
                                setRunnable(false);
                                remoteService.invoke(cmd, requestData.toBundle(), RemoteCall.this);
                                setRunnable(true);
                            }
                        } else {
                            // Inside this anonymous RemoteAction, "this" is the action and not the
                            // RemoteCall, so this removeCallbacks() does not match the timeout
                            // token posted for the call.
                            timeoutMonitor.getHandler().removeCallbacks(this, this);
                            RemoteCall.this.run();
                        }
                    }
                }
            });
        }

        public void onRemoteCallback(Bundle data) throws RemoteException {
            try {
                synchronized (callbackLock) {
                    if (callback != null) {
                        if (!isFinished()) {
                            // The callback's return value decides whether the call is finished.
                            // Returning false keeps the call pending, so several partial replies
                            // can be delivered before the final one.
                            setFinished(callback.onResponse(request, data == null ? new Bundle() : data));
                        }
                    }
                }
            } catch (Exception e) {
                ClientLog.error("Binder", "Remote Exception Protection : ", e);
            }
        }

        public void run() {
            // run() is what the timeout monitor executes, so 528 is the timeout code; 583 marks an
            // abort during logout. Either one is delivered at most once, because a finished call
            // is ignored.
            finishWithCode(528);
        }

        public void abortCall() {
            finishWithCode(583);
        }

        private void finishWithCode(int errorCode) {

            synchronized (callbackLock) {

                if (callback != null) {
                    if (!isFinished()) {
                        if (request != null) {
                            callback.onResultCode(request, errorCode);
                        }
                        setFinished(true);
                    }
                }
            }
        }

        public final RemoteResponses getRequest() {
            return request;
        }

        public final void setRequest(RemoteResponses request) {
            this.request = request;
        }

        public final void setCallback(ResultCallbacks.BaseCallback callback) {
            this.callback = callback;
        }

        public final void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public void setTimeout(long millis) {
            this.timeoutMs = millis;
        }

        public long getTimeout() {
            return this.timeoutMs;
        }

        public boolean isFinished() {
            synchronized (this) {
                return finished;
            }
        }

        public void setFinished(boolean finished) {
            // The early return outside the lock lets two racing setFinished(true) calls both pass;
            // the call is removed from pending only when the state becomes finished.
            if (this.finished == finished) {
                return;
            }
            synchronized (this) {
                this.finished = finished;
            }
            if (finished) {
                removePendingCall(this);
            }
        }

        public boolean isRunnable() {
            return runnable;
        }

        public void setRunnable(boolean runnable) {
            this.runnable = runnable;
        }
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setDebugServer(String ip) {
        this.debugServerIp = ip;
    }

    public boolean setXiaoMiId(final long accountUin, final String xiaoMiId) {
        if (this.isServiceBound()) {
            try {
                return this.remoteService.setXiaoMiId(accountUin, xiaoMiId);
            } catch (RemoteException e) {
                ClientLog.error("WnsClient", "", e);
            }
        }
        return false;
    }

    public boolean setHuaweiId(final long accountUin, final String huaweiId) {
        if (this.isServiceBound()) {
            try {
                return this.remoteService.setHuaweiId(accountUin, huaweiId);
            } catch (RemoteException e) {
                ClientLog.error("WnsClient", "", e);
            }
        }
        return false;
    }

    public boolean setMeizuId(final long accountUin, final String meizuId) {
        if (this.isServiceBound()) {
            try {
                return this.remoteService.setMeizuId(accountUin, meizuId);
            } catch (RemoteException e) {
                ClientLog.error("WnsClient", "", e);
            }
        }
        return false;
    }

    public boolean setOppoId(final long accountUin, final String oppoId) {
        if (this.isServiceBound()) {
            try {
                return this.remoteService.setOppoId(accountUin, oppoId);
            } catch (RemoteException e) {
                ClientLog.error("WnsClient", "", e);
            }
        }
        return false;
    }

    public boolean setVivoId(final long accountUin, final String vivoId) {
        if (this.isServiceBound()) {
            try {
                return this.remoteService.setVivoId(accountUin, vivoId);
            } catch (RemoteException e) {
                ClientLog.error("WnsClient", "", e);
            }
        }
        return false;
    }
}
