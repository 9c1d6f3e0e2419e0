/*
 * setUp starts a WnsSession before each test, and the tests then send requests through
 * SimpleBusiness, BusinessBase and ManagerBase, blocking on latches until the callbacks answer.
 * Answers are compared with what StandInServer's store holds. The tests also check error codes for
 * three cases: sending while signed out, sending a bad request, and sending a request with no uid.
 * The last two tests drive the network engine's foreground, background, connect and disconnect
 * calls and check the runtime state that WnsGlobal reports.
 */
package com.tencent.intoo.common.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tencent.base.AppContext;
import com.tencent.intoo.common.business.initial.AppRuntime;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.intooauth.loginmanager.LoginPathTest;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.my.request.FollowingListReq;
import com.tencent.intoo.module.my.request.ProfileBusiness;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.Response;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.karaoke.common.network.wns.WnsClientManager;
import com.tencent.wns.service.WnsGlobal;
import com.tencent.wns.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import belrino.FollowReq;
import belrino.GetFollowingReq;
import belrino.GetFollowingRsp;
import belrino.RelationUserInfo;
import renvolin.GetProfileReq;
import renvolin.GetProfileRsp;
import renvolin.UserInfo;

/**
 * Requests from the app's business classes through SenderManager, NetworkEngine, WnsTransferAgent,
 * WnsClient, the :wns service's WnsBinder and WnsNative to the stand-in server, and back through
 * WnsNativeCallback to the app's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkPathTest {


    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The session is started before every test, because one test signs out and the others need
        // to send while signed in.
        WnsSession.start();
    }

    /** Collects one ICallBack result. */
    @SuppressWarnings("rawtypes")
    static class Result implements ICallBack {
        /**
         * The latch counts down on either callback. Whichever of success and error is non-null
         * tells which callback came, and await fails with "no answer" after 30 seconds.
         */
        final CountDownLatch done = new CountDownLatch(1);
        BusinessResponse success;
        BusinessResponse error;

        @Override
        public void onSuccess(BusinessResponse response) {
            success = response;
            done.countDown();
        }

        @Override
        public void onError(BusinessResponse response) {
            error = response;
            done.countDown();
        }

        Result await() throws InterruptedException {
            assertTrue("no answer", done.await(30, TimeUnit.SECONDS));
            return this;
        }
    }

    @Test
    public void followThenReadFollowingList() throws Exception {
        // follow through SimpleBusiness, as the profile and follow buttons send it
        final CountDownLatch followed = new CountDownLatch(1);
        // MIN_VALUE is a sentinel that no reply writes, so a callback that never runs cannot pass
        // as the result code 0.
        final int[] code = {Integer.MIN_VALUE};
        FollowReq follow = new FollowReq();
        follow.uUid = 1002;
        // User 1002 follows user 1003. The list read back below must then contain 1003.
        follow.vctFollowList = new ArrayList<>(Arrays.asList(1003L));
        new SimpleBusiness(AppRuntime.getSenderManager()).sendRequest("yp.relation.follow", follow, "1002",
                new SimpleBusiness.OnWnsListener() {
                    @Override
                    public void onReply(NetworkConstants req, Response rsp) {
                        code[0] = rsp.getResultCode();
                        followed.countDown();
                    }

                    @Override
                    public void onError(NetworkConstants req, int errCode, String errMsg) {
                        code[0] = errCode;
                        followed.countDown();
                    }
                });
        assertTrue(followed.await(30, TimeUnit.SECONDS));
        assertEquals(0, code[0]);

        // read it back with the app's own request class
        GetFollowingReq list = new GetFollowingReq();
        list.uUid = 1002;
        Result result = new Result();
        new BusinessBase(AppRuntime.getSenderManager()).sendRequest(new FollowingListReq(list, 1002), result);
        result.await();
        assertNotNull("error: " + result.error, result.success);
        GetFollowingRsp rsp = (GetFollowingRsp) result.success.getData();
        ArrayList<Long> uids = new ArrayList<>();
        for (RelationUserInfo u : rsp.vctUserList) {
            uids.add(u.uUid);
        }
        // Both uids must be present: 1003 comes from the follow above, and 1001 must already be in
        // the server's list for 1002.
        assertTrue(uids.toString(), uids.contains(1001L) && uids.contains(1003L));
    }

    @Test
    public void profileEditIsReadBack() throws Exception {
        // The identity that the app's classes read becomes user 1003, the same user whose profile
        // the read below fetches.
        AppContextHolder.dataWrapListener = new DataWrapListener() {
            public String getUid() { return "1003"; }
            public long getLongUid() { return 1003; }
            public String getOpenId() { return null; }
            public String getLoginType() { return null; }
            public byte[] getOpenKey() { return null; }
        };
        final CountDownLatch updated = new CountDownLatch(1);
        final int[] code = {Integer.MIN_VALUE};
        UserInfo edit = new UserInfo();
        edit.strNick = "Yan Renamed";
        new ProfileBusiness().updateProfileInfo(1, edit, new SimpleBusiness.OnWnsListener() {
            @Override
            public void onReply(NetworkConstants req, Response rsp) {
                code[0] = rsp.getResultCode();
                updated.countDown();
            }

            @Override
            public void onError(NetworkConstants req, int errCode, String errMsg) {
                code[0] = errCode;
                updated.countDown();
            }
        });
        assertTrue(updated.await(30, TimeUnit.SECONDS));
        assertEquals(0, code[0]);

        // read through ManagerBase.sendData, the send method of the business managers
        final CountDownLatch read = new CountDownLatch(1);
        final GetProfileRsp[] got = {null};
        // An anonymous subclass gives access to sendData. setMUid makes user 1001 the sender while
        // user 1003's profile is requested.
        new ManagerBase() {
            void get() {
                setMUid("1001");
                sendData("yp.profile.get", new GetProfileReq(1003, 0), new IBusinessCallback<GetProfileRsp>() {
                    @Override
                    public void onSuccess(GetProfileRsp data, Object... args) {
                        got[0] = data;
                        read.countDown();
                    }

                    @Override
                    public void onError(String errorMessage, Object... args) {
                        // onError only counts the latch down and leaves got null, so the
                        // assertNotNull that follows fails.
                        read.countDown();
                    }
                });
            }
        }.get();
        assertTrue(read.await(30, TimeUnit.SECONDS));
        assertNotNull(got[0]);
        assertEquals("Yan Renamed", got[0].stUserInfo.strNick);
        // Bit 0 of relationFlag must be set in the answer that viewer 1001 gets for user 1003.
        assertEquals(1, got[0].relationFlag & 1);
    }

    @Test
    public void requestFromBusinessBaseIsAnsweredThroughTheNativeCallback() throws Exception {
        Result result = new Result();
        GetFollowingReq list = new GetFollowingReq();
        list.uUid = 1001;
        new BusinessBase(AppRuntime.getSenderManager()).sendRequest(new FollowingListReq(list, 1001), result);
        result.await();
        assertNotNull("error: " + result.error, result.success);
        // the stand-in's answer, handed up through WnsNativeCallback.onTransferCallback to WnsBinder and
        // WnsClient, is the list the server holds
        ArrayList<Long> uids = new ArrayList<>();
        for (RelationUserInfo u : ((GetFollowingRsp) result.success.getData()).vctUserList) {
            uids.add(u.uUid);
        }
        java.util.List<Long> held = StandInServer.getInstance().getStore().followingOf(1001);
        // Only the first page is expected. For example, if the store holds fewer uids than
        // PAGE_SIZE, the whole list must match, in the same order.
        assertEquals(held.subList(0, Math.min(held.size(), StandInServer.PAGE_SIZE)), uids);
    }

    @Test
    public void requestWhileNobodyIsSignedInIsRefusedByTheService() throws Exception {
        LoginPathTest.signOut();
        // Signing out takes effect asynchronously. The loop polls up to 100 times at 10 ms, about
        // one second, and goes on even if accounts remain, leaving the assertion to catch it.
        for (int i = 0; i < 100 && !WnsClientManager.getInstance().getWnsClient().getLoginedAccounts().isEmpty(); i++) {
            Thread.sleep(10);
        }
        Result result = new Result();
        new BusinessBase(AppRuntime.getSenderManager()).sendRequest(new FollowingListReq(new GetFollowingReq(), 1001), result);
        result.await();
        assertNotNull(result.error);
        // The service refuses the request with -603 when no account is signed in.
        assertEquals(-603, result.error.getCode());
    }

    @Test
    public void serverErrorCodeReachesOnError() throws Exception {
        FollowReq follow = new FollowReq();
        follow.uUid = 1001;
        // User 999999 is not in the server's store, so the follow is refused with a business error
        // code and a message naming that uid.
        follow.vctFollowList = new ArrayList<>(Arrays.asList(999999L));
        // The request is built by hand, with the command passed through stripPrefix, so that
        // BusinessBase sends the follow directly.
        BusinessRequest<FollowReq> req = new BusinessRequest<>(BusinessRequest.stripPrefix("yp.relation.follow"), "1001");
        req.jceRequest = follow;
        Result result = new Result();
        new BusinessBase(AppRuntime.getSenderManager()).sendRequest(req, result);
        result.await();
        assertNotNull(result.error);
        assertEquals(StandInServer.BIZ_CODE_BAD_REQUEST, result.error.getCode());
        assertEquals("no such user: 999999", result.error.getMessage());
    }

    @Test
    public void requestWithoutUidFailsBeforeSending() throws Exception {
        // The uid is null, and the send is expected to fail with -63 through onError.
        BusinessRequest<GetFollowingRsp> req = new BusinessRequest<>("relation.getfollowing", null);
        req.jceRequest = new GetFollowingReq();
        Result result = new Result();
        new BusinessBase(AppRuntime.getSenderManager()).sendRequest(req, result);
        result.await();
        assertNotNull(result.error);
        assertEquals(-63, result.error.getCode());
    }

    @Test
    public void disconnectPutsTheLinkIntoPowerSavingAndConnectTakesItOut() throws Exception {
        try {
            // The test starts from the foreground so that disconnect has a state to leave. The
            // finally block brings the link back to the foreground for later tests.
            AppRuntime.getNetworkEngine().onAppForeground();
            SignedInHome.waitFor(WnsGlobal::isForeground);
            AppRuntime.getNetworkEngine().disconnect();
            SignedInHome.waitFor("still in the foreground", WnsGlobal::isBackgroundOrPowerSaving);
            AppRuntime.getNetworkEngine().connect();
            SignedInHome.waitFor("still saving power", WnsGlobal::isForeground);
        } finally {
            AppRuntime.getNetworkEngine().onAppForeground();
            SignedInHome.waitFor(WnsGlobal::isForeground);
        }
    }

    @Test
    public void appLeftInTheBackgroundPutsTheServiceIntoPowerSavingAfterFifteenMinutes() throws Exception {
        // A copy-on-write list lets the listener append while the test thread reads the states.
        CopyOnWriteArrayList<WnsGlobal.RuntimeState> states = new CopyOnWriteArrayList<>();
        WnsGlobal.RuntimeStateListener listener = (from, to) -> states.add(to);
        WnsGlobal.addRuntimeStateListener(listener);
        try {
            AppRuntime.getNetworkEngine().onAppForeground();
            AppRuntime.getNetworkEngine().onAppBackground();
            // The clock is advanced only after the Background transition has been recorded.
            SignedInHome.waitFor("not in the background", () -> states.contains(WnsGlobal.RuntimeState.Background));
            // idleFor moves the main looper's clock forward 15 minutes and runs what was scheduled
            // in that span. The last recorded state must then be PowerSaving.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
            assertEquals(WnsGlobal.RuntimeState.PowerSaving, states.get(states.size() - 1));
        } finally {
            AppRuntime.getNetworkEngine().onAppForeground();
            SignedInHome.waitFor(WnsGlobal::isForeground);
            // The static listener is removed after the state is restored; otherwise it would
            // outlive the test.
            WnsGlobal.removeRuntimeStateListener(listener);
        }
    }

}
