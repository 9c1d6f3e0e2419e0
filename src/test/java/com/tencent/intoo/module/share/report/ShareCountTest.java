/*
 * Checks that reporting a share for one work, while an account is active, raises that work's share
 * count in StandInServer's store by exactly one and leaves its play count at zero. The test
 * prepares the application context and the network session, then finds the work in the store. It
 * switches the active account on around the report and polls until the count changes, because the
 * count changes only after a call to the server.
 */
package com.tencent.intoo.module.share.report;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A share is counted on the server: the share reporter sends yp.count.ugc for the signed-in user's share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareCountTest {

    @Test
    public void aShareIsCountedForTheSharedVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        WnsSession.start();
        StandInStore.Video video = null;
        // The loop keeps the last match; if no work has id ugc002, video stays null and reading
        // its share count below throws a NullPointerException.
        for (StandInStore.Video v : StandInServer.getInstance().getStore().videos) {
            if (v.ugcId.equals("ugc002")) {
                video = v;
            }
        }
        long before = video.shareCount;

        LoginManager2.Companion.getAccountManager().setActiveAccountId("1002");
        try {
            ShareReporter.reportServerToCount("ugc002");
            // A second local is needed because the lambda can capture only effectively final
            // variables, and video is assigned inside the loop.
            StandInStore.Video shared = video;
            waitFor("not counted", () -> shared.shareCount != before);
        } finally {
            // Clearing the account in finally keeps a failed wait from leaving 1002 active for
            // later tests in the same process.
            LoginManager2.Companion.getAccountManager().setActiveAccountId(null);
        }

        assertEquals(before + 1, video.shareCount);
        assertEquals(0, video.playCount);
    }
}
