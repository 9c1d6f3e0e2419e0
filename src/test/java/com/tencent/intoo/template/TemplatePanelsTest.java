/*
 * Tests of the template panels' business and controller layer, without any views, against the
 * network session started in setUp. Each asynchronous call reports through a callback that writes
 * into one-element arrays, and waitFor polls those arrays until an answer arrives. The music test
 * checks a loaded page against the tracks held in the server's store. The lyric test turns the
 * server's first motion into a panel item. The text-safety test tells a reply from a refusal. The
 * filter-intensity test runs synchronously on local built-in data.
 */
package com.tencent.intoo.template;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.common.business.SimpleBusiness;
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo;
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo;
import com.tencent.intoo.component.recyclerview.page.PassbackPaging;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.story.kit.FilterEntry;
import com.tencent.intoo.story.kit.FilterRegistry;
import com.tencent.intoo.template.common.recommend.TemplateBusiness;
import com.tencent.intoo.template.decals.textsafety.TextSafetyBusiness;
import com.tencent.intoo.template.filter.FilterIntensityControl;
import com.tencent.intoo.template.lyric.motion.LyricMotionListBusiness;
import com.tencent.intoo.template.music.LoadRecMusicController;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.Response;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import selberel.GetLyricsMotionListRsp;
import talvivan.LyricsMotionInfo;

