/*
 * Checks the gallery's album switcher end to end. A third image is seeded in a second album, and
 * the gallery is launched through the router's workshop route from a plain activity. The test
 * waits until the grid lists all three images, opens the album list, and taps the WeiXin row. The
 * gallery must then show that album's name and its one file, and collapse the album list's
 * container to zero height.
 */
package com.tencent.intoo.module.main.manufacture;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.intoo.R;
import com.tencent.intoo.analyse.AnalyseInstanceTest;
import com.tencent.intoo.component.base.JumpToProductionHelper;
import com.tencent.intoo.toproduction.data.UgcParam;
import com.tencent.portal.PortalRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The gallery's compass: a tap on the album's name lists the albums, a tapped album fills the grid with its files (a sandbox of its own: the compass package instrumented too). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h800dp",
        instrumentedPackages = {"com.tencent.intoo.analyse", "com.tencent.intoo.toproduction", "com.tencent.intoo.module.main.manufacture.ui.gallery.compass"})
public class GalleryCompassTest extends GalleryTestBase {

    @Test
    public void theCompassSwitchesTheGridToThePickedAlbum() throws Exception {
        // the base seeds two images in Camera ("相机"); a third lies in WeiXin ("微信")
        AnalyseInstanceTest.seed(app, "three.jpg", "WeiXin", false, 1_600_000_200L);
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        // The clock is moved on by JUMPGAP before the route is launched from this activity; the
        // intent the launch starts is then read from the activity's shadow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JumpToProductionHelper.JUMPGAP));
        PortalRouter.from(tab).url("intoo://intoo.com/workshop").putParcelable("GalleryActivity.inputParam", new UgcParam()).launch();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(tab).getNextStartedActivity();
        // The gallery is built from that routed intent and made visible.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started).setup().visible().get();
        RecyclerView grid = gallery.findViewById(R.id.gallery_recycler_view);
        // The listing arrives asynchronously, so waitFor runs the looper until the grid holds all
        // three images.
        waitFor("the gallery lists the three images", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);

        gallery.findViewById(R.id.gallery_dir_name).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView albums = gallery.findViewById(R.id.directory_recycler_view);
        assertNotNull("the albums are listed", albums.getAdapter());
        // Three album rows are listed in all.
        assertEquals(3, albums.getAdapter().getItemCount());
        albums.measure(0, 0);
        // Laid out by hand so the list creates its rows and their names can be read.
        albums.layout(0, 0, 1080, 2000);
        View weixin = null;
        // Every row is checked by its name text; if more than one row matched, the last one would
        // be kept.
        for (int i = 0; i < albums.getChildCount(); i++) {
            View row = albums.getChildAt(i);
            if ("微信".equals(((TextView) row.findViewById(R.id.compass_dir_name)).getText().toString())) {
                weixin = row;
            }
        }
        assertNotNull("the WeiXin album is listed", weixin);
        weixin.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals("微信", ((TextView) gallery.findViewById(R.id.gallery_dir_name)).getText().toString());
        assertEquals(1, grid.getAdapter().getItemCount());
        // Picking an album collapses the album list's container to a height of 0.
        assertEquals(0, gallery.findViewById(R.id.compass_container).getLayoutParams().height);
    }
}
