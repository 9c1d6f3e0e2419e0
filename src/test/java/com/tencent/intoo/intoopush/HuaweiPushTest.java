/*
 * Checks that on an EMUI phone the token from the Huawei channel reaches the WNS registration: it
 * signs in, opens the home screen, waits for the push registration, then hands the rest to the
 * helper in PushNotificationTest.
 */
package com.tencent.intoo.intoopush;

import android.app.Application;

import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.wns.standin.ShadowWnsNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * A Huawei phone (EMUI): the push library picks the Huawei channel at the app's start, the home
 * screen's push start asks HMS for the token, and the token HMS makes on the device reaches the
 * app's push receiver (HuaweiPushRevicer, as the manifest names it), the push service and the WNS
 * registration. The phone is a Huawei one before the app starts, in a process (sandbox) of its own,
 * as the push library picks its channel once a process.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = "com.tencent.component.thirdpartypush")
public class HuaweiPushTest {

    @Test
    public void theTokenHmsMakesIsRegistered() throws Exception {
        // With LazyApplication on, the Application is made by the getApplication call below, so
        // the property is already set when the app starts.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_9.1.0");
        Application app = RuntimeEnvironment.getApplication();
        long me = SignedInHome.signIn();
        SignedInHome.open();
        SignedInHome.waitFor("not registered for pushes", () -> ShadowWnsNative.registeredForPush(me));
        // Type 2 is the Huawei channel and 4 the place of its id among the uid's registered ids.
        PushNotificationTest.vendorTokenIsRegistered(app, me, 2, 4);
    }
}
