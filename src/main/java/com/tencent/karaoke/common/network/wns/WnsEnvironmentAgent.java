package com.tencent.karaoke.common.network.wns;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.common.network.BaseSwitchEnvironmentAgent;

/**
 * Keeps the selected environment and pushes its server addresses into the shared WNS client; the
 * client comes from WnsClientManager, so setWnsConfig must have run before this class is created.
 */
public abstract class WnsEnvironmentAgent extends BaseSwitchEnvironmentAgent {
    public static final EnvironmentConfig workEnvironmentConfig = new EnvironmentConfig(EnvironmentType.WORK_ENVIRONMENT);
    @NonNull
    private EnvironmentConfig currentEnvironment = workEnvironmentConfig;
    @NonNull
    private final com.tencent.wns.client.WnsClient wnsClient = WnsClientManager.getInstance().getWnsClient();

    @Override
    public void switchEnvironment(EnvironmentConfig config) {
        // A null config is ignored, so the current environment and the client's addresses stay
        // unchanged.
        if (config == null) return;
        currentEnvironment = config;
        LogUtil.i("BaseWnsSwitchEnvironmentAgent", "切换环境至" + config.getEnvironmentType());
        // The work environment passes null to the client instead of a built address JSON; every
        // other environment passes the JSON from buildEnvironmentJson.
        if (config.getEnvironmentType() == EnvironmentType.WORK_ENVIRONMENT) {
            wnsClient.setDebugServerAddress(null,0);
        } else{
            // 根据环境配置构建服务器地址，并设置给wns
            wnsClient.setDebugServerAddress(buildEnvironmentJson(config),0);
        }
    }

    @NonNull
    @Override
    public EnvironmentConfig getCurrentEnvironment() {
        return currentEnvironment;
    }

    /**
     * Slot 0 (default) wins over slots 1 (mobile) and 2 (wifi); with slot 0 set, all carriers and
     * wifi share its host and port, and unicom or telecom fall back to the main host when their
     * own is empty.
     */
    private String buildEnvironmentJson(EnvironmentConfig config) {
        String cmccServer = null;
        String unicomServer = null;
        String telecomServer = null;
        String wifi = null;

        // One port is shared by every entry; when both mobile and wifi are given, wifi's port
        // overwrites mobile's because it is read last.
        String port = "8080";

        ServerAddress defaultServerAddr = config.getServerAddress(0);
        ServerAddress wifiServerAddr = config.getServerAddress(2);
        ServerAddress mobileServerAddr = config.getServerAddress(1);

        if (defaultServerAddr != null){
            String host = defaultServerAddr.getHost();
            wifi = host;
            cmccServer = host;
            unicomServer = TextUtils.isEmpty(defaultServerAddr.getUnicomHost()) ? host : defaultServerAddr.getUnicomHost();
            telecomServer = TextUtils.isEmpty(defaultServerAddr.getTelecomHost()) ? host : defaultServerAddr.getTelecomHost();
            port = defaultServerAddr.getPort();
        } else {
            if (mobileServerAddr != null){
                String host = mobileServerAddr.getHost();
                cmccServer = host;
                unicomServer = TextUtils.isEmpty(mobileServerAddr.getUnicomHost()) ? host : mobileServerAddr.getUnicomHost();
                telecomServer = TextUtils.isEmpty(mobileServerAddr.getTelecomHost()) ? host : mobileServerAddr.getTelecomHost();
                port = mobileServerAddr.getPort();
            }

            if (wifiServerAddr != null){
                String host = wifiServerAddr.getHost();
                wifi = host;
                port = wifiServerAddr.getPort();
            }
        }

        // Missing hosts are concatenated as the text "null", e.g. only wifi "h" on port 80 gives
        // "null:80" for each carrier and "h:80" for wifi and default; "default" always repeats the
        // wifi value.
        return "{\"mobile\":{\"cmcc\":\"" + cmccServer + ":" + port +
                "\",\"unicom\":\"" + unicomServer + ":" + port +
                "\",\"telecom\":\"" + telecomServer + ":" + port + "\"}," +
                "\"wifi\":\"" + wifi + ":" + port + "\"," +
                "\"default\":\"" + wifi + ":" + port + "\"}";
    }
}
