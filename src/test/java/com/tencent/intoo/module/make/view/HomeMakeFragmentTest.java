/*
 * Checks that the home screen's make tab lists the template classes held by the server. Each class
 * title should be followed by its "more" label and its templates, and the list should end with its
 * footer. The test fills the server's template store and signs in. It then opens the tab through
 * SignedInHome and polls the tab's recycler view until the last template is drawn. collectTexts
 * flattens the visible text of that list, in layout order, for the assertions.
 */
package com.tencent.intoo.module.make.view;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.intoo.component.recyclerview.PagingRecyclerView;
import com.tencent.intoo.module.main.MainTabActivity;
import com.tencent.intoo.module.main.MainTabView;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The make tab of the home screen: the template classes and their templates from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class HomeMakeFragmentTest {

    /**
     * Builds a store entry for one template in one class. The assertion below expects templates
     * that share a classId to be listed under one class title, as 501 and 502 under Photo.
     */
    private static StandInStore.Template template(long id, String name, long classId, String className) {
        StandInStore.Template t = new StandInStore.Template();
        t.id = id;
        t.name = name;
        t.classId = classId;
        t.className = className;
        t.cover = "";
        t.pack = "";
        return t;
    }

    /**
     * Walks the view tree depth first and appends each visible TextView's text. A view that is not
     * VISIBLE is skipped along with all its children, so hidden rows add nothing.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void tabShowsTemplateClassesAndTheirTemplates() throws Exception {
        SignedInHome.signIn();
        StandInStore store = StandInServer.getInstance().getStore();
        // The shared store is edited under its own lock, as every test here does when it changes
        // the store.
        synchronized (store) {
            store.templates.clear();
            store.templates.add(template(501, "Slides", 1, "Photo"));
            store.templates.add(template(502, "Flip", 1, "Photo"));
            store.templates.add(template(601, "Beat", 2, "Music"));
        }

        // the home screen opens on the make tab on a fresh install
        MainTabActivity activity = SignedInHome.open();
        // Returns the fragment shown for the create-video tab, which must be a HomeMakeFragment
        // for the view lookups below to apply.
        Fragment fragment = SignedInHome.showTab(activity, MainTabView.TAB_CREATE_VIDEO_ID, 1);
        assertTrue(fragment instanceof HomeMakeFragment);

        PagingRecyclerView list = fragment.getView().findViewById(R.id.page_common_recycler_view);
        // the header, two class titles and two rows of templates: wait until the last one shows
        List<String> texts = new ArrayList<>();
        // Each poll starts from an empty list, so texts holds exactly one snapshot of the list
        // once Beat, the last template, has been drawn.
        waitFor("no Beat shown", () -> {
            texts.clear();
            collectTexts(list, texts);
            return texts.contains("Beat");
        });
        String more = activity.getString(R.string.home_make_more);
        // Texts before the first class title belong to the list's header and are cut off by the
        // subList below. For example, with one header text at index 0 and Photo at index 1, the
        // compared sublist runs from index 1 to the end.
        int photo = texts.indexOf("Photo");
        assertTrue(texts.toString(), photo >= 0);
        // Expected order: a class title, its more label, then its templates in store order, for
        // each class in turn, and finally the no-more footer.
        assertEquals(Arrays.asList("Photo", more, "Slides", "Flip", "Music", more, "Beat",
                        activity.getString(R.string.home_page_no_more)),
                texts.subList(photo, texts.size()));
        // With templates present, the empty view must stay gone.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.page_empty_view).getVisibility());
    }
}
