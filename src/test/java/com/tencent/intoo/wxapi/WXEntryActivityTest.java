/*
 * Sends a SendAuth request through WXAuthApi's API object, takes the activity start it produces
 * and runs it in a built WXEntryActivity. It then checks the local broadcast that reports the
 * result to the sign-in page. The receiver is registered before the request so the broadcast sent
 * during WXEntryActivity's setup is caught; it must report success and carry a non-empty auth id.
 * Last, the test waits for the login manager to leave LOGIN_PENDING, so a sign-in begun with that
 * code ends within this test.
 */
package com.tencent.intoo.wxapi;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.intooauth.loginmanager.thirdparty.WXAuthApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXEntryActivityTest {

    @Test
    public void aSignInAnswerReachesTheSignInPageWithItsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("OAuth_auth_wechat_finished"));

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        // The answer to the request arrives as the next activity start, which must name
        // WXEntryActivity; that same intent is then handed to the built activity.
        assertTrue(WXAuthApi.getInstance(app).getWxApi().sendReq(req));
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();

        // Exactly one broadcast is expected; none means the answer never reached the receiver, and
        // two would mean it was handled twice.
        assertEquals(1, received.size());
        assertTrue(received.get(0).getBooleanExtra("OAuth_auth_succeed", false));
        assertFalse(received.get(0).getStringExtra("OAuth_auth_id").isEmpty());
        // a sign-in page an earlier test left open signs in with the code: that ends before this test
        LoginManager<?> manager = LoginManager2.Companion.getLoginManager();
        waitFor("the sign-in the answer started", () -> manager.getLoginStatus() != LoginManager.LoginStatus.LOGIN_PENDING);
    }
}
