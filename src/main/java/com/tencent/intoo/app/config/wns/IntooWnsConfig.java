package com.tencent.intoo.app.config.wns;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.base.AppContext;
import com.tencent.component.base.intoownsconfig.IntooWnsConfigManager;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.tab.EmojiTextUtil;
import com.tencent.intoo.component.utils.PackageUtil;
import com.tencent.intoo.component.utils.QUAUtil;
import com.tencent.intoo.component.wrap.logupload.ClientInfoHolder;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.karaoke.common.network.WnsConfig;
import com.tencent.wns.client.ClientEventHandler;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Intoo WnsConfig
 * 主要提供AppId, AppBuildNumber, AppQUA, WNSHandler
 *
 */

public class IntooWnsConfig implements WnsConfig {
    private static String buildNumber;
    private static String releaseVersion;
    private static String versionName;
    private static int versionCode;
    private static String qua;
    private static String packageName;
    /**
     * Default channel, used when the APK holds no readable channel id.
     */
    private static String channelId = "SJTX_D";
    /**
     * Never assigned here, so it stays false and initChannelId always reads the channel from the
     * APK.
     */
    private static boolean debuggable;

    private ClientEventHandler wnsObserver = new ClientEventHandler() {
        @Override
        public void onServiceConnected(long l) {
            LogUtil.d("IntooWnsConfig", "onServiceConnected() called with: l = [" + l + "]");
        }

        @Override
        public void onServerStateUpdate(int i, int i1) {
            LogUtil.d("IntooWnsConfig", "onServerStateUpdate() called with: i = [" + i
                    + "], i1 = [" + i1 + "]");
        }

        @Override
        public void onlineStateUpdate() {
            LogUtil.d("IntooWnsConfig", "onlineStateUpdate() called");
        }

        // Each key may be missing; a missing key hands null to the holder setter.
        @Override
        public void onResult(Map<String, String> stringStringMap) {
            if (stringStringMap == null) {
                LogUtil.e("IntooWnsConfig", "get Client Info but map is null");
                return;
            }
            LogUtil.d("IntooWnsConfig", "client Info :: start");
            for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
                LogUtil.d("IntooWnsConfig", entry.getKey() + "\t" + entry.getValue());
            }
            ClientInfoHolder.INSTANCE.setProvince(stringStringMap.get("ClientInfoProv"));
            ClientInfoHolder.INSTANCE.setApn(stringStringMap.get("ClientInfoApn"));
            ClientInfoHolder.INSTANCE.setServerIp(stringStringMap.get("RemoteIpAddress"));
            ClientInfoHolder.INSTANCE.setLocalIp(stringStringMap.get("ClientInfoLocalIp"));
            ClientInfoHolder.INSTANCE.setCarrier(stringStringMap.get("ClientInfoCarrier"));
            ClientInfoHolder.INSTANCE.setCountry(stringStringMap.get("ClientInfoCountry"));
        }

        @Override
        public void onServerLoginFailed(long l, int i, String s) {
            LogUtil.d("IntooWnsConfig", "onServerLoginFailed() called with: l = [" + l + "]," +
                    " i = [" + i + "], s = [" + s + "]");
        }

        @Override
        public void onConfigUpdate(Map<String, byte[]> map) {
            LogUtil.d("IntooWnsConfig", "onConfigUpdate() called with: map = [" + map + "]");
            // Server-pushed config is handed to IntooWnsConfigManager; everything else this
            // observer receives is only logged.
            IntooWnsConfigManager.Companion.getInstance().updateConfig(map);
        }

        @Override
        public void onSuicideTime(int i) {
            LogUtil.d("IntooWnsConfig", "onSuicideTime() called with: i = [" + i + "]");
        }

        @Override
        public void onWnsHeartbeat(int i, long l) {
            LogUtil.d("IntooWnsConfig", "onWnsHeartbeat() called with: i = [" + i + "], l = " +
                    "[" + l + "]");
        }

        @Override
        public void onInternalError(int i, String s) {
            LogUtil.d("IntooWnsConfig", "onInternalError() called with: i = [" + i + "], s " +
                    "" + "= [" + s + "]");
        }

