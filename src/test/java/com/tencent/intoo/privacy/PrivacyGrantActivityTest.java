/*
 * Checks the privacy consent page. Agreeing records consent version 1.0, starts the sign-in
 * activity and finishes; declining finishes with no version recorded and nothing started. Before
 * each test, setUp points AppContextHolder at the Robolectric application, so PrivacyHelper,
 * reached through its singleton, runs against it.
 */
package com.tencent.intoo.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.intoo.R;
import com.tencent.intoo.component.wrap.logupload.PrivacyHelper;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyGrantActivityTest {

    @Before
    public void setUp() {
        // Set before any activity is built, since both tests build PrivacyGrantActivity
        // afterwards.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void agreeingRecordsTheVersionAndGoesBackToSignIn() {
        // An empty version means no consent is recorded before the agree click.
        assertEquals("", PrivacyHelper.getInstance().privacyVersion());
        PrivacyGrantActivity activity = Robolectric.setupActivity(PrivacyGrantActivity.class);
        activity.findViewById(R.id.privacy_agree).performClick();

        assertEquals("1.0", PrivacyHelper.getInstance().privacyVersion());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Compared by class-name string, so the test needs no reference to the sign-in class.
        assertEquals("com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningLeavesWithoutConsent() {
        PrivacyGrantActivity activity = Robolectric.setupActivity(PrivacyGrantActivity.class);
        activity.findViewById(R.id.privacy_disagree).performClick();

        assertEquals("", PrivacyHelper.getInstance().privacyVersion());
        // A null next intent shows that declining started no other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
