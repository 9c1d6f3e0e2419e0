package com.tencent.intoo.common.business.initial;

import android.content.Context;

import com.tencent.karaoke.common.network.WnsConfig;
import com.tencent.karaoke.common.network.wns.WnsEnvironmentAgent;
import com.tencent.wns.access.AccessCollector;
import com.tencent.wns.config.WnsServerConfig;

public class BusinessInitializer {

    /**
     * init business related stuff
     */
    public static void init(Context context, WnsEnvironmentAgent agent, WnsConfig config) {

        // init wns server domain
        WnsServerConfig.setServerHost("gateway.example");

        // register the wns agent and config
        FilterConfig.INSTANCE.register(agent, config);
        // supply uid and version name to the access collector
        AccessCollector.getInstance().setDelegate(new AccessCollector.InformationCollectorDelegate() {
            @Override
            public String getUid() {
                return config.getUid();
            }

            @Override
            public String getVersionName() {
                return "1.0";
            }

            @Override
            public void onNewReport(String report, long time) {

            }
        });
        // The filter is fetched only after register has given FilterConfig the agent and config.
        AppRuntime.INSTANCE.getWnsClient().addFilter(FilterConfig.INSTANCE.create());

    }
}