        @Override
        public void onAuthFailed(String s, int i) {
            LogUtil.d("IntooWnsConfig", "onAuthFailed() called with: s = [" + s + "], i = " +
                    "[" + i + "]");
        }

        @Override
        public void onExpVersionLimit(int i, String s, String s1) {
            LogUtil.d("IntooWnsConfig", "onExpVersionLimit() called with: i = [" + i + "], s = " +
                    "[" + s + "], s1 = [" + s1 + "]");
        }

        @Override
        public void onServerLoginSucc(long l, int i) {
            LogUtil.d("IntooWnsConfig", "onServerLoginSucc() called with: l = [" + l + "], i = " +
                    "[" + i + "]");
        }

        @Override
        public void onOtherEvent(Message message) {
            LogUtil.d("IntooWnsConfig", "onOtherEvent() called with: message = [" + message + "]");
        }
    };

    @Override
    public int getAppId() {
        return AppContextHolder.appConfig.getAppId();
    }

    @Override
    @NonNull
    public String getAppBuildNumber() {
        // Null if version parsing in initVersionName failed, despite the @NonNull annotation.
        return buildNumber;
    }

    @Override
    @NonNull
    public String getAppQua() {
        LogUtil.d("IntooWnsConfig", "QUA: " + qua);
        return qua;
    }

    @Override
    @NonNull
    public String getAppReleaseVersion() {
        return releaseVersion;
    }

    @Override
    public String getUid() {
        String uid = LoginManager2.Companion.getLoginManager().getUid();
        // An empty or null uid is reported as "0" to WNS.
        if (TextUtils.isEmpty(uid)) return "0";
        return uid;
    }

    /**
     * Order is required: the package name is needed for the lookups, and initQua reads
     * versionName, buildNumber and channelId, so it must run last.
     */
    public IntooWnsConfig() {
        Context context = AppContext.getApplicationContext();
        packageName = context.getPackageName();
        initVersionCode(context);
        initVersionName(context);
        initChannelId(context);
        initQua();
    }

    private void initQua() {
        qua = "V1_AND_INTOO_" + versionName + "_" + buildNumber + "_" + channelId;
        LogUtil.i("IntooWnsConfig", "QUA = " + qua);

        releaseVersion = "AND_INTOO_" + versionName;
        // Channels starting with "RDM" add the suffix, giving for example "AND_INTOO_2.9.7_RDM".
        if (channelId.startsWith("RDM")) {
            releaseVersion += "_RDM";
        }
    }

    private void initVersionCode(Context context) {
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    private void initVersionName(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            versionName = version.substring(0, version.lastIndexOf('.'));
            buildNumber = version.substring(version.lastIndexOf('.') + 1, version.length());
            LogUtil.d("IntooWnsConfig", "initVersinName() >>> version:" + version +
                    " versionName:" + versionName + " builderNumber:" + buildNumber);
        } catch (Exception e) {
            LogUtil.e("KaraokeConfig get versiongName", e.getMessage(), e);
        }
    }

    private void initChannelId(Context context) {
        LogUtil.i("IntooWnsConfig", "initChannelId");
        if (isDebuggable()) {
            channelId = "RDM_T";
        } else {
            String apkPath = PackageUtil.getApkSourceDir(context, packageName);
            // With no APK path, the existing channelId is kept.
            if (EmojiTextUtil.isNullOrEmpty(apkPath)) {
                return;
            }
            try {
                File apkFile = new File(apkPath);
                String channel = QUAUtil.readQuaString(apkFile);
                // An empty or unreadable channel also leaves the previous value in place.
                if (!EmojiTextUtil.isNullOrEmpty(channel)) {
                    channelId = channel;
                }
            } catch (IOException e) {
                LogUtil.i("IntooWnsConfig", e.toString());
            }
        }
    }

    public boolean isRdmTest() {
        // True only when the QUA ends with the debug channel "RDM_T"; qua must already be built,
        // which the constructor ensures.
        return qua.endsWith("RDM_T");
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public int getAppVersionCode() {
        // Always 1; versionCode, read from the package, is not used here.
        return 1;
    }

    @NonNull
    @Override
    public ClientEventHandler getWnsObserver() {
        return wnsObserver;
    }
}
