/*
 * Checks PopUpVideoBusiness's two list requests against StandInServer's data. Answer blocks the
 * test until one callback arrives and turns an error reply into a failed assert, so each request
 * reads as a plain call. The test asks for the recommended list starting at ugc001, then for track
 * 6002's list. It checks the order, the more flag, and the single track work with its author's
 * nickname.
 */
package com.tencent.intoo.module.video_play.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.base.AppContext;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.component.base.loaction.CoordinateData;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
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

import dralalia.GetTrackUgcListRsp;
import eltaza.GetRecommendUgcRsp;

/** The video page's lists as its business asks for them: the recommended list and a track's list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PopUpVideoBusinessTest {

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        WnsSession.start();
    }

    /** Waits for one answer; an error fails the test with its message. */
    private static class Answer<T> implements IBusinessCallback<T> {
        /**
         * Counted down once by either callback; get waits on it.
         */
        final CountDownLatch done = new CountDownLatch(1);
        T data;
        String error;

        public void onSuccess(T rsp, Object... args) {
            data = rsp;
            done.countDown();
        }

        public void onError(String msg, Object... args) {
            error = msg;
            done.countDown();
        }

        /**
         * Fails if no callback arrives within 30 seconds or if onError ran. Once the latch is at
         * zero, later calls return the same data at once, so the test can call get several times.
         */
        T get() throws InterruptedException {
            assertTrue(done.await(30, TimeUnit.SECONDS));
            assertEquals(null, error);
            return data;
        }
    }

    @Test
    public void recommendedListStartsAtTheClickedVideoAndTrackListHoldsTheTracksVideos() throws Exception {
        PassingParam param = new PassingParam();
        param.setShareID("ugc001");
        Answer<GetRecommendUgcRsp> recommended = new Answer<>();
        // The share id travels in the PassingParam, together with an empty CoordinateData and a
        // null fourth argument.
        new PopUpVideoBusiness().requestFeedData("hot_page", new CoordinateData(), param, null, recommended);
        List<String> ids = new ArrayList<>();
        for (dorroto.RecommendUgcInfo info : recommended.get().vctUgcInfo) {
            ids.add(info.stUgcItem.strShareId);
        }
        // the clicked older video first, then the newest
        assertEquals("ugc001", ids.get(0));
        // ugc002 only has to come after the first place; its exact position is not fixed.
        assertTrue(ids.toString(), ids.indexOf("ugc002") > 0);
        assertEquals(0, recommended.get().cHasMore);

        Answer<GetTrackUgcListRsp> track = new Answer<>();
        // The reply must hold exactly one work, ugc002, whose nick info carries Bo.
        new PopUpVideoBusiness().getTrackUgcList("6002", 0, 1, null, track);
        assertEquals(1, track.get().vctTrackDetailUgcList.size());
        assertEquals("ugc002", track.get().vctTrackDetailUgcList.get(0).stUgcItem.strShareId);
        assertEquals("Bo", track.get().vctTrackDetailUgcList.get(0).stNickInfo.sNick);
    }
}
