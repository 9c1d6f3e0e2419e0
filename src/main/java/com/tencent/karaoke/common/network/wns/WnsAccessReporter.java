package com.tencent.karaoke.common.network.wns;

import com.tencent.wns.access.AccessCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * WNS访问统计上报
 */
public class WnsAccessReporter {
    public void reportAccess(HashMap<Integer, Object> stat) {
        AccessCollector.getInstance().addRecord(buildAccessInfo(stat), false);
    }

    public void reportAccessImmediately(HashMap<Integer, Object> stat) {
        AccessCollector.getInstance().addRecord(buildAccessInfo(stat), true);
    }

    /**
     * Returns null for a null table, and that null is passed straight to the collector.
     */
    private static com.tencent.wns.access.AccessRecord buildAccessInfo(HashMap<Integer, Object> accessTable) {
        if (accessTable != null) {
            com.tencent.wns.access.AccessRecord access = AccessCollector.getInstance().obtainRecord();
            // Each statistic key and value is copied into a fresh access record from the
            // collector.
            for (Map.Entry<Integer, Object> entry : accessTable.entrySet()) {
                access.put(entry.getKey(), entry.getValue());
            }
            return access;
        }
        return null;
    }

}