/** The template editor's panels as their businesses reach the server: music, lyric, text safety, filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplatePanelsTest {

    @Before
    public void setUp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(app);
        WnsSession.start();
        SignedInHome.actAsSignedInUser();
    }

    /** The music panel's recommendations: one page of the server's tracks as tab items, then no more. */
    @Test
    public void recommendedMusicIsTheServersTracksPageByPage() throws Exception {
        // Starts from an empty data list, so after one load the controller's list is exactly the
        // page received.
        LoadRecMusicController controller = new LoadRecMusicController(new TemplateBusiness(), new ArrayList<>(),
                0L, null, true, null, "template_editor");
        List<MusicTabItemInfo> got = new ArrayList<>();
        // One-element arrays, because the anonymous callback can only capture effectively final
        // locals. done is set on both paths so waitFor also ends on an error.
        String[] error = {null};
        boolean[] done = {false};
        // the page is asked for (load's answer, whether it is still on its way, depends on the server's speed)
        controller.load(new PassbackPaging.OnPagingCallback<MusicTabItemInfo>() {
            @Override
            public void onSuccess(List<MusicTabItemInfo> newDataList, boolean hasMore) {
                got.addAll(newDataList);
                done[0] = true;
            }

            @Override
            public void onError(String errorMessage) {
                error[0] = errorMessage;
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        // Asserted again after waitFor, so a missing answer fails here with a clear message.
        assertTrue("no answer", done[0]);
        assertNull(error[0]);

        List<String> seeded = new ArrayList<>();
        StandInStore store = StandInServer.getInstance().getStore();
        // The track list is copied under the store's own lock, so it is not read while the store
        // changes it.
        synchronized (store) {
            for (StandInStore.Track t : store.tracks) {
                seeded.add(t.mid + "/" + t.name);
            }
        }
        List<String> shown = new ArrayList<>();
        for (MusicTabItemInfo info : got) {
            shown.add(info.getMid() + "/" + info.getTitle());
        }
        // Order matters: the page must list the store's tracks in the same order, each mid paired
        // with its name as the item's title.
        assertEquals(seeded, shown);
        // the server said no more: the next page is not asked for
        assertFalse(controller.hasMore());
        assertEquals(got.size(), controller.getDataList().size());
    }

    /** The lyric panel's list: the server's lyric motions, each kept under its motion id and time stamp. */
    @Test
    public void lyricMotionListLoadsFromTheServer() throws Exception {
        GetLyricsMotionListRsp[] got = {null};
        boolean[] done = {false};
        // the business holds its caller weakly: the test keeps it
        IBusinessCallback<GetLyricsMotionListRsp> callback = new IBusinessCallback<GetLyricsMotionListRsp>() {
            @Override
            public void onSuccess(GetLyricsMotionListRsp data, Object... args) {
                got[0] = data;
                done[0] = true;
            }

            @Override
            public void onError(String errorMessage, Object... args) {
                done[0] = true;
            }
        };
        // The callback is kept in a local variable, which keeps it reachable until the answer
        // arrives.
        new LyricMotionListBusiness().getLyricMotionInfo(callback);
        waitFor(() -> done[0]);
        assertNotNull("no list", got[0]);
        assertEquals(2, got[0].motionList.size());
        LyricsMotionInfo first = got[0].motionList.get(0);
        // The raw motion is turned into the panel's item, which must carry over the name, the id,
        // a URL and a positive size.
        LyricEffectItemInfo item = new LyricEffectItemInfo(first);
        assertEquals("跳动", item.getName());
        assertEquals("501_1", item.getLyricId());
        // The URL is the failure message, so a wrong scheme shows the value that was received.
        assertTrue(item.getUrl(), item.getUrl().startsWith("http://"));
        assertTrue(item.getSize() > 0);
    }

    /** The decals' text check: a text with a blocked word is refused with the server's message, another passes. */
    @Test
    public void textSafetyRefusesABlockedWordWithItsMessage() throws Exception {
        String[] refused = {null};
        // replies counts successful answers and refused keeps the error message; together they
        // show which path each request took.
        int[] replies = {0};
        SimpleBusiness.OnWnsListener listener = new SimpleBusiness.OnWnsListener() {
            @Override
            public void onReply(NetworkConstants req, Response rsp) {
                replies[0]++;
            }

            @Override
            public void onError(NetworkConstants req, int errCode, String errMsg) {
                refused[0] = errMsg;
            }
        };
        // A comma-separated text with no blocked word must come back as a reply with no error.
        new TextSafetyBusiness().checkTextSafety("今天,好天气", listener);
        waitFor(() -> replies[0] == 1);
        assertEquals(1, replies[0]);
        assertNull(refused[0]);

        // The same listener is reused, so replies staying at 1 proves the second text was answered
        // through onError and not onReply.
        new TextSafetyBusiness().checkTextSafety("这是违禁词,你好", listener);
        waitFor(() -> refused[0] != null);
        assertEquals("文字包含敏感内容，请修改后再试", refused[0]);
        assertEquals(1, replies[0]);
    }

    /** The filter panel's intensities: each filter starts at its built-in default, the auto and manual ones apart. */
    @Test
    public void filterIntensityIsKeptPerFilterAndAutoApart() {
        FilterIntensityControl control = new FilterIntensityControl();
        FilterEntry baixi = null;
        // The whole registry is searched by the name "baixi"; if more than one entry had that
        // name, the last would win.
        for (FilterEntry entry : FilterRegistry.getAllFilters()) {
            if (entry.getName().equals("baixi")) {
                baixi = entry;
            }
        }
        assertNotNull(baixi);
        assertEquals(80, control.getIntensity(baixi));
        // A copy with the same title, icon and name but intensity 100 and the flag true. The
        // control still keeps its intensity apart from the plain entry.
        FilterEntry autoBaixi = baixi.copy(baixi.getTitle(), baixi.getIconRes(), baixi.getName(), 100, true);

        // Setting 30 on the auto copy must leave the plain entry at its default of 80.
        control.setIntensity(30, autoBaixi);
        assertEquals(30, control.getIntensity(autoBaixi));
        assertEquals(80, control.getIntensity(baixi));

        ArrayList<FilterEntry> shown = new ArrayList<>();
        shown.add(baixi);
        shown.add(autoBaixi);
        // updateIntensity writes each entry's stored intensity back into the entry objects
        // themselves, as the reads after it show.
        control.updateIntensity(shown);
        assertEquals(80, baixi.getIntensity());
        assertEquals(30, autoBaixi.getIntensity());
        // a filter that is not built in reads as full strength
        assertEquals(100, control.getIntensity(new FilterEntry("自定义", 0, "custom")));
    }
}
