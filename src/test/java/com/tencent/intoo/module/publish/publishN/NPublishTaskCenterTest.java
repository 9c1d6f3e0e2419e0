package com.tencent.intoo.module.publish.publishN;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.media_edc_tools.ShadowMediaInfo;
import com.tencent.intoo.media_edc_tools.ShadowMp4Muxer;
import com.tencent.intoo.media_edc_tools.ShadowMp4Remuxer;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.publish.publish.business.PostUploadArgs;
import com.tencent.intoo.module.publish.publishN.common.ResultData;
import com.tencent.intoo.module.publish.publishN.contract.INPublishListener;
import com.tencent.intoo.module.publish.publishN.data.DataRepository;
import com.tencent.intoo.module.publish.publishN.data.PublishData;
import com.tencent.intoo.module.publish.publishN.job.PreUploadJob;
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish;
import com.tencent.intoo.module.editor.picture.compose.PictureComposeManager;
import com.tencent.intoo.module.video_play.business.PopUpVideoBusiness;
import com.tencent.intoo.story.effect.ThemeFiles;
import com.tencent.intoo.story.kit.ComposeManager;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import com.qq.jce.wup.UniPacket;
import norlarex.GetUgcListReq;
import norlarex.GetUgcListRsp;
import norlarex.UgcItem;
import torrelin.HashtagUgcListRsp;
import ralbetra.HashtagInfo;
import ralbetra.TrackInfo;
import ralbetra.UgcPreUploadRsp;

