/*
 * Checks that, once init has run, the refresh listener of CrashReportInitializer hears each user
 * id the reporter takes: a nonempty id reaches it and an empty one does not.
 */
package com.tencent.intoo.component.wrap.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrashReportInitializerTest {

    @Test
    public void refreshListenerGetsEachUserIdTheReporterTakes() {
        Context context = RuntimeEnvironment.getApplication();
        CrashReportInitializer.init(context, null);
        List<String> refreshed = new ArrayList<>();
        // refreshed::add makes the list record each id handed to the listener.
        CrashReportInitializer.setRefreshListener(refreshed::add);
        try {
            CrashReportInitializer.setUserId(context, "1001");
            // an empty id is dropped, so no refresh for it
            CrashReportInitializer.setUserId(context, "");
            assertEquals(Collections.singletonList("1001"), refreshed);
        } finally {
            // Cleared in finally, so even after a failed assertion later tests do not keep adding
            // to this list through the static setter.
            CrashReportInitializer.setRefreshListener(null);
        }
    }
}
