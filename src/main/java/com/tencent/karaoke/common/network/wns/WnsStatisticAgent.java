/*
 * Keeps the latest access records in one process-wide list that every instance shares, guarded by
 * locking on that list. Each record is also logged as it arrives.
 */
package com.tencent.karaoke.common.network.wns;

import com.tencent.component.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects access statistics, one record of numbered slots per report, and logs each one.
 */
public class WnsStatisticAgent {
    private static final String TAG = "WnsStatisticAgent";
    private static final int MAX_KEPT = 200;
    private static final List<Map<Integer, Object>> RECORDS = new ArrayList<>();

    public void reportAccess(Map<Integer, Object> record) {
        if (record == null) return;
        synchronized (RECORDS) {
            // Caps the list at MAX_KEPT: the 201st record pushes out the oldest, so at most 200
            // are kept.
            if (RECORDS.size() >= MAX_KEPT) RECORDS.remove(0);
            // Stores a copy, so later changes to the caller's map do not alter the kept record.
            RECORDS.add(new HashMap<>(record));
        }
        LogUtil.i(TAG, "reportAccess " + record);
    }

    /** Like {@link #reportAccess}, for a record that is not to wait for a batch. */
    public void reportAccessImmediately(Map<Integer, Object> record) {
        reportAccess(record);
    }

    /** The records reported so far, oldest first. */
    public static List<Map<Integer, Object>> getRecords() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }
}
