package com.tencent.intoo.module.publish.publish;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.intoo.R;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.media_edc_tools.ShadowMediaInfo;
import com.tencent.intoo.media_edc_tools.ShadowMp4Muxer;
import com.tencent.intoo.media_edc_tools.ShadowMp4Remuxer;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.publish.hottag.HotTagActivity;
import com.tencent.intoo.module.publish.publishN.NPublishTaskCenter;
import com.tencent.intoo.module.publish.publishN.data.DataRepository;
import com.tencent.intoo.module.video_play.business.PopUpVideoBusiness;
import com.tencent.intoo.story.effect.ThemeFiles;
import com.tencent.intoo.story.kit.ComposeManager;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.portal.PortalRouter;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import norlarex.GetUgcListRsp;

/**
 * The publish page (route publish) as an editor opens it: its compose registered with the engine,
 * the page composes on entry, takes a text and a topic from the hot tag page, and the publish
 * button runs the chain against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {ShadowMp4Muxer.class, ShadowMp4Remuxer.class, ShadowMediaInfo.class},
        instrumentedPackages = {"com.tencent.intoo.media_edc_tools", "com.tencent.intoo.module.publish"})
public class PublishActivityTest {
    // SIZE is used both for the encoder set up in setUp and for the two theme pictures, so the two
    // agree on size.
    private static final int SIZE = 64;
    // Length of the music buffer handed to the compose, in milliseconds.
    private static final long MUSIC_MS = 2000;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // A bare Activity stands in for the editor. The route is launched from it, and the started
    // intent is read off its shadow.
    private Activity editor;

    @Before
    public void setUp() throws Exception {
        SignedInHome.startSignedIn();
        ThemeFiles.encoder(SIZE, SIZE);
        editor = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void publishingPutsTheVideoFirstOnTheAuthorsPageWithItsTextTopicAndCover() throws Exception {
        PublishActivity page = openComposedPage();
        // The task id is taken right after the page opens, because the DataRepository lookups at
        // the end need the task this page runs.
        String taskId = NPublishTaskCenter.get().getCurrentTaskId();

        ((EditText) page.findViewById(R.id.et_desc)).setText("城市漫步");
        // the topic comes from the hot tag page's result
        page.findViewById(R.id.lbl_topic_cot).performClick();
        // Tapping the topic label starts the hot tag page. The test builds that page from the same
        // intent, so it gets exactly the extras the publish page passed.
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(page).getNextStartedActivity();
        assertEquals(HotTagActivity.class.getName(), asked.getComponent().getClassName());
        HotTagActivity hotTag = Robolectric.buildActivity(HotTagActivity.class, asked).setup().get();
        // The hot tag list fills from the server, so the test waits until a layout pass shows the
        // "city" row.
        waitFor(() -> row(laidOut(hotTag, R.id.hot_tag_all_list), "city") != null);
        row(laidOut(hotTag, R.id.hot_tag_all_list), "city").performClick();
        hotTag.findViewById(R.id.i_common_title_right).performClick();
        // The result is handed back by hand. receiveResult matches it to the request through the
        // same intent that started the hot tag page.
        shadowOf(page).receiveResult(asked, shadowOf(hotTag).getResultCode(), shadowOf(hotTag).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.btn_create).performClick();
        // The wait ends on either outcome, the page finishing or an error dialog, so the next
        // assertion can tell which one happened.
        waitFor(() -> page.isFinishing() || ShadowDialog.getLatestDialog() instanceof com.tencent.karaoke.ui.dialog.ICommonDialog);
        assertTrue("the page did not end with the publish", page.isFinishing());

        String shareId = DataRepository.Companion.getInstance().shareId(taskId);
        StandInStore.Video video = StandInServer.getInstance().getStore().video(shareId);
        assertNotNull("the post-upload stored the work", video);
        assertEquals("城市漫步", video.desc);
        assertEquals(301, video.topicId);
        assertEquals(0, video.mask);
        String cover = DataRepository.Companion.getInstance().publishData(taskId).getCoverPath();
        // The stored cover is a file URI, and its bytes must equal the local cover file recorded
        // for this task.
        assertArrayEquals(Files.readAllBytes(new File(cover).toPath()), Files.readAllBytes(new File(URI.create(video.cover)).toPath()));
        // The author's list is fetched through the page's own business call, and the new work must
        // be at index 0.
        GetUgcListRsp mine = WnsSession.answer(cb -> new PopUpVideoBusiness().requestUserListData(
                LoginManager2.Companion.getLoginManager().getCurrentUid(), null, cb));
        assertEquals(shareId, mine.vctUgcItem.get(0).strShareId);
    }

    @Test
    public void aFailedUploadStopsTheChainAndShowsItsError() throws Exception {
        PublishActivity page = openComposedPage();
        String taskId = NPublishTaskCenter.get().getCurrentTaskId();
        // the cover is gone before the upload reads it
        assertTrue(new File(DataRepository.Companion.getInstance().publishData(taskId).getCoverPath()).delete());

        page.findViewById(R.id.btn_create).performClick();
        // This time the wait is only for the error dialog. The idle after it lets the page finish
        // reacting, including enabling the button again.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.tencent.karaoke.ui.dialog.ICommonDialog);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("no error dialog: " + shown, shown instanceof com.tencent.karaoke.ui.dialog.ICommonDialog && shown.isShowing());
        assertTrue("the button is not enabled again", page.findViewById(R.id.btn_create).isEnabled());
        assertTrue(hasText(shown.getWindow().getDecorView(), "发布失败"));
        assertTrue(hasText(shown.getWindow().getDecorView(), "重试"));
        assertFalse(page.isFinishing());
        String shareId = DataRepository.Companion.getInstance().shareId(taskId);
        // A share id means the pre-upload ran, so the failure came later in the chain, and no
        // post-upload stored anything under that id.
        assertNotNull("the pre-upload ran", shareId);
        assertNull("no post-upload stored a work", StandInServer.getInstance().getStore().video(shareId));
    }

    /** The page opened by its route with what an editor hands it, its compose done. */
    private PublishActivity openComposedPage() throws Exception {
        // System.nanoTime keeps the output name unique in the saved videos directory across tests.
        String output = new File(FileUtil.getSavedVideosDir(), "publish" + System.nanoTime() + ".mp4").getPath();
        // The music buffer is 2000 × 44100 × 4 / 1000 = 352800 zero bytes. createEncodeTask
        // returns the compose id that the page then receives as "TaskId".
        String composeId = ComposeManager.createEncodeTask(ThemeFiles.twoPictures(folder.getRoot(), SIZE, new byte[(int) (MUSIC_MS * 44100 * 4 / 1000)]), output, 0);
        PortalRouter.from(editor).url("intoo://intoo.com/publish")
                .putString("intoo://intoo.com/publish.source_from", "template_make")
                .putString("TaskId", composeId)
                .putInt("publish_type", 1)
                .launch().subscribe();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), started.getComponent().getClassName());
        PublishActivity page = Robolectric.buildActivity(PublishActivity.class, started).setup().get();
        TextView modifyCover = page.findViewById(R.id.txt_modify_cover);
        // The cover button's text changes to "修改封面" once the compose is done. The assertion after
        // the wait names that cause if the text never appears.
        waitFor(() -> "修改封面".contentEquals(modifyCover.getText()));
        assertEquals("the compose did not finish", "修改封面", modifyCover.getText().toString());
        return page;
    }

    private static RecyclerView laidOut(Activity page, int id) {
        RecyclerView list = page.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    // A row matches if any descendant TextView has the text. The method returns null when no
    // attached row does, and the wait in the first test relies on that null.
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    // Depth-first search over the view tree. contentEquals lets spanned text match too.
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
