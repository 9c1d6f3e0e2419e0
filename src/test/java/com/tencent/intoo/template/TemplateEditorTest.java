package com.tencent.intoo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.media_edc_tools.ShadowMediaInfo;
import com.tencent.intoo.media_edc_tools.ShadowMp4Muxer;
import com.tencent.intoo.media_edc_tools.ShadowMp4Remuxer;
import com.tencent.intoo.module.publish.publish.PublishActivity;
import com.tencent.intoo.template.music.MusicAdapter;
import com.tencent.intoo.module.video_play.business.PopUpVideoBusiness;
import com.tencent.intoo.common.business.IBusinessCallback;
import norlarex.GetUgcListRsp;
import com.tencent.intoo.module.publish.publishN.NPublishTaskCenter;
import com.tencent.intoo.module.publish.publishN.data.DataRepository;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.widget.TextView;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowStatFs;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.base.JumpToProductionHelper;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccount;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.module.combination.draft.DraftBoxAgent;
import com.tencent.intoo.module.combination.draft.module.RestoreData;
import com.tencent.intoo.toproduction.ToProductionManager;
import com.tencent.intoo.toproduction.data.ToProductionData;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.karaoke.ui.widget.player.CommonPlayControlPanel;
import com.tencent.portal.Interceptor;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import solbedex.AssetItem;

