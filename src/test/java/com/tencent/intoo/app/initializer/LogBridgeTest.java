/*
 * Drives LogBridge with real LogUtil calls and then reads the client log file back from disk. The
 * test writes one info line and one debug line and flushes. It expects only the info line, in the
 * I/tag: message form, to appear in app.log under WnsTracer's log directory.
 */
package com.tencent.intoo.app.initializer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.wns.client.ClientLog;
import com.tencent.wns.debug.WnsTracer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** LogBridge with the client log: LogUtil lines go to ClientLog's file; debug lines do not, debug logging is off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogBridgeTest {

    @After
    public void tearDown() {
        // Clears the proxy so LogUtil in later tests does not write into this test's log setup.
        LogUtil.setLogProxy(null);
    }

    @Test
    public void clientLogKeepsInfoAndDropsDebug() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        ClientLog.sInstance = null; // a logger of an earlier test writes into that test's files dir
        // Called after the ClientLog instance is cleared, so the logger it sets up is built for
        // this test's application.
        LogBridge.configure(false, true);

        LogUtil.i("LogBridgeTest", "info line one");
        LogUtil.d("LogBridgeTest", "debug line one");
        // Flushes so buffered lines are on disk before the file is read.
        LogUtil.flush();

        File file = new File(WnsTracer.getLogDir(), "app.log");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The file text is the assertion message, so a failure shows what was actually written.
        assertTrue(text, text.contains("I/LogBridgeTest: info line one"));
        assertFalse(text, text.contains("debug line one"));
    }
}
