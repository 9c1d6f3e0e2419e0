/*
 * Agents are keyed by exact class. report looks up args.getClass(), so an agent registered for a
 * supertype is not found for a subclass instance. The map is not synchronized.
 */
package com.tencent.component.utils.report;

import java.util.HashMap;
import java.util.Map;

/** Hands each report to the agent registered for its type; a type with no agent ends with RESULT_NO_AGENT. */
public class ReportManager {
    public static final int RESULT_NO_AGENT = -1;

    private final Map<Class<?>, ReportBasic.ReportAgent<?>> agents = new HashMap<>();

    public <T> void registerAgent(Class<T> type, ReportBasic.ReportAgent<? super T> agent) {
        // A second registration for the same type replaces the first.
        agents.put(type, agent);
    }

    @SuppressWarnings("unchecked")
    public <T> void report(T args, ReportBasic.ReportCallback callback) {
        // A null args throws NullPointerException here.
        ReportBasic.ReportAgent<T> agent = (ReportBasic.ReportAgent<T>) agents.get(args.getClass());
        if (agent == null) {
            if (callback != null) {
                callback.onReportFinished(RESULT_NO_AGENT, null);
            }
            return;
        }
        agent.report(args, callback);
    }
}
