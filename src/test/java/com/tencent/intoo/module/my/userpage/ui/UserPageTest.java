package com.tencent.intoo.module.my.userpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.tencent.base.AppContext;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.module.my.BasePresenter;
import com.tencent.intoo.module.my.request.UserBusiness;
import com.tencent.karaoke.common.network.TestWnsConfig;
import com.tencent.karaoke.common.network.WnsConfig;
import com.tencent.karaoke.common.network.wns.WnsClientManager;
import com.tencent.wns.client.ClientEventHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import norlarex.UgcItem;
import renvolin.GetProfileRsp;

import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in user's page: its profile and works come through the app's network path from the
 * stand-in server's seed (user 1001 "Lin": followed by 1002 and 1003, follows 1003, one video).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserPageTest {

    private static boolean configured;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.application = RuntimeEnvironment.getApplication();
        AppContextHolder.dataWrapListener = new SignedIn(1001);
        if (!configured) {
            configured = true;
            try {
                WnsClientManager.getInstance().setWnsConfig(new TestWnsConfig());
            } catch (IllegalStateException configuredByAnotherTest) {
                // the client is shared by the tests in this process and keeps its first config
            }
        }
    }

    /** Collects what the presenter hands to the page. */
    static class PageView implements UserDetailContract.View {
        final CountDownLatch shown = new CountDownLatch(1);
        GetProfileRsp profile;

        @Override
        public void setPresenter(BasePresenter presenter) {
        }

        @Override
        public void updateUserProfile(GetProfileRsp profile) {
            this.profile = profile;
            shown.countDown();
        }

        @Override
        public void setOpusCount(String opusCount) {
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 100 && shown.getCount() > 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                shown.await(100, TimeUnit.MILLISECONDS);
            }
            assertEquals("no profile shown", 0, shown.getCount());
        }
    }

    @Test
    public void loadsOwnProfileAndWorks() throws Exception {
        PageView view = new PageView();
        UserDetailPresenter presenter = new UserDetailPresenter(new Handler(Looper.getMainLooper()), view);
        presenter.getProfile(1001);
        view.await();
        assertNotNull(view.profile);
        assertEquals("Lin", view.profile.stUserInfo.strNick);
        assertEquals("2", view.profile.stUserCountInfo.strFansCount);
        assertEquals("1", view.profile.stUserCountInfo.strFollowCount);
        assertEquals("2", presenter.getGenderFlag());

        final CountDownLatch listed = new CountDownLatch(1);
        final Object[] got = new Object[2];
        new UserBusiness().getUgcList(new IBusinessCallback<List<UgcItem>>() {
            @Override
            public void onSuccess(List<UgcItem> data, Object... args) {
                got[0] = data;
                got[1] = args[0];
                listed.countDown();
            }

            @Override
            public void onError(String errorMessage, Object... args) {
                listed.countDown();
            }
        }, 1001, null);
        assertTrue(listed.await(10, TimeUnit.SECONDS));
        @SuppressWarnings("unchecked") List<UgcItem> items = (List<UgcItem>) got[0];
        assertNotNull("no works list", items);
        assertEquals(1, items.size());
        assertEquals("ugc001", items.get(0).stBasic.strUgcId);
        assertEquals(1L, got[1]);
    }

    @Test
    public void unknownUserShowsNoProfile() throws Exception {
        PageView view = new PageView();
        new UserDetailPresenter(new Handler(Looper.getMainLooper()), view).getProfile(424242);
        view.await();
        assertNull(view.profile);
    }

    static class SignedIn implements DataWrapListener {
        private final long uid;

        SignedIn(long uid) {
            this.uid = uid;
        }

        public String getUid() { return String.valueOf(uid); }
        public long getLongUid() { return uid; }
        public String getOpenId() { return ""; }
        public String getLoginType() { return ""; }
        public byte[] getOpenKey() { return new byte[0]; }
    }

}
