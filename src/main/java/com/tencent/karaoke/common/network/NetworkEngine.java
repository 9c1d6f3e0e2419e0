package com.tencent.karaoke.common.network;

import android.support.annotation.NonNull;

import com.tencent.karaoke.common.network.wns.WnsAccessReporter;
import com.tencent.karaoke.common.network.wns.WnsNetworkAgent;

/**
 * 管理网络接口，不与业务相关
 */
public class NetworkEngine {

    /**
     * 转发器，负责网络请求的传递与回调
     */
    private final TransferAgent transferAgent;
    private final WnsAccessReporter wnsDispatcher = new WnsAccessReporter();
    private BaseSwitchEnvironmentAgent environmentAgent;

    /**
     * WNS 网络代理
     */
    private WnsNetworkAgent wnsManager = WnsNetworkAgent.getInstance();

    /**
     * init() runs inside the constructor, so the environment agent must be usable before the
     * engine exists.
     */
    public NetworkEngine(@NonNull TransferAgent agent, @NonNull BaseSwitchEnvironmentAgent environmentAgent) {
        this.transferAgent = agent;
        this.environmentAgent = environmentAgent;
        this.environmentAgent.init();
    }


    /**
     * Starts the shared instance returned by WnsNetworkAgent.getInstance with this configuration.
     */
    public void configure(@NonNull WnsConfig config) {
        wnsManager.start(config);
    }


    /**
     * Goes through TransferAgent.send, which by default sends compressed.
     */
    public boolean send(NetworkConstants req) {
        return transferAgent.send(req);
    }

    public boolean sendRequestWithFlag(NetworkConstants req, boolean compressed) {
        return transferAgent.sendRequest(req, compressed);
    }

    /**
     * Replaces any earlier callback; SenderManager installs its own in its constructor.
     */
    public void setCallback(TransferAgentCallback callback) {
        transferAgent.setCallback(callback);
    }

    /**
     * 以下方法转发给 WNS 网络代理
     */

    public void connect() {
        wnsManager.disablePowerSaving();
    }

    public void disconnect() {
        wnsManager.enablePowerSaving();
    }


    /** The app came to the foreground: the WNS link leaves power saving. */
    public void onAppForeground() {
        wnsManager.disablePowerSaving();
    }

    /** The app went to the background: the WNS link saves power. */
    public void onAppBackground() {
        wnsManager.enablePowerSaving();
    }

    public void addPushListener(PushListener listener) {
        wnsManager.addPushListener(listener);
    }

    public void removePushListener(PushListener listener) {
        wnsManager.removePushListener(listener);
    }

    public void sendHeartbeat(long heartbeatId, int checkInterval) {
        wnsManager.enablePush(heartbeatId, checkInterval);
    }


    /**
     * Forwards to the WNS agent unchanged; flags and payload are not interpreted here.
     */
    public void dispatchPush(long cmdFlag, byte[] pushData, boolean encrypted) {
        wnsManager.dispatchPush(cmdFlag, pushData, encrypted);
    }


    public interface PushListener {

        void onPushReceived(long cmdFlag, byte[] data, boolean encrypted);
    }
}
