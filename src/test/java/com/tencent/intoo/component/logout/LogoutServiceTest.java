package com.tencent.intoo.component.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogoutServiceTest {

    @Test
    public void logoutClosesTheHomeSessionOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        final int[] closed = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                closed[0]++;
            }
        }, new IntentFilter("logout"));

        new LogoutService().clearSession();
        new LogoutService().register();
        assertTrue(LogoutService.getInstance().isAvailable());

        new LogoutService().logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closed[0]);
        assertFalse(new LogoutService().hasSession());

        new LogoutService().logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closed[0]);
    }
}
