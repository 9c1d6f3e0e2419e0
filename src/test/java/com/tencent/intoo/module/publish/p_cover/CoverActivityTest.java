/*
 * Tests the long picture cover page. picture() writes blank PNGs of chosen sizes, and open()
 * launches the page through its route with the picture list and the current cover. strip() lays
 * out the thumbnail strip, and marked() and previewHeight() read which thumbnail is selected and
 * how tall the preview is. The tests cover numbering, the initial selection, the preview height
 * for a landscape picture against other shapes, and the result on confirm or back.
 */
package com.tencent.intoo.module.publish.p_cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.utils.DensityUtil;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.portal.PortalRouter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The long picture's cover page, opened by its route with what the publish page passes. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own, as the pages' Glide requests would keep a later start of the whole app in the
// same sandbox from setting Glide's view tag
@Config(application = android.app.Application.class, instrumentedPackages = "com.tencent.intoo.module.publish.p_cover")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverActivityTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        PortalSetup.init(RuntimeEnvironment.getApplication());
    }

    private static String picture(int width, int height) throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Native graphics mode makes compress write a real PNG of the given width and height,
            // which is what lets the page tell the shapes apart. The pixels stay blank.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The publish page asks for a cover of its pictures; the page the route starts. */
    private static CoverActivity open(ArrayList<String> pictures, String coverPath) {
        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        // The list goes in as a Serializable extra under "arrayList". coverPath is the current
        // cover and may name a file that is not in the list.
        PortalRouter.from(publish).url("intoo://intoo.com/p_cover")
                .putSerializable("arrayList", pictures).putString("coverPath", coverPath).launch().subscribe();
        // The first idle lets the router start the page.
        ShadowLooper.idleMainLooper();
        Intent launched = shadowOf(publish).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals(CoverActivity.class.getName(), launched.getComponent().getClassName());
        CoverActivity page = Robolectric.buildActivity(CoverActivity.class, launched).setup().get();
        // The second idle runs what the page posts after setup, so the strip and preview are
        // settled when open returns.
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static RecyclerView strip(Activity page) {
        RecyclerView list = page.findViewById(R.id.picture_cover_list);
        // A 1080 by 300 strip must give every thumbnail in these tests a view holder. marked
        // dereferences each holder, so a position left unlaid would fail with a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        return list;
    }

    private static int marked(RecyclerView list) {
        int found = -1;
        // Every adapter position is scanned. The method fails if two thumbnails are marked and
        // returns -1 when none is.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.picture_cover_select).getVisibility() == View.VISIBLE) {
                assertEquals("two marked", -1, found);
                found = i;
            }
        }
        return found;
    }

    private static int previewHeight(Activity page) {
        // This reads the height set in the preview's layout params, not a measured size, so the
        // preview needs no layout pass.
        return page.findViewById(R.id.picture_cover_preview).getLayoutParams().height;
    }

    @Test
    public void coverPageShowsThePicturesAndReturnsThePickedOne() throws Exception {
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(picture(90, 160));
        pictures.add(picture(160, 90));
        pictures.add(picture(100, 100));
        // The current cover is the 160 by 90 landscape picture at index 1, so it starts out
        // marked.
        CoverActivity page = open(pictures, pictures.get(1));

        RecyclerView list = strip(page);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("01", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picture_cover_num)).getText().toString());
        assertEquals("03", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.picture_cover_num)).getText().toString());
        // the current cover is marked and previewed at 16:9, being landscape
        assertEquals(1, marked(list));
        // With a screen width of 1080, for example, this is (int) (1080 × 0.5625) = 607. The
        // square picture picked next gets the full screen width as its height.
        assertEquals((int) (DensityUtil.getScreenWidth() * 0.5625f), previewHeight(page));

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.picture_cover_thumbnail).performClick();
        // The strip is laid out again so the holders show the mark moved by the tap.
        list = strip(page);
        assertEquals(2, marked(list));
        assertEquals(DensityUtil.getScreenWidth(), previewHeight(page));

        page.findViewById(R.id.i_common_title_right).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(pictures.get(2), shadowOf(page).getResultIntent().getStringExtra("Cover.Path"));
    }

    @Test
    public void anUnknownCoverFallsBackToTheFirstPictureAndBackCancels() throws Exception {
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(picture(90, 160));
        pictures.add(picture(160, 90));
        // A cover path that is not in the list selects index 0, the 90 by 160 portrait picture,
        // whose preview is as tall as the screen is wide.
        CoverActivity page = open(pictures, "/gone/cover.jpg");

        RecyclerView list = strip(page);
        assertEquals(0, marked(list));
        assertEquals(DensityUtil.getScreenWidth(), previewHeight(page));
        // tapping the marked picture again changes nothing
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picture_cover_thumbnail).performClick();
        assertEquals(0, marked(strip(page)));

        // Back finishes the page with RESULT_CANCELED, so no picked path is returned.
        page.findViewById(R.id.i_common_title_back_icon).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
