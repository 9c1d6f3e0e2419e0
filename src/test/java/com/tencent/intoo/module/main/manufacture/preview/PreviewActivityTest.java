/*
 * Checks the preview opened through the preview route. Swiping and selecting hands back the file
 * shown, going back hands back nothing, a full selection shows the limit toast, and a topic slot
 * refuses a video shorter than its part. setUp initializes contexts, storage and the router and
 * installs MediaStoreStandIn. Each test seeds files and runs scanGallery for the analysis' list;
 * open then launches the route for a result from a caller Activity and builds the preview from the
 * intent it started. deliverResult passes the finished preview's result to the caller, whose
 * subscription stores it in result, so it relies on the caller and started fields that open set in
 * the same test.
 */
package com.tencent.intoo.module.main.manufacture.preview;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tencent.base.AppContext;
import com.tencent.intoo.analyse.AnalyseInstanceTest;
import com.tencent.intoo.analyse.MediaStoreStandIn;
import com.tencent.intoo.analyse.data.DirData;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.analyse.service.AnalyseInstance;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.utils.TimeUtils;
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.main.R;
import com.tencent.portal.Portal;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import talvivan.EffectTopicInfo;
import talvivan.TemplateExtInfo;

/**
 * The gallery's preview, opened through the app's route with the extras the selection modes hand it,
 * over media a test puts in the device's media store and the gallery analysis scans. A sandbox of its
 * own: the analysis is one instance a process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.tencent.intoo.analyse", "com.tencent.demowithgui",
        "com.tencent.intoo.module.main.manufacture.preview"})
public class PreviewActivityTest {
    private Application app;
    // One entry for each scan the observer reports; scanGallery waits for this list to grow.
    private final List<Boolean> scans = new ArrayList<>();
    // A one-element array, so the subscription lambda in open can store the response; it stays
    // null until deliverResult hands a result back.
    private final Response[] result = new Response[1];
    private FragmentActivity caller;
    private Intent started;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        MMKVManager.Companion.getInstance().initContext(app);
        PortalSetup.init(app);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // none running, whatever the test before left: the app's own pause
        AnalyseInstance.Companion.getInstance().onPause();
    }

    /** Puts a file in the device's camera folder and its row in the media store, and returns its path. */
    private String seed(String name, boolean video, long modifiedSec) throws IOException {
        // Always seeds into the Camera folder.
        return AnalyseInstanceTest.seed(app, name, "Camera", video, modifiedSec);
    }

    /**
     * The gallery's files, newest first, as the analysis scanned them from the media store (it takes a
     * store whose file count is unchanged as unchanged).
     */
    private List<MediaFileData> scanGallery() throws InterruptedException {
        AnalyseInstance analyse = AnalyseInstance.Companion.getInstance();
        // A fresh FragmentActivity gives the observer an Activity to be registered with.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        analyse.addObserver(new AnalyseInstanceTest.Observer(scans), page);
        // The count is taken before onStart, so only a scan started by this call ends the first
        // wait; scans from earlier calls in the same class are already counted.
        int before = scans.size();
        assertTrue(analyse.onStart());
        waitFor("the scan finished", () -> scans.size() > before);
        // Both waits must pass, a new scan report and the analysis reporting all steps finished,
        // before the gallery data is read.
        waitFor("the analysis ended", analyse::isAllProcedureFinished);
        return analyse.getGalleryData();
    }

    /** Opens the preview as a selection mode's cover click does, for its result, and shows it. */
    private PreviewActivity open(MediaFileData file, EnumPreviewType type, int selectIndex, int selectedBefore,
                                 ParcelableJceStruct topic) {
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // MediaFileData's class loader is given so the parcelable extras can be read back on the
        // other side.
        Portal.PortalRequestDelegate request = PortalRouter.from(caller).url("intoo://intoo.com/preview")
                .classLoader(MediaFileData.class.getClassLoader())
                .putInt("PreviewActivity.current_select_index", selectIndex)
                .putParcelable("PreviewActivity.current_file", file)
                .putInt("PreviewActivity.preview_type", type.ordinal())
                .putInt("PreviewActivity.previous_selected_count", selectedBefore)
                .putParcelable("PreviewActivity.current_dir", DirData.createGalleryDir())
                .putString("GalleryActivity.from", "ugc");
        if (topic != null) {
            // the topic modes hand their topic too
            request.putParcelable("PreviewActivity.topic", topic);
        }
        // forResult routes the preview's result to this subscription; nothing arrives until
        // deliverResult hands it over.
        request.forResult().launch().subscribe(rsp -> result[0] = rsp);
        shadowOf(Looper.getMainLooper()).idle();
        started = shadowOf(caller).getNextStartedActivity();
        assertNotNull("the preview was not started", started);
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, started).setup();
        View root = controller.get().getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080 by 1920, so the pager has a
        // width for its pages and for fake drags.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** What the preview hands back reaches the caller's response. */
    private Response deliverResult(PreviewActivity preview) {
        // The preview must already be finishing; its result code and intent are read from its
        // shadow and handed to the caller as the system would.
        assertTrue(preview.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The visible page is the one whose left edge sits at the scroll offset; the method
            // returns null if none lines up.
            if (page.getLeft() - pager.getScrollX() == 0) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void pagerShowsTheHandedFileSwipesOnAndSelectingComesBackToTheCaller() throws Exception {
        String oldest = seed("a.jpg", false, 1_600_000_000L);
        String middle = seed("b.jpg", false, 1_600_000_100L);
        String newest = seed("c.jpg", false, 1_600_000_200L);
        List<MediaFileData> gallery = scanGallery();
        // Newest first: index 0 is c.jpg, index 1 is b.jpg and index 2 is a.jpg.
        MediaFileData handed = gallery.get(1);
        assertEquals(middle, handed.path);

        // The pager opens at the handed file's place in the gallery, 1, and not at the select
        // index 2; the title is that position plus one over the count, giving 2/3.
        PreviewActivity preview = open(handed, EnumPreviewType.Gallery, 2, 0, null);
        ViewPager pager = preview.findViewById(R.id.preview_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.preview_title)).getText().toString());
        SubsamplingScaleImageView image = currentPage(pager).findViewById(R.id.scale_image_view);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(image.hasImage());

        // a swipe to the left moves to the next, older file
        assertTrue(pager.beginFakeDrag());
        // A drag of 700 px to the left, most of the 1080 px page width.
        pager.fakeDragBy(-700);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", ((TextView) preview.findViewById(R.id.preview_title)).getText().toString());

        preview.findViewById(R.id.preview_select_btn).performClick();
        Response response = deliverResult(preview);
        assertNotNull(response);
        // 200 is the code the preview sets when a file is selected.
        assertEquals(200, response.getResultCode());
        Intent data = response.getData();
        // The class loader must be set before the parcelable extra is read, so that MediaFileData
        // can be rebuilt.
        data.setExtrasClassLoader(MediaFileData.class.getClassLoader());
        MediaFileData selected = data.getParcelableExtra("PreviewActivity.output_selected_data");
        // Selecting hands back the page that is shown, a.jpg at index 2, not the file the preview
        // was opened with.
        assertEquals(oldest, selected.path);
        assertFalse(Arrays.asList(newest, middle).contains(selected.path));
    }

    @Test
    public void goingBackHandsNothingBack() throws Exception {
        // One file in the store, a count unlike the other tests', so the analysis rescans instead
        // of taking the store as unchanged.
        seed("d.jpg", false, 1_600_000_300L);
        MediaFileData handed = scanGallery().get(0);
        PreviewActivity preview = open(handed, EnumPreviewType.Gallery, 0, 0, null);
        preview.findViewById(R.id.preview_back).performClick();
        Response response = deliverResult(preview);
        // 0 is the value of Activity.RESULT_CANCELED, and no data intent comes with it.
        assertEquals(0, response.getResultCode());
        assertNull(response.getData());
    }

    @Test
    public void aFullSelectionRefusesTheFileWithTheLimitMessage() throws Exception {
        seed("e.jpg", false, 1_600_000_400L);
        // A second file makes the store's count two, unlike the other tests, so the scan is fresh.
        seed("e2.jpg", false, 1_600_000_410L);
        MediaFileData handed = scanGallery().get(0);
        // 60 picked here and 40 before this gallery opened: the gallery's limit of 100 is reached
        PreviewActivity preview = open(handed, EnumPreviewType.Gallery, 60, 40, null);
        preview.findViewById(R.id.preview_select_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal keeps the preview open.
        assertFalse(preview.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast);
        assertEquals("最多只能选择100个素材", toast.getText().toString());
    }

    @Test
    public void aVideoPagePlaysAndATopicSlotRefusesAClipShorterThanItsPart() throws Exception {
        // four files, a count no other test here puts in the store
        String clipPath = seed("f.mp4", true, 1_600_000_500L);
        // the clip's own metadata, as the device's retriever reads it
        ShadowMediaMetadataRetriever.addMetadata(clipPath, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        for (int i = 1; i <= 3; i++) {
            // The images are stamped 1 to 3 s after the clip, so they are newer and the clip ends
            // up last in the scanned list.
            seed("g" + i + ".jpg", false, 1_600_000_500L + i);
        }
        MediaFileData clip = null;
        // The clip is found by its type rather than by position; it is the only video in the
        // store.
        for (MediaFileData data : scanGallery()) {
            if (data.isVideo()) {
                clip = data;
            }
        }
        assertNotNull(clip);
        TemplateExtInfo template = new TemplateExtInfo();
        template.uMaxAssetNum = 3;
        // Three slots of 2000, 5000 and 2000 ms; select index 1 aims at the 5000 ms slot, which
        // the 3000 ms clip cannot fill.
        template.vctPartDuration = new ArrayList<>(Arrays.asList(2000L, 5000L, 2000L));
        EffectTopicInfo topic = new EffectTopicInfo(7L, "旅行");
        topic.templateInfo = template;

        // the second slot wants 5 s; the clip has 3 s
        PreviewActivity preview = open(clip, EnumPreviewType.CustomTopic, 1, 0,
                new ParcelableJceStruct(topic, EffectTopicInfo.class.getCanonicalName()));
        ViewPager pager = preview.findViewById(R.id.preview_view_pager);
        View page = currentPage(pager);
        // a video page shows the player's controls in place of the image
        assertEquals(View.GONE, page.findViewById(R.id.scale_image_view).getVisibility());
        // The player view is added as the surface container's one child.
        assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.fl_surface_container)).getChildCount());
        // the player is prepared and plays from the start; a tap on it pauses, another plays on
        assertEquals(TimeUtils.formatDuration(0) + "/" + TimeUtils.formatDuration(3000),
                ((TextView) page.findViewById(R.id.tv_play_time)).getText().toString());
        page.findViewById(R.id.fl_player_state).performClick();
        // After the first tap the play icon shows and the pause icon hides; the second tap brings
        // the pause icon back.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_pause).getVisibility());
        page.findViewById(R.id.fl_player_state).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_pause).getVisibility());

        preview.findViewById(R.id.preview_select_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.isFinishing());
        // The refusal comes as a dialog, not a toast, and the preview stays open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.widget_common_dialog_content_message)).getText().toString();
        // Only the prefix and suffix are checked, so the way the seconds are written is not fixed.
        assertTrue(message, message.startsWith("此处需要 ") && message.endsWith(" 秒以上的视频"));
    }
}
