/*
 * Feeds intents to the push receiver and checks the service starts it makes. Global.init readies
 * the component. A token intent and a message intent each start one service with the app's action
 * and push.* extras, and PushManager.init on the test device starts none.
 */
package com.tencent.component.thirdpartypush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.component.thirdpartypush.huaweipush.HuaweiPushRevicer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushChannelTest {

    @Test
    public void vendorTokensAndMessagesReachTheAppService() {
        Application app = RuntimeEnvironment.getApplication();
        Global.init(app, null, false, false);
        HuaweiPushRevicer receiver = new HuaweiPushRevicer();

        receiver.onReceive(app, new Intent().putExtra("token", "hw-token").putExtra("belongId", "1"));
        // getNextStartedService takes the oldest recorded start off the queue, so each call sees
        // the next intent.
        Intent token = shadowOf(app).getNextStartedService();
        assertEquals("third.party.push.to." + app.getPackageName(), token.getAction());
        assertEquals(1, token.getIntExtra("push.event", 0));
        assertEquals(2, token.getIntExtra("push.type", 0));
        assertEquals("hw-token", token.getStringExtra("push.data"));

        // The message arrives as UTF-8 bytes and is passed on as the same text in push.data.
        receiver.onReceive(app, new Intent().putExtra("pushMsg", "{\"a\":1}".getBytes(StandardCharsets.UTF_8)));
        Intent msg = shadowOf(app).getNextStartedService();
        assertEquals(2, msg.getIntExtra("push.event", 0));
        assertEquals("{\"a\":1}", msg.getStringExtra("push.data"));
        assertEquals(true, msg.getBooleanExtra("push.display", false));
    }

    @Test
    public void noChannelStartsOnADeviceWithoutVendorPush() {
        Application app = RuntimeEnvironment.getApplication();
        Global.init(app, null, false, false);
        PushManager.init();
        // A null result means the queue holds no start at all.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
