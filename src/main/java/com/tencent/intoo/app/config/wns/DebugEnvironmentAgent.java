package com.tencent.intoo.app.config.wns;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.base.AppContext;
import com.tencent.intoo.module.my.debug.DebugSettings;
import com.tencent.karaoke.common.network.BaseSwitchEnvironmentAgent;
import com.tencent.karaoke.common.network.wns.WnsEnvironmentAgent;

import java.util.ArrayList;

/**
 * Environment list for switching servers: the default work environment plus one EXPE1 test server.
 */
public class DebugEnvironmentAgent extends WnsEnvironmentAgent {
    private final ArrayList<BaseSwitchEnvironmentAgent.EnvironmentConfig> agents = new ArrayList<>();

    /**
     * Each call appends again, so a second init() leaves duplicates in the list.
     */
    @Override
    public void init() {
        agents.add(workEnvironmentConfig);
        BaseSwitchEnvironmentAgent.EnvironmentConfig expeMBAgent = new BaseSwitchEnvironmentAgent.EnvironmentConfig(
                BaseSwitchEnvironmentAgent.EnvironmentType.EXPE1,
                new BaseSwitchEnvironmentAgent.ServerAddress(0, "203.0.113.10", "80"));
        agents.add(expeMBAgent);
        new IntooWnsConfig();
        // Switching happens only in builds whose manifest metadata has DEBUG_MODULE; other builds
        // keep the default environment.
        if (hasDebugModule()) {
            if (DebugSettings.INSTANCE.isExpeEnvironmentEnabled()) {
                switchEnvironment(expeMBAgent);
            } else {
                switchEnvironment(WnsEnvironmentAgent.workEnvironmentConfig);
            }
        }
    }

    @Override
    public ArrayList<BaseSwitchEnvironmentAgent.EnvironmentConfig> getEnvironments() {
        return agents;
    }

    /**
     * Returns false if the metadata bundle is absent (ai.metaData is null, which the catch
     * absorbs) or if the package lookup fails.
     */
    private boolean hasDebugModule(){
        try {
            Context context = AppContext.getContext();
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            return bundle.containsKey("DEBUG_MODULE");
        }catch (Exception e){
            return false;
        }
    }
}
