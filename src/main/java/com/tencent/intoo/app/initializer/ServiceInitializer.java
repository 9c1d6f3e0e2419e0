package com.tencent.intoo.app.initializer;

import android.content.Context;

import com.tencent.component.base.intoownsconfig.IntooWnsConfigCache;
import com.tencent.component.base.intoownsconfig.IntooWnsConfigManager;
import com.tencent.intoo.app.config.wns.DebugEnvironmentAgent;
import com.tencent.intoo.app.config.wns.IntooWnsConfig;
import com.tencent.intoo.common.business.initial.BusinessInitializer;
import com.tencent.intoo.intooauth.loginmanager.LoginModule;
import com.tencent.intoo.intoopush.intent.IntooIntentHandler;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.wns.WnsClientManager;

/**
 * Initializer for Services use by component layer.
 */
public final class ServiceInitializer {

    /**
     * The WNS config is handed to the client manager before the observer is read from its client
     * and before the business layer is initialised with the same config.
     */
    public static void init(Context context, IntooWnsConfig wnsConfig) {
        // Set before the network layer is configured, so requests built from NetworkConstants use
        // this prefix.
        NetworkConstants.commandPrefix = "yp.";
        // 初始化网络层
        WnsClientManager.getInstance().setWnsConfig(wnsConfig);

        WnsClientManager.getInstance().getWnsClient().addObserver(wnsConfig.getWnsObserver());
        IntooWnsConfigManager.Companion.getInstance().addConfigChangeListener(new IntooWnsConfigCache());

        // 配置组件
        BusinessInitializer.init(context, new DebugEnvironmentAgent(), wnsConfig);

        // Registers the push intent handler with the login module under the handler's own key.
        LoginModule.Companion.getInstance()
                .register(
                        IntooIntentHandler.Companion.getHandlerKey(),
                        new IntooIntentHandler()
                );
    }

}
