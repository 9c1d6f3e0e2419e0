/*
 * Configures QAPM when the build flag is on. It builds the version string from the WNS config,
 * sets numbered properties, logs the values and begins a scene.
 */
package com.tencent.intoo.app.startup;

import android.app.Application;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.BuildFlags;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.karaoke.common.network.WnsConfig;
import com.tencent.qapmsdk.QAPM;

public class AsyncInitializer {
    /**
     * config must be non-null when the flag is on, because its version name and build number are
     * read straight away.
     */
    public static void init2(Application application, WnsConfig config) {
        // When the build flag is off nothing is configured and no scene is started.
        if (!BuildFlags.apmEnabled) {
            LogUtil.w("APMMonitorInitializer", "init() >>> don't open apm");
            return;
        }

        String versionName = config.getVersionName();
        String appBuildNumber = config.getAppBuildNumber();

        String APP_KEY = "YOUR_QAPM_APP_KEY";
        // Read once, at this call, from LoginManager.
        String userID = LoginManager.instance().getUid();
        String productID = "YOUR_QAPM_PRODUCT_ID";
        // This is the literal text "null", not a null reference.
        String uuId = "null";
        // The version string joins name and build with ".r", so name "1.2.0" and build "345" give
        // "1.2.0.r345".
        int channelID = 4;
        StringBuilder builder = new StringBuilder();
        builder.append(versionName).append(".r").append(appBuildNumber);
        String appVersionAndBuildNum = builder.toString();
        String serverUrl = "sngapm.qq.com";


        // Logs the key, uid, version and uuid before any property is set.
        LogUtil.i("APMMonitorInitializer", "init() >>> open apm\n" +
                "AppID:" + APP_KEY + "\n" +
                "uid:" + userID + "\n" +
                "versionName:" + versionName + "\n" +
                "buildNum:" + appBuildNumber + "\n" +
                "uuid:" + uuId);
        // The application is set first, before the key, user, version and server properties that
        // follow.
        QAPM.setProperty(201, application);
        QAPM.setProperty(101, APP_KEY);
        QAPM.setProperty(102, userID);
        QAPM.setProperty(103, appVersionAndBuildNum);
        QAPM.setProperty(104, uuId);
        // channelID goes in as an int, unlike the string properties around it.
        QAPM.setProperty(105, channelID);
        QAPM.setProperty(106, serverUrl);

        // The product id replaces the user id property set above
        QAPM.setProperty(102, productID);

        // The scene begins only after every property call above.
        QAPM.beginScene("SCENE_ALL", 17);
    }
}
