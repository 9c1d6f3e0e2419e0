/*
 * Checks that picking two seeded images in the gallery and pressing its next button routes to the
 * template editor with both files as raw material. GalleryTestBase supplies the seeded store, the
 * router watcher that records every launch in launches, and the openGallery and pick helpers. The
 * order matters: the test opens the gallery, picks, and clears launches before the click, so that
 * only the routes the job flow opens are inspected.
 */
package com.tencent.intoo.module.main.manufacture;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.tencent.intoo.R;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.toproduction.data.UgcParam;
import com.tencent.portal.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Two images picked in the gallery start the job flow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h800dp",
        instrumentedPackages = {"com.tencent.intoo.analyse", "com.tencent.intoo.toproduction"})
public class GalleryTest extends GalleryTestBase {

    @Test
    public void twoPickedImagesStartTheJobFlow() throws Exception {
        GalleryActivity gallery = openGallery(new UgcParam());
        pick(gallery, 0);
        pick(gallery, 1);
        TextView next = gallery.findViewById(R.id.btn_next_step);
        assertEquals("下一步(2)", next.getText().toString());
        // This drops the workshop launch that openGallery recorded, so launches.get(0) below is
        // the first route the job flow itself opened.
        launches.clear();
        next.performClick();
        waitFor("the flow opens the editor", () -> !launches.isEmpty());

        Request editor = launches.get(0);
        assertEquals("intoo://intoo.com/template_editor_home", editor.url().url());
        List<?> raw = (List<?>) editor.getParams().getSerializable("RawMaterial");
        assertEquals(2, raw.size());
        List<String> names = new ArrayList<>();
        for (Object o : raw) {
            names.add(new java.io.File(((MediaFileData) o).path).getName());
        }
        // Sorting makes the check compare the file names only, whatever order the flow lists the
        // picked files in.
        java.util.Collections.sort(names);
        assertEquals(java.util.Arrays.asList("one.jpg", "two.jpg"), names);
    }
}
