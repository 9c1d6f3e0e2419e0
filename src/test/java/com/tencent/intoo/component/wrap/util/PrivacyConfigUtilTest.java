/*
 * Checks the consent kept by PrivacyConfigUtil on a fresh Application: not granted and an empty
 * version at first, granted with the class's PRIVACY_VERSION once both saves run, and not granted
 * again after setGranted(false).
 */
package com.tencent.intoo.component.wrap.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivacyConfigUtilTest {
    @Test
    public void grantAndVersionAreKeptUntilRevoked() {
        // AppContext is set first; every call below goes through the one INSTANCE.
        AppContext.init(RuntimeEnvironment.getApplication());
        assertFalse(PrivacyConfigUtil.INSTANCE.isGranted());
        assertEquals("", PrivacyConfigUtil.INSTANCE.getPrivacyVersion());

        PrivacyConfigUtil.INSTANCE.saveGranted();
        PrivacyConfigUtil.INSTANCE.savePrivacyVersion();
        assertTrue(PrivacyConfigUtil.INSTANCE.isGranted());
        assertEquals(PrivacyConfigUtil.PRIVACY_VERSION, PrivacyConfigUtil.INSTANCE.getPrivacyVersion());

        // Only the grant is taken back here; the saved version is not checked again.
        PrivacyConfigUtil.INSTANCE.setGranted(false);
        assertFalse(PrivacyConfigUtil.INSTANCE.isGranted());
    }
}
