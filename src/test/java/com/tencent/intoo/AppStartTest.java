package com.tencent.intoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.tencent.intoo.app.IntooApplication;
import com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity;
import com.tencent.intoo.privacy.PrivacyGrantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The app's start as the manifest makes it: IntooApplication runs the whole init, and the
 * launcher is the sign-in page. Native graphics, as the start command has, also gives these
 * tests a sandbox of their own, apart from the tests that set up single pieces.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsFromTheManifestAtTheSignInPageWhichAsksForConsentFirst() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof IntooApplication);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(AuthActivity.class.getName(), launchers.get(0).activityInfo.name);

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(PrivacyGrantActivity.class.getName(), next.getComponent().getClassName());
    }
}
