package com.tencent.component.utils.report;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each report to the agent registered for its class; with none, the report fails.
 */
public class ReportManager {

    private final Map<Class<?>, ReportBasic.ReportAgent> agents = new HashMap<>();

    public void registerAgent(Class<? extends ReportBasic.ReportArgs> argsClass, ReportBasic.ReportAgent agent) {
        agents.put(argsClass, agent);
    }

    public void report(ReportBasic.ReportArgs args, ReportBasic.ReportCallback callback) {
        ReportBasic.ReportAgent agent = agents.get(args.getClass());
        if (agent != null) {
            agent.report(args, callback);
        } else if (callback != null) {
            callback.onReportFinished(ReportBasic.RESULT_FAILED, new Bundle());
        }
    }
}
