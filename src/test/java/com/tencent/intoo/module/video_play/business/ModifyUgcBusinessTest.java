/*
 * Checks ModifyUgcBusiness's delete against StandInServer's store. The test adds two works, one
 * owned by the current uid and one by another uid, deletes each, and expects success for the first
 * and BIZ_CODE_BAD_REQUEST for the second. The delete helper turns the listener-based call into a
 * blocking one with a latch and returns the reply's result code or the error code. Both works are
 * removed in finally whether or not the asserts pass, keeping the shared store as other tests
 * expect.
 */
package com.tencent.intoo.module.video_play.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.base.AppContext;
import com.tencent.intoo.common.business.SimpleBusiness;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.Response;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The share sheet's delete: the server drops the caller's own work and refuses another's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModifyUgcBusinessTest {

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.application = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        WnsSession.start();
    }

    @Test
    public void deleteRemovesOwnWorkAndRefusesAnothers() throws Exception {
        long me = LoginManager2.Companion.getLoginManager().getCurrentUid();
        StandInStore store = StandInServer.getInstance().getStore();
        StandInStore.Video mine = video("shareMine", me);
        // me + 1 gives an owner other than the current user; for a current uid of 1001 that is
        // 1002.
        StandInStore.Video theirs = video("shareTheirs", me + 1);
        // The store's list is changed only under its lock, as the other tests do.
        synchronized (store) {
            store.videos.add(mine);
            store.videos.add(theirs);
        }
        try {
            // Success means a reply whose result code is 0.
            assertEquals(0, delete("shareMine"));
            // The refusal arrives as an error code, and the store check below confirms that only
            // the caller's own work was removed.
            assertEquals(StandInServer.BIZ_CODE_BAD_REQUEST, delete("shareTheirs"));
            synchronized (store) {
                assertFalse(store.videos.contains(mine));
                assertTrue(store.videos.contains(theirs));
            }
        } finally {
            synchronized (store) {
                // remove simply returns false for a work that is already gone, so this cleanup
                // works after either outcome.
                store.videos.remove(mine);
                store.videos.remove(theirs);
            }
        }
    }

    /**
     * Only ugcId and uid are set; all other fields keep their defaults.
     */
    private static StandInStore.Video video(String id, long uid) {
        StandInStore.Video v = new StandInStore.Video();
        v.ugcId = id;
        v.uid = uid;
        return v;
    }

    /** Sends the delete and returns 0 on a reply, else the error code. */
    private static int delete(String shareId) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The MIN_VALUE start is never returned, because the latch assertion fails first when no
        // callback runs.
        AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE);
        new ModifyUgcBusiness().modifyUgc(shareId, new SimpleBusiness.OnWnsListener() {
            // Each callback stores its code and then releases the latch, so whichever arrives ends
            // the wait.
            public void onReply(NetworkConstants req, Response rsp) {
                code.set(rsp.getResultCode());
                done.countDown();
            }

            public void onError(NetworkConstants req, int errCode, String errMsg) {
                code.set(errCode);
                done.countDown();
            }
        });
        // Waits up to 30 seconds; a timeout fails the test instead of hanging it.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return code.get();
    }
}
