package com.tencent.intoo.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.karaoke.common.network.TestWnsConfig;
import com.tencent.karaoke.common.network.wns.WnsClientManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The upgrade check: the stand-in server offers the seed's version through the red-dot request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeCheckTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        MMKVManager.Companion.getInstance().initContext(app);
        AppContextHolder.dataWrapListener = new DataWrapListener() {
            public String getUid() { return "1001"; }
            public long getLongUid() { return 1001; }
            public String getOpenId() { return ""; }
            public String getLoginType() { return ""; }
            public byte[] getOpenKey() { return new byte[0]; }
        };
        try {
            WnsClientManager.getInstance().setWnsConfig(new TestWnsConfig());
        } catch (IllegalStateException configuredByAnotherTest) {
            // the client is shared by the tests in this process and keeps its first config
        }
        UpgradeManager.isForeground.set(true);
    }

    /** Idles the main looper until the reply has been handled there (a dialog or a toast). */
    private static void awaitReply() throws InterruptedException {
        long end = SystemClock.uptimeMillis() + 10000;
        while (ShadowDialog.getLatestDialog() == null && ShadowToast.getLatestToast() == null) {
            assertTrue("no reply", SystemClock.uptimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aNewerVersionOnOfferShowsTheUpgradeDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeManager.INSTANCE.checkUpgrade(activity);
        awaitReply();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", text(dialog, R.id.widget_common_dialog_title));
        assertEquals("修复了一些问题，体验更流畅", text(dialog, R.id.widget_common_dialog_content_message));
        assertEquals("立即更新", text(dialog, R.id.widget_common_dialog_bottom_positive_button));
        assertEquals("以后再说", text(dialog, R.id.widget_common_dialog_bottom_negative_button));
    }

    @Test
    public void anOfferNotNewerThanTheAppShowsNoDialog() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.9.8";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeManager.INSTANCE.checkUpgrade(activity);
        awaitReply();

        assertNull(ShadowDialog.getLatestDialog());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast);
        assertEquals("当前已是最新版本", toast.getText().toString());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
