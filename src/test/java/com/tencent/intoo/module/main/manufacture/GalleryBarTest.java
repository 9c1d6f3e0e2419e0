package com.tencent.intoo.module.main.manufacture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.intoo.R;
import com.tencent.intoo.toproduction.data.UgcParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gallery's bar of picked files (SelectedBar) follows the picks, and its remove mark unpicks (a sandbox of its own: the bar package instrumented too). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h800dp",
        instrumentedPackages = {"com.tencent.intoo.analyse", "com.tencent.intoo.toproduction", "com.tencent.intoo.module.main.manufacture.ui.gallery.bar"})
public class GalleryBarTest extends GalleryTestBase {

    @Test
    public void thePickedBarShowsThePicksAndItsRemoveMarkUnpicks() throws Exception {
        GalleryActivity gallery = openGallery(new UgcParam());
        View bar = gallery.findViewById(R.id.selected_items_bar);
        assertEquals(View.GONE, bar.getVisibility());
        pick(gallery, 0);
        pick(gallery, 1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("2 张照片", ((TextView) gallery.findViewById(R.id.tv_main_title)).getText().toString());
        RecyclerView picked = gallery.findViewById(R.id.recycle_view_selected);
        picked.measure(0, 0);
        picked.layout(0, 0, 1080, 200);
        assertEquals(2, picked.getChildCount());

        // the first pick's remove mark on the bar unpicks it: the grid's second file moves up to 1
        picked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.getAdapter().getItemCount());
        assertEquals("1 张照片", ((TextView) gallery.findViewById(R.id.tv_main_title)).getText().toString());
        assertEquals("下一步(1)", ((TextView) gallery.findViewById(R.id.btn_next_step)).getText().toString());
        // laid out again, the bar keeps no view of the unpicked file
        picked.measure(0, 0);
        picked.layout(0, 0, 1080, 200);
        assertEquals(1, picked.getChildCount());
        RecyclerView grid = gallery.findViewById(R.id.gallery_recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        assertEquals("", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_select_index)).getText().toString());
        assertEquals("1", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_select_index)).getText().toString());
    }
}
