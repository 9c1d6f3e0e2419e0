/*
 * Checks that KaraokeMakeStruct.startMake, given a recording's struct, starts GalleryActivity with
 * a GalleryBaseParam that carries the struct and the page it came from. Before the make, the test
 * sets the app-wide contexts, initialises the MMKV store, empties the draft box and installs the
 * portal routes, in the order the app's start would. After the call the main looper is idled, so a
 * start posted to it has happened before the started intent is read.
 */
package com.tencent.intoo.toproduction.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.tencent.base.AppContext;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.combination.draft.DraftBoxAgent;
import com.tencent.intoo.module.main.manufacture.GalleryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A make from a karaoke recording: the workshop opens with the recording and the page it came from (KaraokeParam, reached by reflection). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KaraokeParamTest {

    @Test
    public void makingFromARecordingOpensTheWorkshopWithTheRecordingsPage() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        AppContext.init(app);
        MMKVManager.Companion.getInstance().initContext(app);
        DraftBoxAgent.cleanDraftBox();
        PortalSetup.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The fourth argument, "H5", is the value the gallery param must report from getMFrom, and
        // the whole struct must arrive equal to this one.
        KaraokeMakeStruct struct = new KaraokeMakeStruct("k1", "ugc1", "mid1", "H5", "Song", "Singer", "", 2);

        KaraokeMakeStruct.startMake(activity, struct, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The param is read from the started intent under the extra key
        // GalleryActivity.inputParam.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        GalleryBaseParam param = started.getParcelableExtra("GalleryActivity.inputParam");
        assertEquals("H5", param.getMFrom());
        assertEquals(struct, param.getKaraokeMakeStruct());
    }
}