/**
 * The publish chain as the publish page runs it: a compose registered by the editor, the task added
 * to NPublishTaskCenter with the page's data and post-upload arguments, compose, then publish
 * (pre-upload, cover and video upload, post-upload) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {ShadowMp4Muxer.class, ShadowMp4Remuxer.class, ShadowMediaInfo.class},
        instrumentedPackages = {"com.tencent.intoo.media_edc_tools", "com.tencent.intoo.module.publish"})
public class NPublishTaskCenterTest {
    // Frame, cover and photo side in pixels. It also feeds the PostUploadArgs size, which is why
    // photoMeta reads "64*64,64*64".
    private static final int SIZE = 64;
    // Length of the compose's audio, and the duration sent in the post-upload arguments.
    private static final long MUSIC_MS = 2000;

    // A fresh folder per test holds the theme files and photos, so tests never share inputs.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** What the page's listener hears. */
    private final List<ResultData> states = new CopyOnWriteArrayList<>();
    // The lists are copy-on-write and the flag volatile, so the polling test thread sees additions
    // made by whichever thread delivers the callbacks.
    private final List<Integer> progress = new CopyOnWriteArrayList<>();
    private final List<String> errors = new CopyOnWriteArrayList<>();
    private volatile boolean published;
    private final INPublishListener listener = new INPublishListener() {
        @Override
        public void onStateChange(ResultData resultData) {
            states.add(resultData);
        }

        @Override
        public void onProcessChange(int state, int process) {
            progress.add(process);
        }

        @Override
        public void onPreviewFinish(Bitmap bitmap) {
        }

        @Override
        public void onPublishSuccess() {
            published = true;
        }

        @Override
        public void onPublishError(ResultData resultData, int code, int subCode, String msg) {
            // Each error is recorded as "code type message", which lets tests match a failing code
            // and step type with startsWith.
            errors.add(code + " " + resultData.getType() + " " + msg);
        }
    };

    @Before
    public void setUp() throws InterruptedException {
        SignedInHome.startSignedIn();
        // Sets up ThemeFiles' encoder with SIZE by SIZE before any test composes.
        ThemeFiles.encoder(SIZE, SIZE);
    }

    @Test
    public void aPublishedVideoComesFirstOnTheUsersPageWithItsTextTagAndPrivilege() throws Exception {
        // a private video: the author sees it, nobody else does
        String taskId = addComposedVideo("第一个作品", 2, 301);
        // Tasks are looked up by the id addPublishTask returned, in the same singleton the
        // listener was registered on.
        UgcBasePublish task = NPublishTaskCenter.Companion.getInstance().getTaskWithId(taskId);
        compose(task);
        task.doPublish();
        // Waiting for either outcome ends the wait at the first error instead of running into the
        // timeout.
        waitFor(() -> published || !errors.isEmpty());
        assertTrue("errors " + errors, errors.isEmpty());
        assertTrue(published);
        // The progress callbacks must have reached 100 by the time success is reported.
        assertTrue("progress " + progress, progress.contains(100));
        // the upload's thread ends with it, though the looper's clock saw it take no time
        waitFor("an upload thread still runs", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().equals("cos-upload")));

        // The share id the chain obtained for this task is the key under which the store keeps the
        // work.
        String shareId = DataRepository.Companion.getInstance().shareId(taskId);
        assertNotNull(shareId);
        StandInStore.Video video = StandInServer.getInstance().getStore().video(shareId);
        assertNotNull("the post-upload stored the work", video);
        assertEquals("第一个作品", video.desc);
        assertEquals(301, video.topicId);
        // Mask 2 and topic 301 are the values this test passed to addComposedVideo, carried by the
        // post-upload arguments.
        assertEquals(2, video.mask);
        // the uploaded video and cover are the composed file and the page's cover
        PublishData data = DataRepository.Companion.getInstance().publishData(taskId);
        // The store keeps the uploaded files as file URIs, so they are resolved and compared byte
        // for byte with the task's composed video and cover.
        assertArrayEquals(Files.readAllBytes(new File(data.getVideoPath()).toPath()), Files.readAllBytes(new File(URI.create(video.video)).toPath()));
        assertArrayEquals(Files.readAllBytes(new File(data.getCoverPath()).toPath()), Files.readAllBytes(new File(URI.create(video.cover)).toPath()));

        // the user's page (as the video page's list asks for it) shows it first
        GetUgcListRsp page = WnsSession.answer(cb -> new PopUpVideoBusiness().requestUserListData(
                LoginManager2.Companion.getLoginManager().getCurrentUid(), null, cb));
        // The signed-in user's own list must start with the new work even though it is private.
        assertEquals(shareId, page.vctUgcItem.get(0).strShareId);
        // The list for topic 301 must also start with it, with offset 0 and no pass-back.
        HashtagUgcListRsp topic = WnsSession.answer(cb -> new PopUpVideoBusiness().getHashtagUgcList(301, 0, null, cb));
        assertEquals(shareId, topic.vctHashtagUgcList.get(0).stUgcItem.strShareId);
        // another user's app asking for the author's page
        long viewer = StandInServer.getInstance().getStore().userForAccount("publishtest:viewer", "Viewer").uid;
        // The request is packed by hand with the same utf8 encode name used to decode the reply.
        // It is sent through transfer under the viewer's uid, bypassing the app's session.
        UniPacket ask = new UniPacket();
        ask.setEncodeName("utf8");
        ask.put("ugc.get_list", new GetUgcListReq(video.uid));
        StandInServer.Reply reply = StandInServer.getInstance().transfer("yp.ugc.get_list", String.valueOf(viewer), ask.encode());
        UniPacket answer = new UniPacket();
        answer.setEncodeName("utf8");
        answer.decode(reply.body);
        GetUgcListRsp othersView = (GetUgcListRsp) answer.get("ugc.get_list");
        // No item in the viewer's answer may be the private work.
        for (UgcItem item : othersView.vctUgcItem) {
            assertFalse(shareId.equals(item.strShareId));
        }
    }

    @Test
    public void aFailedCoverUploadStopsTheChainWithItsError() throws Exception {
        String taskId = addComposedVideo("封面丢失", 2, 0);
        UgcBasePublish task = NPublishTaskCenter.Companion.getInstance().getTaskWithId(taskId);
        compose(task);
        // the cover file is gone before the upload reads it
        assertTrue(new File(DataRepository.Companion.getInstance().publishData(taskId).getCoverPath()).delete());
        task.doPublish();
        waitFor(() -> published || !errors.isEmpty());

        // Exactly one error means the chain stopped at the failing step rather than reporting more
        // failures.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0), errors.get(0).startsWith("-23004 10003 "));
        assertFalse(published);
        // no video upload was started, no post-upload stored a work
        for (ResultData state : states) {
            assertTrue("a later step ran: " + state, state.getType() != 10004);
        }
        String shareId = DataRepository.Companion.getInstance().shareId(taskId);
        // The share id exists, so the chain got that far, yet nothing was stored under it.
        assertNotNull(shareId);
        assertNull(StandInServer.getInstance().getStore().video(shareId));
    }

    @Test
    public void aCoverPlaceWithoutBackupIpsIsStillUploaded() throws Exception {
        // the next pre-upload answer gives the cover's place no backup IPs
        publishWithPreUploadAnswer("无备用地址", rsp -> rsp.mapUgcParams.get("cover").mapBackupIP = null);
        // Without backup IPs for the cover's place the publish must still succeed.
        assertTrue("errors " + errors, errors.isEmpty());
        assertTrue("states " + states, published);
    }

    @Test
    public void aPreUploadAnswerWithoutTheVideoPlaceFailsThePublishAtOnce() throws Exception {
        // the next pre-upload answer gives no place for the video
        String taskId = publishWithPreUploadAnswer("没有视频地址", rsp -> rsp.mapUgcParams.remove("video"));
        // One error and no stored work: the missing video place stops the chain before any
        // post-upload.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0), errors.get(0).startsWith("-23004 10003 "));
        assertFalse(published);
        assertNull(StandInServer.getInstance().getStore().video(DataRepository.Companion.getInstance().shareId(taskId)));
    }

    @Test
    public void aPreUploadAnswerWithoutTheCoverPlaceFailsThePublishAtOnce() throws Exception {
        publishWithPreUploadAnswer("没有封面地址", rsp -> rsp.mapUgcParams.remove("cover"));
        assertEquals(1, errors.size());
        // Only the code is checked here, not the step type that reported it.
        assertTrue(errors.get(0), errors.get(0).startsWith("-23004 "));
        assertFalse(published);
    }

    /** Publishes a composed video whose next pre-upload answer the change alters, until it ends; its task id. */
    private String publishWithPreUploadAnswer(String text, Consumer<UgcPreUploadRsp> change) throws Exception {
        // The flag makes the change apply to the first pre-upload answer only; later answers pass
        // through as the server built them.
        AtomicBoolean once = new AtomicBoolean(true);
        StandInServer.getInstance().observe((call, rsp) -> {
            if (rsp instanceof UgcPreUploadRsp && once.getAndSet(false)) {
                change.accept((UgcPreUploadRsp) rsp);
            }
        });
        String taskId = addComposedVideo(text, 0, 0);
        UgcBasePublish task = NPublishTaskCenter.Companion.getInstance().getTaskWithId(taskId);
        compose(task);
        task.doPublish();
        waitFor(() -> published || !errors.isEmpty());
        // The flag was spent, so the observer did see a pre-upload answer and the altered case was
        // really exercised.
        assertFalse(once.get());
        return taskId;
    }

    /** The editor's compose and the page's task for it, as the page fills them. */
    private String addComposedVideo(String text, long mask, long topicId) throws IOException {
        // The nanoTime suffix keeps each test's output apart in the shared saved-videos directory.
        String output = new File(FileUtil.getSavedVideosDir(), "publish" + System.nanoTime() + ".mp4").getPath();
        // The audio buffer holds MUSIC_MS of 44.1 kHz audio at 4 bytes per frame: 2000 * 44100 * 4
        // / 1000 = 352800 bytes.
        String composeId = ComposeManager.createEncodeTask(ThemeFiles.twoPictures(folder.getRoot(), SIZE, new byte[(int) (MUSIC_MS * 44100 * 4 / 1000)]), output, 0);
        PublishData data = new PublishData();
        // Type 1 takes the compose id as its task id. The photo test instead uses type 2 with a
        // split task id.
        data.setPublishType(1);
        data.setTaskId(composeId);
        data.setVideoPath(output);
        // The cover path sits beside the output video. addTask writes the cover file there before
        // the task is added.
        data.setCoverPath(output + "_cover");
        return addTask(data, text, mask, topicId);
    }

    private String addTask(PublishData data, String text, long mask, long topicId) throws IOException {
        // A solid green JPEG cover is written first. The tests later compare the uploaded cover
        // with this file byte for byte.
        Bitmap cover = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(data.getCoverPath())) {
            cover.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        TrackInfo track = new TrackInfo();
        track.sTrackMid = "6001";
        PostUploadArgs args = new PostUploadArgs.Builder()
                .setCreateTime(System.currentTimeMillis())
                .setDesc(text)
                .setWidth(SIZE)
                .setHeight(SIZE)
                .setDuration(MUSIC_MS)
                .setMask(mask)
                .setHashtagInfo(new HashtagInfo(topicId))
                .setTrackInfo(track)
                .build();
        // The listener is added after the task, but compose and publish only start when the test
        // calls them, so no callback is missed.
        String taskId = NPublishTaskCenter.Companion.getInstance().addPublishTask(data, args);
        NPublishTaskCenter.Companion.getInstance().addPublishListener(taskId, listener);
        return taskId;
    }

    @Test
    public void publishedPhotosAreComposedUploadedEachAndStoredAsAPictureWork() throws Exception {
        List<String> photos = Arrays.asList(ThemeFiles.image(folder.newFile("red.png"), SIZE, SIZE, Color.RED),
                ThemeFiles.image(folder.newFile("blue.png"), SIZE, SIZE, Color.BLUE));
        PublishData data = new PublishData();
        data.setPublishType(2);
        // The picture compose is submitted up front. Its id ties the task to that compose through
        // setSplitTaskId.
        data.setSplitTaskId(PictureComposeManager.INSTANCE.submit(photos, null, null, folder.newFolder("pictures")));
        // A mutable copy is handed over. After publish the test reads getPhotoList back as the
        // composed pictures and compares them with the uploads.
        data.setPhotoList(new ArrayList<>(photos));
        data.setCoverPath(new File(folder.getRoot(), "photos_cover").getPath());
        String taskId = addTask(data, "两张照片", 0, 301);
        UgcBasePublish task = NPublishTaskCenter.Companion.getInstance().getTaskWithId(taskId);
        compose(task);
        task.doPublish();
        waitFor(() -> published || !errors.isEmpty());
        assertTrue("errors " + errors, errors.isEmpty());
        assertTrue("states " + states, published);

        StandInStore.Video work = StandInServer.getInstance().getStore().video(DataRepository.Companion.getInstance().shareId(taskId));
        assertNotNull(work);
        // One width*height entry per photo, comma-separated, from two 64 by 64 images.
        assertEquals("64*64,64*64", work.photoMeta);
        // each composed picture went to its own place
        String[] pictures = work.video.split(",");
        assertEquals(2, pictures.length);
        List<String> composed = data.getPhotoList();
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(Files.readAllBytes(new File(composed.get(i)).toPath()), Files.readAllBytes(new File(URI.create(pictures[i])).toPath()));
        }
        GetUgcListRsp page = WnsSession.answer(cb -> new PopUpVideoBusiness().requestUserListData(
                LoginManager2.Companion.getLoginManager().getCurrentUid(), null, cb));
        // The user's page lists the picture work first, matched by its ugc id.
        assertEquals(work.ugcId, page.vctUgcItem.get(0).strShareId);
    }

    /** The page starts the compose on entry; the publish button waits for it (the pre-upload is next). */
    private void compose(UgcBasePublish task) throws InterruptedException {
        // The wait needs both the compose-done state pair that composed() looks for and
        // PreUploadJob as the current job. doPublish is only called once the chain is ready for
        // its next step.
        task.doCompose();
        waitFor(() -> (composed() && task.getCurrentPublishJob() instanceof PreUploadJob) || !errors.isEmpty());
        // Failing here separates a compose failure from a publish failure.
        assertTrue("compose errors " + errors, composed());
    }

    // Scans every state reported so far for the compose-done pair (type 10001, state 20003).
    private boolean composed() {
        for (ResultData state : states) {
            if (state.getType() == 10001 && state.getState() == 20003) {
                return true;
            }
        }
        return false;
    }
}
