/*
 * PortalRouter keeps one Logger, a LogcatLogger until setLogger replaces it, and it ignores null.
 */
package com.tencent.portal;

/**
 * Receives the router's log lines.
 */
public interface Logger {
    void i(String tag, String log);

    void e(String tag, String log);

    void w(String tag, String log);

    void d(String tag, String log);
}
