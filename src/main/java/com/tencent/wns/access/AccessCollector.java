/*
 * Keeps one process-wide collector that queues AccessRecords and, on flush, turns each record into
 * a line of text for the delegate. addRecord appends under the pending list's lock; flush takes a
 * copy and clears the list under the same lock, then calls the delegate without holding it. The
 * delegate supplies uid and version and receives each line together with a timestamp. Records
 * flushed while no delegate is set are discarded, because the list is cleared before the delegate
 * check.
 */
package com.tencent.wns.access;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects access statistics and hands them to the app's delegate when flushed.
 */
public class AccessCollector {

    public interface InformationCollectorDelegate {
        String getUid();

        String getVersionName();

        void onNewReport(String report, long time);
    }

    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final AccessCollector instance = new AccessCollector();

    /**
     * Guarded by its own monitor; every read and write of it happens inside synchronized
     * (pending).
     */
    private final List<AccessRecord> pending = new ArrayList<>();
    /**
     * Volatile, so a delegate set on one thread is seen by flushes on others.
     */
    private volatile InformationCollectorDelegate delegate;

    public static AccessCollector getInstance() {
        return instance;
    }

    public void setDelegate(InformationCollectorDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Each call makes a new record; nothing is pooled or reused.
     */
    public AccessRecord obtainRecord() {
        return new AccessRecord();
    }

    public AccessRecord createRecord() {
        return obtainRecord();
    }

    /** Sends the record at once. */
    public void report(AccessRecord record) {
        addRecord(record, true);
    }

    /** A null record is ignored; an immediate one is flushed with everything pending. */
    public void addRecord(AccessRecord record, boolean immediately) {
        if (record == null) {
            return;
        }
        // Only the append is locked; a flush triggered below takes the lock again on its own.
        synchronized (pending) {
            pending.add(record);
        }
        if (immediately) {
            flush();
        }
    }

    public void flush() {
        List<AccessRecord> records;
        // Copy and clear happen under one lock, so a record added concurrently lands in either
        // this flush or the next, never in both.
        synchronized (pending) {
            records = new ArrayList<>(pending);
            pending.clear();
        }
        // Read once, so a setDelegate during the loop cannot switch delegates between records.
        InformationCollectorDelegate d = delegate;
        if (d == null) {
            return;
        }
        // Delegate calls run outside the lock, so other threads can keep adding records meanwhile.
        for (AccessRecord r : records) {
            // With uid "42", version "1.0" and a record holding {1=a}, the line is
            // "uid=42&version=1.0&{1=a}"; the time is taken at flush, not when the record was
            // added.
            d.onNewReport("uid=" + d.getUid() + "&version=" + d.getVersionName() + "&" + r, System.currentTimeMillis());
        }
    }
}
