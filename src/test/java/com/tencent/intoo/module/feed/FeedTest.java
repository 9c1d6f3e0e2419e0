/*
 * Drives the feed and topic request classes against the server that WnsSession.start() brings up,
 * and checks what reaches their callbacks. Each request is handed a collecting callback, Page or
 * Answer, whose latch is released by either onSuccess or onError. The test thread then blocks on
 * that latch for up to 30 seconds, so the answer may come from another thread. setUp acts as user
 * 1002 before every test, so a test that switches user affects only itself.
 */
package com.tencent.intoo.module.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.base.AppContext;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.feed.data.FeedDataUtil;
import com.tencent.intoo.module.feed.data.FeedItemData;
import com.tencent.intoo.module.feed.request.FeedPageRequest;
import com.tencent.intoo.module.feed.request.FeedTopicBusinessRequest;
import com.tencent.intoo.module.feed.request.HomePageFallTopicBusiness;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.karaoke.common.network.WnsSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ralvolia.GetFeedsRsp;
import soldafen.HashtagUgcListItem;
import torrelin.GetRecHashtagListRsp;
import torrelin.MyHashtagListRsp;
import ralvolia.SingleFeed;
import welrelor.ListPassback;

/** The home feed: its requests go the app's network path to the stand-in server and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedTest {

    /**
     * Static so it outlives the per-test instances JUnit creates; it limits WnsSession.start() to
     * the first setUp run in this class.
     */
    private static boolean configured;
    /** Kept, as the topic tab keeps its own: the answer's callback is held only by it (sent weakly). */
    private HomePageFallTopicBusiness topics;

    @Before
    public void setUp() throws Exception {
        // Both holders are set again on every run, since Robolectric gives each test a new
        // application instance.
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        if (!configured) {
            configured = true;
            WnsSession.start();
        }
        // Runs after the session check on every test, so a test that switched to another uid
        // leaves the next one starting as 1002 again.
        SignedInHome.actAs(1002);
    }

    /** Collects one feed page. */
    static class Page implements IBusinessCallback<GetFeedsRsp> {
        /**
         * A count of one: whichever of onSuccess or onError comes first releases shareIds() or a
         * direct await.
         */
        final CountDownLatch done = new CountDownLatch(1);
        GetFeedsRsp rsp;
        String error;

        public void onSuccess(GetFeedsRsp data, Object... args) {
            rsp = data;
            done.countDown();
        }

        public void onError(String errorMessage, Object... args) {
            error = errorMessage;
            done.countDown();
        }

        /**
         * Blocks until the answer arrives, and fails on a 30-second timeout or on an error answer
         * with the error text in the message. Otherwise it maps each feed, in the server's order,
         * to its share id.
         */
        List<String> shareIds() throws InterruptedException {
            assertTrue("no answer", done.await(30, TimeUnit.SECONDS));
            assertNotNull("error: " + error, rsp);
            List<String> ids = new ArrayList<>();
            for (SingleFeed f : rsp.vctFeeds) {
                // Each SingleFeed carries its item packed in mapFeedInfo; decodeToFeedData
                // rebuilds the FeedItemData whose ugc info holds the share id.
                FeedItemData item = FeedDataUtil.INSTANCE.decodeToFeedData(f.mapFeedInfo);
                ids.add(item.getCellUgcInfo().stUgcInfo.strShareId);
            }
            return ids;
        }
    }

    @Test
    public void recommendAndFollowFeedsComeFromSeededVideos() throws Exception {
        Page rec = new Page();
        new FeedPageRequest().requestRecommendFeeds(new ListPassback(), rec);
        List<String> ids = rec.shareIds();
        // ugc002 must lead the recommend list and ugc001 must appear somewhere in it; the whole
        // list is the failure message.
        assertTrue(ids.toString(), ids.indexOf("ugc002") == 0 && ids.contains("ugc001"));
        // Decodes the first feed again, this time for its author, whose nickname must be Bo.
        FeedItemData first = FeedDataUtil.INSTANCE.decodeToFeedData(rec.rsp.vctFeeds.get(0).mapFeedInfo);
        assertEquals("Bo", first.getFeederInfo().stUserInfo.strNick);

        // 1002 follows only 1001
        Page follow = new Page();
        new FeedPageRequest().requestFeeds(new ListPassback(), follow);
        List<String> followIds = follow.shareIds();
        // ugc002 is 1002's own video, so a feed built from 1001 alone must hold ugc001 and leave
        // ugc002 out.
        assertTrue(followIds.toString(), followIds.contains("ugc001") && !followIds.contains("ugc002"));
    }

    @Test
    public void serverRefusalReachesOnError() throws Exception {
        // The server refuses this uid, and the request must still finish, through onError.
        SignedInHome.actAs(424242);
        Page page = new Page();
        new FeedPageRequest().requestRecommendFeeds(new ListPassback(), page);
        // Waits on the latch directly, because shareIds() would fail on the missing rsp.
        assertTrue(page.done.await(30, TimeUnit.SECONDS));
        assertNull(page.rsp);
        assertNotNull(page.error);
    }

    /** Collects one answer of any type. */
    static class Answer<T> implements IBusinessCallback<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T data;
        Object[] extra;
        String error;

        public void onSuccess(T data, Object... args) {
            this.data = data;
            extra = args;
            done.countDown();
        }

        public void onError(String errorMessage, Object... args) {
            error = errorMessage;
            done.countDown();
        }

        /**
         * Returns null after an error answer, so callers either assert non-null with the error
         * text or, for a refusal, assert null.
         */
        T await() throws InterruptedException {
            assertTrue("no answer", done.await(30, TimeUnit.SECONDS));
            return data;
        }
    }

    @Test
    public void topicTabListsSeededTopicsAndTheirVideos() throws Exception {
        Answer<GetRecHashtagListRsp> rec = new Answer<>();
        new FeedTopicBusinessRequest().requestFeedTopicList(null, rec);
        assertNotNull("error: " + rec.error, rec.await());
        // The first recommended topic must be city, and it must carry both seeded videos.
        assertEquals("city", rec.data.vctRecHashtagList.get(0).stHashtagAssyItem.stHashtagItem.strHashtagName);
        assertEquals(2, rec.data.vctRecHashtagList.get(0).vctUgcList.size());

        // 1002 posted ugc002 under topic 301
        Answer<MyHashtagListRsp> mine = new Answer<>();
        new FeedTopicBusinessRequest().requestFeedMyTopicList(null, mine);
        assertNotNull("error: " + mine.error, mine.await());
        assertEquals(301, mine.data.vctHashtagList.get(0).stHashtagBaseItem.uHashtagId);

        Answer<ArrayList<HashtagUgcListItem>> fall = new Answer<>();
        topics = new HomePageFallTopicBusiness();
        // The first item back must be 1002's ugc002, with its author's nickname Bo.
        topics.getHashtagUgcListReq(2, null, fall);
        assertNotNull("error: " + fall.error, fall.await());
        assertEquals("ugc002", fall.data.get(0).stUgcItem.strShareId);
        assertEquals("Bo", fall.data.get(0).stNickInfo.sNick);

        // Under the refused uid, a my-topics request must end in onError, so await() returns null
        // and error is set.
        SignedInHome.actAs(424242);
        Answer<MyHashtagListRsp> unknown = new Answer<>();
        new FeedTopicBusinessRequest().requestFeedMyTopicList(null, unknown);
        assertEquals(null, unknown.await());
        assertNotNull(unknown.error);
    }
}
