/*
 * Changes one work's visibility three times through UgcPurviewBusiness and reads the mask straight
 * off the stored Video object after each reply. The test sets up the app context and MMKV by hand
 * and starts WnsSession. It then adds a work under id "sharePurview" owned by the current login
 * uid, and removes it in finally so the shared store is left unchanged.
 */
package com.tencent.intoo.module.share.business.purview;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import norlarex.EmUgcModifyType;
import norlarex.UgcMask;

/** The share sheet's visibility change: private, then friends only, then public again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UgcPurviewBusinessTest {

    @Test
    public void purviewChangesReachTheWorksMask() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.application = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        WnsSession.start();
        StandInStore store = StandInServer.getInstance().getStore();
        StandInStore.Video mine = new StandInStore.Video();
        mine.ugcId = "sharePurview";
        // The owner is whatever uid the login manager reports as current.
        mine.uid = LoginManager2.Companion.getLoginManager().getCurrentUid();
        synchronized (store) {
            store.videos.add(mine);
        }
        try {
            assertEquals(0, setPurview(EmUgcModifyType._EM_MODIFY_TYPE_SET_PRIVATE));
            // The check reads the mask from the very object added to the store, so it needs the
            // server to change that object in place.
            assertEquals(UgcMask._UGC_MASK_PRIVATE, mine.mask);
            assertEquals(0, setPurview(EmUgcModifyType._EM_MODIFY_TYPE_SET_FRIEND_SEE));
            assertEquals(UgcMask._UGC_MASK_FRIEND_SEE, mine.mask);
            assertEquals(0, setPurview(EmUgcModifyType._EM_MODIFY_TYPE_SET_PUBLIC));
            // Setting the work public leaves the mask at 0.
            assertEquals(0, mine.mask);
        } finally {
            synchronized (store) {
                store.videos.remove(mine);
            }
        }
    }

    /** Returns 0 on a reply, else the error code. */
    private static int setPurview(int type) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The value is set from whichever callback fires: the response's result code on a reply,
        // the error code on an error. The asserts of 0 therefore need a reply whose result code is
        // 0.
        AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE);
        new UgcPurviewBusiness().setPurview("sharePurview", type, new SimpleBusiness.OnWnsListener() {
            public void onReply(NetworkConstants req, Response rsp) {
                code.set(rsp.getResultCode());
                done.countDown();
            }

            public void onError(NetworkConstants req, int errCode, String errMsg) {
                code.set(errCode);
                done.countDown();
            }
        });
        // Waits at most 30 seconds for either callback before returning the code.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return code.get();
    }
}
