/*
 * Each stage is reported with the Request concerned, so one observer can follow every launch.
 */
package com.tencent.portal;

/**
 * Observes every launch the client runs.
 */
public interface LaunchCallback {
    void beforeLaunch(Request request);

    void launchInterrupt(Request request);

    void afterLaunch(Request request);
}
