package com.tencent.intoo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;

import com.tencent.base.AppContext;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.base.JumpToProductionHelper;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.template.editor.business.TemplateDataParser;
import com.tencent.intoo.template.preview.RebuildData;
import com.tencent.intoo.toproduction.ToProductionManager;
import com.tencent.intoo.toproduction.data.ProductionReadyData;
import com.tencent.intoo.toproduction.data.ToProductionData;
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

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;

import eltaza.GetRecommendTopicRsp;
import eltaza.GetRecommendTrackRsp;
import gartavo.TransDataInfo;
import solbedex.AssetItem;
import talvivan.EffectTopicInfo;

/** The template editor's data as the job flow hands it over: the parser reads the editor's launch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateDataParserTest {

    private Application app;
    private final ArrayList<Request> launches = new ArrayList<>();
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
            return "TemplateDataParserTest";
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        MMKVManager.Companion.getInstance().initContext(app);
        PortalSetup.init(app);
        PortalRouter.getClient().getGlobalInterceptorFactories().add(watcher);
    }

    @After
    public void tearDown() {
        PortalRouter.getClient().getGlobalInterceptorFactories().remove(watcher);
    }

    /** The editor's launch as the job flow makes it once its data is ready. */
    private Intent launchEditor(ToProductionData toData, TransDataInfo trans) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JumpToProductionHelper.JUMPGAP));
        ToProductionManager manager = new ToProductionManager(host, new WeakReference<>(() -> { }));
        manager.goProductionActivity(new ProductionReadyData(toData, new GetRecommendTrackRsp(),
                new GetRecommendTopicRsp(), trans, "story"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, launches.size());
        Request launch = launches.get(0);
        assertEquals("intoo://intoo.com/template_editor_home", launch.url().url());
        return new Intent().putExtras(launch.getParams());
    }

    private static MediaFileData media(int type, String path, int duration) {
        MediaFileData data = new MediaFileData(type, 0, 1000L, 1000L, path, path, "", 10L);
        data.duration = duration;
        data.width = 720;
        data.height = 1280;
        return data;
    }

    @Test
    public void jobFlowLaunchGivesTheMaterialsMusicAndEffectOfTheFirstBuild() {
        MediaFileData video = media(2, "/sdcard/DCIM/clip.mp4", 5000);
        video.videoSegStartMs = 1000;
        video.videoSegEndMs = 4000;
        MediaFileData photo = media(1, "/sdcard/DCIM/photo.jpg", 0);
        ArrayList<Parcelable> raw = new ArrayList<>();
        raw.add(video);
        raw.add(photo);
        ArrayList<AssetItem> assets = new ArrayList<>();
        assets.add(video.formatAssetItem());
        assets.add(photo.formatAssetItem());
        ToProductionData toData = new ToProductionData(assets, raw, "album", "", null, null, null);
        Intent intent = launchEditor(toData, new TransDataInfo("trk001", "eff7", 15000L, 2000, "lyr9"));

        TemplateDataParser parser = new TemplateDataParser();
        assertEquals(2, parser.parseAssetList(intent).size());
        ArrayList<MediaFileData> rawList = parser.parseRawMaterialList(intent);
        assertEquals(2, rawList.size());
        assertEquals("album", parser.parseSourceFrom(intent));
        // no template chosen: the flow's empty topic is no template
        assertNull(parser.parseEffectTopicInfoStruct(intent));

        RebuildData data = parser.parseRebuildData(intent, rawList);
        assertEquals(2, data.getLocalMaterial().size());
        MaterialInfo first = data.getLocalMaterial().get(0);
        assertTrue(first.isVideo());
        assertEquals("/sdcard/DCIM/clip.mp4", first.getPath());
        // the segment the gallery chose is the video's source part
        assertEquals(1000L, first.getSourceStart());
        assertEquals(4000L, first.getSourceEnd());
        MaterialInfo second = data.getLocalMaterial().get(1);
        assertTrue(second.isImage());
        assertEquals(0L, second.getSourceEnd());
        // the music's part: from the touch point for the recommended length
        assertEquals("trk001", data.getMusicId());
        assertEquals(2000L, data.getStartTime());
        assertEquals(17000L, data.getEndTime());
        assertEquals("eff7", data.getEffectId());
        assertEquals(FileUtil.getLyricPathDir("lyr9"), data.getLyricEffectPath());
    }

    @Test
    public void templateLaunchKeepsTheTemplateAndTakesItsEffectWhenTheFlowChoseNone() {
        MediaFileData photo = media(1, "/sdcard/DCIM/photo.jpg", 0);
        ArrayList<Parcelable> raw = new ArrayList<>();
        raw.add(photo);
        ArrayList<AssetItem> assets = new ArrayList<>();
        assets.add(photo.formatAssetItem());
        EffectTopicInfo template = new EffectTopicInfo(31L, "旅行");
        ToProductionData toData = new ToProductionData(assets, raw, "template", "", null, null, template);
        Intent intent = launchEditor(toData, new TransDataInfo("trk001", "", 15000L));

        TemplateDataParser parser = new TemplateDataParser();
        assertNotNull(parser.parseEffectTopicInfoStruct(intent));
        assertEquals(31L, ((EffectTopicInfo) parser.parseEffectTopicInfoStruct(intent).getJceStruct()).uTopicId);
        RebuildData data = parser.parseRebuildData(intent, parser.parseRawMaterialList(intent));
        assertEquals("31", data.getEffectId());
        assertEquals("", data.getLyricEffectId());
    }
}
