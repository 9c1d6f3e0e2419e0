package com.tencent.intoo.component.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tencent.intoo.intoopush.intent.IntentHandleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppLifeCycleManagerTest {
    @Test
    public void tracksForegroundBackgroundAndTheReturn() {
        AppLifeCycleManager m = AppLifeCycleManager.INSTANCE;
        m.init(RuntimeEnvironment.getApplication());
        // as AppInitializer sets it: the link handler does not bring the app to the front
        m.addExcludedActivity(IntentHandleActivity.class.getName());
        List<String> calls = new ArrayList<>();
        AppLifeCycleManager.addApplicationCallback(new AppLifeCycleManager.ApplicationCallback() {
            @Override public void onApplicationEnterForeground(Application app) { calls.add("fg"); }
            @Override public void onApplicationEnterBackground(Application app) { calls.add("bg"); }
        });

        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(AppLifeCycleManager.isBackground());
        assertFalse(AppLifeCycleManager.isBackToFront());
        assertSame(page.get(), m.getContext());

        page.pause().stop();
        assertTrue(AppLifeCycleManager.isBackground());
        Robolectric.buildActivity(IntentHandleActivity.class).setup();
        assertTrue(AppLifeCycleManager.isBackground());

        page.restart().start().resume();
        assertTrue(AppLifeCycleManager.isBackToFront());
        page.pause();
        assertFalse(AppLifeCycleManager.isBackToFront());
        assertEquals(List.of("fg", "bg", "fg"), calls);
    }
}
