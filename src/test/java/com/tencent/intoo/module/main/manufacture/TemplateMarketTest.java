package com.tencent.intoo.module.main.manufacture;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.manufacture.business.template.EffectTopicInfoUI;
import com.tencent.intoo.module.main.manufacture.data.TopicUtilsKtKt;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.make.view.HomeMakePresenter;
import com.tencent.intoo.module.make.view.HomeMakeTemplateView;
import com.tencent.intoo.toproduction.data.TemplateDetailParam;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import talvivan.EffectTopicInfo;
import talvivan.TemplateClassInfo;
import talvivan.TemplateExtInfo;

/** From the make tab to the template market, and from a template there to its detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h800dp")
public class TemplateMarketTest {

    /**
     * The application, used to build the detail page's intent in the refusal test.
     */
    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        SignedInHome.start();
        StandInStore store = StandInServer.getInstance().getStore();
        // Clearing and refilling while holding the store's monitor means any code that also locks
        // the store sees either the old templates or both new ones, never an empty list in
        // between.
        synchronized (store) {
            store.templates.clear();
            // Slides sits in class 1 and Beat in class 2. The market test opens class 2, so Beat
            // is the card it expects to find there.
            store.templates.add(template(501, "Slides", 1, "Photo"));
            StandInStore.Template beat = template(502, "Beat", 2, "Music");
            beat.video = "file:///sdcard/beat.mp4";
            // These asset limits are what the detail page turns into its "2-3" tip. The three part
            // durations match the maximum of three, unlike the two-duration topic in the refusal
            // test.
            beat.minAssets = 2;
            beat.maxAssets = 3;
            beat.partDurations = new long[] {2000, 2000, 2000};
            store.templates.add(beat);
        }
    }

    /**
     * Builds a store template with id, name and class, and sets cover and pack to empty strings
     * rather than leaving them unset.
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
     * Scans only the currently attached children and returns the first template card, or null
     * while none is bound yet, so waitFor can poll it until the list fills.
     */
    private static HomeMakeTemplateView templateIn(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof HomeMakeTemplateView) {
                return (HomeMakeTemplateView) list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void templatePickedInTheMarketOpensItsDetail() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Class id 2 matches Beat's classId, so the market should open on the page that lists
        // Beat.
        TemplateClassInfo music = new TemplateClassInfo(2);
        music.strClassName = "Music";
        new HomeMakePresenter(home).gotoTemplateMarket(music);
        // Idling the main looper lets any posted start run before the started intent is read back
        // from the shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toMarket = shadowOf(home).getNextStartedActivity();
        assertEquals(TemplateMarketActivity.class.getName(), toMarket.getComponent().getClassName());

        // Building the market from the captured intent keeps whatever class extras the presenter
        // wrote, which is how the pager knows which class to open on.
        TemplateMarketActivity market = Robolectric.buildActivity(TemplateMarketActivity.class, toMarket).setup().get();
        ViewPager pager = market.findViewById(R.id.viewPager);
        // One page per class in the store (Photo and Music), so a count of 2 means the class list
        // has arrived.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // the pager scrolls to the class the make tab named
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the market opens on the class the make tab named
        assertEquals(1, pager.getCurrentItem());
        // Page index 1 is Music, the second class, which the pager must have scrolled to.
        assertEquals("Music", pager.getAdapter().getPageTitle(1).toString());

        // The pager's children are not kept in position order. The visible page is the child whose
        // left edge equals the scroll offset: with item 1 current, scrollX is one page width, so
        // the child starting there is picked. Child 0 is only the fallback.
        View page = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Cards bind asynchronously after the template request, so the test polls rather than
        // reading the list at once.
        waitFor(() -> templateIn(list) != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        HomeMakeTemplateView beat = templateIn(list);
        assertNotNull(beat);
        assertEquals("Beat", ((TextView) beat.findViewById(R.id.home_make_temp_name)).getText().toString());
        // The card's click handler starts the detail activity from the market, which is read back
        // just below.
        beat.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent toDetail = shadowOf(market).getNextStartedActivity();
        assertNotNull(toDetail);
        assertEquals(TemplateDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The detail page is built from the market's intent, so the name and tip checked below
        // come from what the card passed along.
        TemplateDetailActivity detail = Robolectric.buildActivity(TemplateDetailActivity.class, toDetail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Beat", ((TextView) detail.findViewById(R.id.template_name)).getText().toString());
        // The tip text is derived from Beat's minAssets 2 and maxAssets 3.
        assertEquals("选择 2-3 个视频/照片", ((TextView) detail.findViewById(R.id.template_tips)).getText().toString());
        assertTrue(detail.findViewById(R.id.template_make).isShown());
    }

    @Test
    public void fixedTemplateWithoutALengthForEachSlotIsRefused() throws InterruptedException {
        // ToastUtil shows its one toast again only 2 s after the last showing (an earlier test's)
        Thread.sleep(2100);
        // The class's id matches Music, but the topic is built by hand, so the market and the
        // store play no part in this test.
        TemplateClassInfo music = new TemplateClassInfo(2);
        EffectTopicInfo topic = new EffectTopicInfo();
        topic.uTopicId = 502;
        topic.strTopicName = "Beat";
        topic.templateInfo = new TemplateExtInfo();
        topic.templateInfo.emTemplateType = 0;
        topic.templateInfo.uMinAssetNum = 2;
        topic.templateInfo.uMaxAssetNum = 3;
        // Only two part durations are given against a maximum of three assets. The test expects
        // this combination to be rejected when make is pressed.
        topic.templateInfo.vctPartDuration = new ArrayList<>(Arrays.asList(2000L, 2000L));
        // The detail page reads its class and topic from the input_param extra, so passing the
        // param directly skips the market.
        Intent intent = new Intent(app, TemplateDetailActivity.class)
                .putExtra("input_param", new TemplateDetailParam(music, topic, "template_category"));
        TemplateDetailActivity detail = Robolectric.buildActivity(TemplateDetailActivity.class, intent).setup().get();

        detail.findViewById(R.id.template_make).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The toast uses a custom view, so its text is read from the text_toast child of the
        // latest toast's view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast);
        assertEquals("模板参数有误", toast.getText().toString());
        // No activity was started, so the refusal stopped the make flow before it left the detail
        // page.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aTopicWhoseRedDotWasReadShowsNoRedDotAgain() {
        // The topic ids are distinct so the helpers can tell the two entries apart.
        EffectTopicInfo read = new EffectTopicInfo();
        read.uTopicId = 6101;
        EffectTopicInfo unread = new EffectTopicInfo();
        unread.uTopicId = 6102;
        ArrayList<EffectTopicInfoUI> shown = new ArrayList<>(Arrays.asList(
                new EffectTopicInfoUI(read, true), new EffectTopicInfoUI(unread, false)));
        // After marking, the topic wrapped with true is expected to lose its red dot and the one
        // wrapped with false to keep it.
        TopicUtilsKtKt.markTopicRedDotRead(shown);
        assertFalse(TopicUtilsKtKt.shouldShowRedDot(shown, read));
        assertTrue(TopicUtilsKtKt.shouldShowRedDot(shown, unread));
    }
}
