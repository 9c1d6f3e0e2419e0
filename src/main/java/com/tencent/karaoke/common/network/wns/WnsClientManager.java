package com.tencent.karaoke.common.network.wns;

import android.support.annotation.NonNull;

import com.tencent.karaoke.common.network.WnsConfig;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.Const;

/**
 * Process-wide holder of the single WNS client; the config must be set exactly before the first
 * getWnsClient call and cannot change afterwards.
 */
public class WnsClientManager {
    private static WnsClientManager instance;
    private static int clientType = 51;

    /**
     * Double-checked lazy init; instance is not volatile, so the second null check inside the lock
     * is what prevents two instances.
     */
    public static WnsClientManager getInstance() {
        if (instance == null) {
            synchronized (WnsClientManager.class) {
                if (instance == null) {
                    instance = new WnsClientManager();
                }
            }
        }
        return instance;
    }

    private com.tencent.wns.client.WnsClient wnsClient;
    private WnsConfig wnsConfig;

    public void setWnsConfig(@NonNull WnsConfig wnsConfig){
        // Once the client exists, a new config would have no effect, so late calls fail loudly
        // instead of being silently ignored.
        if (wnsClient != null){
            throw new IllegalStateException("you can not set wns config after getWnsClient");
        }
        this.wnsConfig = wnsConfig;
    }

    /**
     * 获得WNS客户端实例对象，调用该接口前，必须先调用{@link WnsClientManager#setWnsConfig(WnsConfig)} 设置WNS配置
     */
    public com.tencent.wns.client.WnsClient getWnsClient(){
        // Built once under the instance lock; every later caller gets the same client regardless
        // of config changes.
        if (wnsClient == null){
            synchronized (this){
                if (wnsClient == null){
                    // Throws rather than building a client with no app id or version data.
                    if (wnsConfig == null){
                        throw new IllegalStateException("you must setWnsConfig first");
                    }

                    // 构造Wns Client
                    Client client = new Client();
                    client.setAppId(wnsConfig.getAppId());
                    client.setBuild(wnsConfig.getAppBuildNumber());
                    client.setAppName(wnsConfig.getVersionName());
                    client.setAppType(1);
                    client.setQUA(wnsConfig.getAppQua());
                    client.setSubAppId(clientType);
                    client.setVersion(wnsConfig.getAppReleaseVersion());
                    client.setFlags(wnsConfig.getAppVersionCode());
                    client.setBusinessType(Const.BusinessType.SIMPLE);

                    wnsClient = new com.tencent.wns.client.WnsClient(client);
                }
            }
        }
        return wnsClient;
    }
}
