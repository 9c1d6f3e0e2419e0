/*
 * Checks the splash-ad start-up path from end to end. A handler registered on StandInServer for
 * kboss.splashadpreload records the uid in the request and answers with one ad. The two
 * SplashInitializer calls then set up the splash module and its user, and requestNewSplash sends
 * the preload. The test polls the ad cache until the reply is stored, then checks the uid that was
 * sent, the single cached ad, and the interval saved to the default shared preferences.
 */
package com.tencent.intoo.module.splash;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.tencent.base.AppContext;
import com.tencent.karaoke.common.database.entity.splash.NewSplashCacheData;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.karaoke.module.splash.SplashGlobal;
import com.tencent.karaoke.module.splash.business.SplashAdGlobalManager;
import com.tencent.wns.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import privovan.SplashMaterial;
import privovan.WebAppAdSplashPreLoadReq;
import privovan.WebAppAdSplashPreLoadRsp;

/**
 * The start's two splash calls give the splash-ad module its sender, user and context: its preload
 * then reaches the server as that user, and the ads it returns land in the splash cache that the
 * ad query reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashInitializerTest {

    @Test
    public void preloadAfterInitFillsTheSplashCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        WnsSession.start();
        // Holds the uid that the handler saw; it is written inside the handler lambda and read
        // after the wait.
        AtomicInteger askedFor = new AtomicInteger();
        StandInServer.getInstance().register("kboss.splashadpreload", call -> {
            askedFor.set(((WebAppAdSplashPreLoadReq) call.request).uUid);
            SplashMaterial ad = new SplashMaterial();
            // 77 only marks the ad so that the cached entry can be matched below.
            ad.i32AdID = 77;
            ad.emSplashSrc = 1;
            ArrayList<SplashMaterial> ads = new ArrayList<>();
            ads.add(ad);
            // The third value, 7200, is what the app stores under SP_KEY_SHOW_AD_INTERVAL, scaled
            // to milliseconds: 7200 * 1000 = 7200000, as asserted at the end.
            return new WebAppAdSplashPreLoadRsp(ads, 600, 7200);
        });

        // initGlobal and initContext both run before requestNewSplash, which then sends the
        // preload as uid 1002.
        SplashInitializer.INSTANCE.initGlobal();
        SplashInitializer.INSTANCE.initContext(1002L, app);
        SplashGlobal.getBusiness().requestNewSplash();

        // The null check comes first because getAllCacheData may return null before anything is
        // cached.
        waitFor("splash cache stayed empty", () -> SplashAdGlobalManager.getAdCache().getAllCacheData() != null
                && !SplashAdGlobalManager.getAdCache().getAllCacheData().isEmpty());
        List<NewSplashCacheData> cached = SplashAdGlobalManager.getAdCache().getAllCacheData();
        // 1002 is the uid passed to initContext, so the preload went out as that user.
        assertEquals(1002, askedFor.get());
        assertTrue("splash cache stayed empty", cached != null && cached.size() == 1);
        assertEquals(77, cached.get(0).i32AdID);
        assertEquals(7200 * 1000L, PreferenceManager.getDefaultSharedPreferences(app)
                .getLong("SP_KEY_SHOW_AD_INTERVAL", 0));
    }
}
