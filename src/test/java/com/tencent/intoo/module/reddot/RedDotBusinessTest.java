/*
 * Checks that the home page's new-feed count comes from the server and reaches both the observer
 * and RedDotBusiness's cached value. The test sets up the app context, MMKV and a fixed uid 1099
 * by hand, starts WnsSession, and seeds the shared store with user 1099 following user 1001. It
 * takes a first count as a baseline, adds one video by 1001, and expects a count of 1. The finally
 * block removes everything it seeded.
 */
package com.tencent.intoo.module.reddot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import norretia.UpgradeInfo;

/** The home page's red dots: the follow tab's new-feed count comes from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RedDotBusinessTest {

    @Test
    public void newFeedsOfFollowedUsersReachTheObserverAndTheCache() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.application = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        AppContextHolder.dataWrapListener = new DataWrapListener() {
            // Every request in this test goes out as uid 1099, the user seeded below.
            public String getUid() { return "1099"; }
            public long getLongUid() { return 1099; }
            public String getOpenId() { return ""; }
            public String getLoginType() { return ""; }
            public byte[] getOpenKey() { return new byte[0]; }
        };
        WnsSession.start();
        StandInStore store = StandInServer.getInstance().getStore();
        StandInStore.User me = new StandInStore.User();
        me.uid = 1099;
        // The video added later has time 1800000001, one greater than this timestamp; the test
        // expects it to count as new.
        me.timestamp = 1800000000L;
        store.putUser(me);
        store.follow(1099, 1001);
        // a first count takes in whatever came before this test
        request();
        StandInStore.Video video = new StandInStore.Video();
        video.ugcId = "ugc1099";
        video.uid = 1001;
        video.time = 1800000001L;
        synchronized (store) {
            // Added under the store's lock after the baseline request, so only this video
            // separates the two counts.
            store.videos.add(video);
        }
        try {
            assertEquals(1, request());
            assertEquals(1, RedDotBusiness.Companion.getInstance().getNewFeedCount());
        } finally {
            // Removes the video, the follows and the user so later tests see the store as it was.
            synchronized (store) {
                store.videos.remove(video);
                store.following.remove(1099L);
                store.users.remove(1099L);
            }
        }
    }

    private static long request() throws InterruptedException {
        CountDownLatch replied = new CountDownLatch(1);
        // The value -2 stays if onError is called, so an error shows up as 1 versus -2 rather than
        // as a hang.
        AtomicLong feeds = new AtomicLong(-2);
        RedDotBusiness.Companion.getInstance().getRedDotAsync(new IRedDotObserver() {
            public void onReply(UpgradeInfo info, long newFeedsCount, long newRedDotsCount) {
                feeds.set(newFeedsCount);
                replied.countDown();
            }

            public void onError(Integer code, String msg) {
                replied.countDown();
            }
        }, false, true, true, true, true);
        // Waits at most 30 seconds for either callback, then the count is read.
        assertTrue(replied.await(30, TimeUnit.SECONDS));
        return feeds.get();
    }
}
