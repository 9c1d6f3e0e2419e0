package com.tencent.karaoke.common.network.wns;

import android.support.annotation.NonNull;

import com.tencent.base.os.Native;
import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.common.network.NetworkEngine;
import com.tencent.karaoke.common.network.WnsConfig;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.client.WnsServiceHost;

import java.util.HashSet;

/**
 * NetworkEngine 内部代理类
 * 负责对WNS客户端的操作
 */
public class WnsNetworkAgent {
    private static WnsNetworkAgent instance = new WnsNetworkAgent();
    private WnsClient wnsClient;
    private volatile boolean wnsStarted = false;
    /**
     * Plain HashSet with no locking, so adds, removes and dispatchPush must not run on different
     * threads at once; duplicates are stored once.
     */
    private HashSet<NetworkEngine.PushListener> pushListeners = new HashSet<>();

    public static WnsNetworkAgent getInstance() {
        return instance;
    }

    /**
     * 启动Wns
     */
    public void start(@NonNull WnsConfig wnsConfig){
        // A native failure during start is only logged; wnsStarted stays at its previous value and
        // the caller gets no signal.
        try {
            startWns2(wnsConfig);
        } catch (Native.NativeException e) {
            LogUtil.e("WnsNetworkAgent", e.getMessage(), e);
        }
    }

    /**
     * Lazily caches the shared client so the other methods work even if start was never called.
     */
    private void ensureWnsClient(){
        if (wnsClient == null) wnsClient = WnsClientManager.getInstance().getWnsClient();
    }

    /**
     * The observer is added before the service starts so no early callbacks are missed; the
     * boolean result is discarded by start.
     */
    private boolean startWns2(@NonNull WnsConfig wnsConfig) {
        LogUtil.i("WnsNetworkAgent", "startWns(): start");
        WnsClient wnsClient = WnsClientManager.getInstance().getWnsClient();
        wnsClient.addObserver(wnsConfig.getWnsObserver());
        return WnsClientManager.getInstance().getWnsClient().startService2(new WnsServiceHost.OnServiceStartListener() {
            @Override
            public void onServiceStarted(WnsServiceHost.ServiceStartResult result) {
                // Any result other than Success marks WNS as not started, including a restart that
                // failed after an earlier success.
                if (result == WnsServiceHost.ServiceStartResult.Success) {
                    // 服务启动成功
                    LogUtil.i("WnsNetworkAgent", "onServiceStarted(): wns启动成功");
                    setWnsStarted(true);
                } else {
                    // 服务启动失败
                    setWnsStarted(false);
                }
            }
        });
    }

    public synchronized void setWnsStarted(boolean started){
        wnsStarted = started;
    }

    public void enablePowerSaving(){
        LogUtil.d("WnsNetworkAgent", "wns switch to powerSavingMode:true");
        ensureWnsClient();
        wnsClient.setIdleMode(true);
    }

    public void disablePowerSaving(){
        LogUtil.d("WnsNetworkAgent", "wns switch to powerSavingMode:false");
        ensureWnsClient();
        wnsClient.setIdleMode(false);
    }

    /**
     * The biz argument is not passed to the client; only id and the enabled flag are.
     */
    public void enablePush(long id, int biz){
        ensureWnsClient();
        wnsClient.setPushState(id,true);
    }

    public void addPushListener(NetworkEngine.PushListener pushListener) {
        ensureWnsClient();
        pushListeners.add(pushListener);
    }

    public void removePushListener(NetworkEngine.PushListener pushListener) {
        ensureWnsClient();
        pushListeners.remove(pushListener);
    }

    /**
     * The raw buffer is handed to every listener unchanged, so a listener that modifies it affects
     * the ones after it.
     */
    public void dispatchPush(long id, byte[] buffer, boolean isFromServer){
        for (NetworkEngine.PushListener pushListener : pushListeners){
            if (pushListener != null){
                pushListener.onPushReceived(id,buffer,isFromServer);
            }
        }
    }

}
