package com.tencent.intoo.app.initializer;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.intooauth.loginmanager.LoginConfig;
import com.tencent.mm.opensdk.utils.ILog;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.wns.client.ClientLog;
import com.tencent.wns.debug.WnsLogger;

/**
 * Routes LogUtil output to either ClientLog or WnsLogger, and routes the mm opensdk Log through
 * LogUtil.
 */
public final class LogBridge {

    /**
     * Static and read on every debug call, so a later configure() changes filtering for a proxy
     * that is already installed.
     */
    private static boolean debugEnabled = true;

    /**
     * Each call replaces the LogUtil proxy and the opensdk log implementation installed by any
     * earlier call.
     */
    public static final void configure(boolean isDebug, boolean useClientLog) {
        debugEnabled = isDebug;

        // Use ClientLog
        if (useClientLog) {
            LogUtil.setLogProxy(new LogUtil.LogProxy() {
                @Override
                public void v(String tag, String msg) {
                    ClientLog.v(tag, msg);
                }

                @Override
                public void d(String tag, String msg) {
                    // Debug lines pass only when configured as debug or when login config turns
                    // debug logging on; other levels always pass.
                    if (debugEnabled || LoginConfig.Companion.isDebugLogEnabled()) {
                        ClientLog.d(tag, msg);
                    }
                }

                @Override
                public void i(String tag, String msg) {
                    ClientLog.i(tag, msg);
                }

                @Override
                public void w(String tag, String msg) {
                    ClientLog.w(tag, msg);
                }

                @Override
                public void e(String tag, String msg) {
                    ClientLog.e(tag, msg);
                }

                @Override
                public void flush() {
                    ClientLog.flush2();
                }
            });
        } else {
            // Use WnsLogger
            LogUtil.setLogProxy(new LogUtil.LogProxy() {
                @Override
                public void v(String tag, String msg) {
                    WnsLogger.verbose(tag, msg);
                }

                @Override
                public void d(String tag, String msg) {
                    // Same debug filter as the ClientLog proxy, so both backends drop the same
                    // lines.
                    if (debugEnabled || LoginConfig.Companion.isDebugLogEnabled()) {
                        WnsLogger.debug(tag, msg);
                    }
                }

                @Override
                public void i(String tag, String msg) {
                    WnsLogger.info(tag, msg);
                }

                @Override
                public void w(String tag, String msg) {
                    WnsLogger.warn(tag, msg);
                }

                @Override
                public void e(String tag, String msg) {
                    WnsLogger.error(tag, msg);
                }

                @Override
                public void flush() {
                    WnsLogger.getInstance().flush();
                }
            });
        }


        // The opensdk log goes through LogUtil, so its output follows whichever proxy was
        // installed above, including the debug filter.
        Log.setLogImpl(new ILog() {
            @Override
            public void v(String tag, String msg) {
                LogUtil.v(tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                LogUtil.d(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                LogUtil.i(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                LogUtil.w(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                LogUtil.e(tag, msg);
            }
        });
    }
}