/**
 * The template video editor as the make flow opens it: two photos go through the job flow to route
 * template_editor_home; the editor shows them in the preview's timeline (one scene each); a panel
 * takes the scene bar's place until back; copying a scene in the scene bar lengthens the timeline;
 * "next" keeps the edit as the draft box's draft and opens route publish with the editor's data;
 * publishing there composes the video and puts the work first on the author's page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A sandbox of its own: the app's downloader is built once a process, on a thread that Robolectric
// ends with the test that started it.
@Config(application = Application.class, qualifiers = "w360dp-h800dp",
        shadows = {ShadowMp4Muxer.class, ShadowMp4Remuxer.class, ShadowMediaInfo.class},
        instrumentedPackages = {"com.tencent.intoo.template", "com.tencent.intoo.media_edc_tools", "com.tencent.intoo.module.publish"})
public class TemplateEditorTest {

    private Application app;
    private final List<Request> launches = new ArrayList<>();
    private final Interceptor.Factory watcher = new Interceptor.Factory() {
        @Override
        public Interceptor newInterceptor() {
            return chain -> {
                launches.add(chain.request());
                chain.proceed(chain.request());
            };
        }

        @Override
        public String name() {
            return "TemplateEditorTest";
        }
    };

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        WnsSession.start();
        signIn();
        AppContextHolder.dataWrapListener = new DataWrapListener() {
            @Override
            public String getUid() {
                return LoginManager2.Companion.getLoginManager().getUid();
            }

            @Override
            public long getLongUid() {
                return LoginManager2.Companion.getLoginManager().getCurrentUid();
            }

            @Override
            public String getOpenId() {
                return LoginManager2.Companion.getLoginManager().getOpenId();
            }

            @Override
            public String getLoginType() {
                return LoginManager2.Companion.getLoginManager().getLoginType();
            }

            @Override
            public byte[] getOpenKey() {
                return LoginManager2.Companion.getLoginManager().getOpenKey();
            }
        };
        MMKVManager.Companion.getInstance().initContext(app);
        PortalSetup.init(app);
        PortalRouter.getClient().getGlobalInterceptorFactories().add(watcher);
        // the device: disk space and a software AVC encoder (Robolectric's pass-through codec), as PublishActivityTest
        ShadowStatFs.registerStats(FileUtil.getSavedVideosDir(), 1_000_000, 500_000, 500_000);
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 720, 1280);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("c2.android.avc.encoder").setIsEncoder(true).setIsSoftwareOnly(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).setIsEncoder(true)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar})
                        .build())
                .build());
        int frameBytes = 720 * 1280 * 3 / 2;
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(frameBytes, frameBytes, (in, out) -> out.put(in)));
    }

    @After
    public void tearDown() {
        PortalRouter.getClient().getGlobalInterceptorFactories().remove(watcher);
    }

    private static void signIn() throws InterruptedException {
        LoginManager<IntooAccount> manager = LoginManager2.Companion.getLoginManager();
        if (manager.getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED) {
            return;
        }
        LoginBasic.AuthArgs args = new LoginBasic.AuthArgs();
        args.id = "code-" + System.nanoTime();
        args.type = "wechat";
        manager.auth(args, null, null);
        waitFor(() -> manager.getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private Request launchOf(String route) {
        for (Request r : launches) {
            if (r.url().url().equals("intoo://intoo.com/" + route)) {
                return r;
            }
        }
        return null;
    }

    private MediaFileData photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaFileData data = new MediaFileData(1, 0, 0L, 0L, file.getPath(), name, "png", file.length());
        data.md5 = "md5-" + name;
        return data;
    }

    /** The music panel's item of the track titled so, scrolled to. */
    private static View itemTitled(RecyclerView list, String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(c));
                if (holder instanceof MusicAdapter.ThemeHolder && ((MusicAdapter.ThemeHolder) holder).getData() != null
                        && title.equals(((MusicAdapter.ThemeHolder) holder).getData().getTitle())) {
                    return list.getChildAt(c);
                }
            }
        }
        return null;
    }

    @Test
    public void theFlowOpensTheEditorAndNextSavesTheDraftAndOpensPublish() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // past the editor jump's throttle: Robolectric's clock starts at 100 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JumpToProductionHelper.JUMPGAP));
        MediaFileData red = photo("te_red.png", 0xFFFF0000);
        MediaFileData blue = photo("te_blue.png", 0xFF0000FF);
        ArrayList<Parcelable> picked = new ArrayList<>(Arrays.asList(red, blue));
        ArrayList<AssetItem> assets = new ArrayList<>();
        for (MediaFileData p : Arrays.asList(red, blue)) {
            AssetItem item = new AssetItem();
            item.strId = p.md5;
            assets.add(item);
        }
        ToProductionManager manager = new ToProductionManager(host, new WeakReference<>(() -> { }));
        manager.toProduction(new ToProductionData(assets, picked, "album", "", null, null, null));
        waitFor(() -> launchOf("template_editor_home") != null);
        Reference.reachabilityFence(manager);
        assertNotNull("the flow did not open the editor", launchOf("template_editor_home"));

        Intent started = shadowOf(host).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(TemplateEditorActivity.class.getName(), started.getComponent().getClassName());
        TemplateEditorActivity editor = Robolectric.buildActivity(TemplateEditorActivity.class, started).setup().get();
        // the first timeline is built half a second after the data is read
        RecyclerView scenes = editor.findViewById(R.id.template_scene_tab_recycler_view);
        waitFor(() -> scenes.getAdapter() != null && scenes.getAdapter().getItemCount() == 2);
        // one scene a photo, in the preview's timeline
        assertEquals(2, scenes.getAdapter().getItemCount());
        CommonPlayControlPanel bar = editor.findViewById(R.id.production_video_preview_progress_bar);
        waitFor(() -> bar.getMaxProgress() > 0 || editor.isFinishing());
        assertFalse("the editor closed: " + ShadowToast.getTextOfLatestToast(), editor.isFinishing());
        assertTrue("the preview built no timeline", bar.getMaxProgress() > 0);

        // the music panel takes the scene bar's place; back closes it
        editor.findViewById(R.id.feature_music).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(8, editor.getWhichPanel());
        assertEquals(View.GONE, editor.findViewById(R.id.template_editor_scene_node).getVisibility());
        // the server's track without beats: its timeline can't be cut; past the first build the editor stays open, and
        // the first track, picked again, is the music
        RecyclerView tracks = editor.findViewById(R.id.music_autoload_recyclerview);
        for (String title : Arrays.asList("Night", "Morning")) {
            View[] item = new View[1];
            waitFor(() -> (item[0] = itemTitled(tracks, title)) != null);
            assertNotNull("the panel lists no " + title, item[0]);
            item[0].performClick();
            MusicAdapter.ThemeHolder holder = (MusicAdapter.ThemeHolder) tracks.getChildViewHolder(item[0]);
            waitFor(() -> editor.isFinishing() || holder.getData() != null && holder.getData().isSelected());
            assertFalse("the editor closed: " + ShadowToast.getTextOfLatestToast(), editor.isFinishing());
            assertTrue(title + " was not used", holder.getData() != null && holder.getData().isSelected());
        }
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, editor.getWhichPanel());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.template_editor_scene_node).getVisibility());

        // a scene bar choice: copying the selected first scene puts a third scene in the preview's timeline
        long length = bar.getMaxProgress();
        editor.findViewById(R.id.template_scene_edit_copy).performClick();
        waitFor(() -> scenes.getAdapter().getItemCount() == 3);
        assertEquals(3, scenes.getAdapter().getItemCount());
        assertTrue("the timeline did not grow", bar.getMaxProgress() > length);

        editor.findViewById(R.id.template_btn_nextStep).performClick();
        waitFor(() -> launchOf("publish") != null);
        Request publish = launchOf("publish");
        assertNotNull("next did not open publish", publish);
        assertEquals("6001", publish.getParams().getString("mId"));
        assertEquals(Arrays.asList(red.md5, red.md5, blue.md5), publish.getParams().getSerializable("file_ids"));
        assertNotNull(publish.getParams().getString("TaskId"));
        // the draft the next start offers: the photos and the track
        RestoreData draft = DraftBoxAgent.getRestoreData();
        assertNotNull(draft);
        assertEquals(Arrays.asList(red.path, red.path, blue.path), draft.getLocalRawMaterial());
        assertEquals("6001", draft.getMusicMid());
        assertTrue(editor.isFinishing());

        // publishing: the page composes the editor's video, and the work is first on the author's page
        Intent toPublish = shadowOf(editor).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), toPublish.getComponent().getClassName());
        PublishActivity page = Robolectric.buildActivity(PublishActivity.class, toPublish).setup().get();
        String taskId = NPublishTaskCenter.get().getCurrentTaskId();
        TextView modifyCover = page.findViewById(R.id.txt_modify_cover);
        waitFor(() -> "修改封面".contentEquals(modifyCover.getText()));
        page.findViewById(R.id.btn_create).performClick();
        waitFor(page::isFinishing);
        assertTrue("the page did not end with the publish", page.isFinishing());
        String shareId = DataRepository.Companion.getInstance().shareId(taskId);
        StandInStore.Video video = StandInServer.getInstance().getStore().video(shareId);
        assertNotNull("the post-upload stored the work", video);
        assertEquals("6001", video.trackMid);
        Object[] mine = new Object[1];
        new PopUpVideoBusiness().requestUserListData(LoginManager2.Companion.getLoginManager().getCurrentUid(), null,
                new IBusinessCallback<GetUgcListRsp>() {
                    @Override
                    public void onSuccess(GetUgcListRsp data, Object... extra) {
                        mine[0] = data;
                    }

                    @Override
                    public void onError(String errorMsg, Object... extra) {
                        mine[0] = errorMsg;
                    }
                });
        waitFor(() -> mine[0] != null);
        assertEquals(shareId, ((GetUgcListRsp) mine[0]).vctUgcItem.get(0).strShareId);
    }
}
