/*
 * Checks the editor header's ratio handling through HeaderPresenter over a real inflated header
 * layout. calcAssetsRatio derives the ratio from the media's shown orientation, and start applies
 * it as a change that is not from the user. The ratio menu then lets the user pick another ratio.
 * The recorded events show which calls reach the listener and with which flags; picking the ratio
 * already in use sends nothing.
 */
package com.tencent.intoo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.intoo.R;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.template.editor.head.CalculateRatioUtils;
import com.tencent.intoo.template.editor.head.HeaderData;
import com.tencent.intoo.template.editor.head.HeaderPresenter;
import com.tencent.intoo.template.editor.head.HeaderUI;
import com.tencent.intoo.template.editor.head.OnHeaderEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import solbedex.AssetItem;

/** The template editor's header: the video ratio the media give, and the user's change of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateHeaderTest {

    /**
     * Returns a photo of the given size and orientation; the constructor's other values are fixed.
     */
    private static MediaFileData media(int width, int height, int orientation) {
        MediaFileData data = new MediaFileData(1, 0, 1000L, 1000L, "/sdcard/DCIM/p.jpg", "p.jpg", "jpg", 10L);
        data.width = width;
        data.height = height;
        data.orientation = orientation;
        return data;
    }

    @Test
    public void mediaGiveTheRatioAndOnlyAUsersNewRatioChangesTheVideo() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.template_editor_header_layout, null);
        ArrayList<String> events = new ArrayList<>();
        // An empty intent gives the presenter the editor's default params.
        HeaderPresenter presenter = new HeaderPresenter(new HeaderUI(root), EditorParam.fromIntent(new Intent()));
        presenter.setOnEventListener(new OnHeaderEventListener() {
            @Override
            public void onClickBackBtn() {
                events.add("back");
            }

            @Override
            public void onClickNextBtn() {
                events.add("next");
            }

            @Override
            public void doChangeVideoSize(int ratio, boolean resetCropEnable, boolean fromUser) {
                // Logs each change as ratio/resetCropEnable/fromUser.
                events.add(ratio + "/" + resetCropEnable + "/" + fromUser);
            }
        });

        // two landscape photos (one stored portrait and turned 90 degrees) and one portrait: 16:9
        HeaderData data = new HeaderData();
        // The 1080x1920 photo turned 90 degrees counts as landscape, so landscape wins two to one.
        data.setMRatio(CalculateRatioUtils.calcAssetsRatio(
                Arrays.asList(media(1920, 1080, 0), media(1080, 1920, 90), media(1080, 1920, 0)),
                new ArrayList<AssetItem>()));
        presenter.start(data);
        TextView size = root.findViewById(R.id.ratio_desc);
        assertEquals("16:9", size.getText().toString());
        // start shows 16:9 and reports it as ratio 1, with no crop reset and not from the user.
        assertEquals(Arrays.asList("1/false/false"), events);

        root.findViewById(R.id.switch_ratio_layout).performClick();
        // The switch opens the ratio menu, and a choice closes it again.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ratio_select_container).getVisibility());
        assertTrue(presenter.isRatioGroupExpand());
        root.findViewById(R.id.rl_ratio_9bi16).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.ratio_select_container).getVisibility());
        assertEquals("9:16", size.getText().toString());
        // The 9:16 choice is ratio 2.
        assertEquals(2, presenter.getSelectRatio());

        // the ratio already in use again: no change
        root.findViewById(R.id.switch_ratio_layout).performClick();
        root.findViewById(R.id.rl_ratio_9bi16).performClick();
        root.findViewById(R.id.template_btn_nextStep).performClick();
        // Only the first 9:16 pick reached the listener, with crop reset and user origin both
        // true; the repeat added nothing, and next follows.
        assertEquals(Arrays.asList("1/false/false", "2/true/true", "next"), events);
    }
}
