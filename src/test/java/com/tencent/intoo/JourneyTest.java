package com.tencent.intoo;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.analyse.AnalyseInstanceTest;
import com.tencent.intoo.analyse.MediaStoreStandIn;
import com.tencent.intoo.analyse.service.AnalyseInstance;
import com.tencent.intoo.component.wrap.logupload.PrivacyHelper;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.LoginPathTest;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity;
import com.tencent.intoo.module.global.search.GlobalSearchActivity;
import com.tencent.intoo.module.group.ui.music.MusicDetailActivity;
import com.tencent.intoo.module.group.ui.topic.TopicActivity;
import com.tencent.intoo.picture.PictureEditorActivity;
import com.tencent.intoo.module.homepage.FeedHomePageFragment;
import com.tencent.intoo.module.main.MainTabActivity;
import com.tencent.intoo.module.main.MainTabView;
import com.tencent.intoo.module.main.manufacture.GalleryActivity;
import com.tencent.intoo.module.main.manufacture.TemplateDetailActivity;
import com.tencent.intoo.module.make.view.HomeMakeFragment;
import com.tencent.intoo.module.message.MessageActivity;
import com.tencent.intoo.module.my.userpage.ui.UserActivity;
import com.tencent.intoo.module.feed.holder.FeedItemHolder;
import com.tencent.intoo.module.video_play.PopUpVideoActivity;
import com.tencent.intoo.module.video_play.ui.PopUpVideoItemHolder;
import com.tencent.intoo.privacy.PrivacyGrantActivity;
import com.tencent.intoo.template.TemplateEditorActivity;
import com.tencent.intoo.wxapi.WXEntryActivity;
import com.tencent.wns.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belrino.FollowReq;
import garvator.AddCommentCliReq;
import priritro.OperationType;
import priritro.UgcInfo;
import priritro.UgcReportReq;
import soldafen.CommentBasic;
import soldafen.CommentType;

/**
 * Every job from the start: the manifest's launcher, consent and a WeChat sign-in (stand-in), as
 * AppStartTest, then only the user's own taps from the home screen to each main screen, each
 * showing its data from the stand-in server's seed (stubs/standin-seed.json): the feed's first
 * work is ugc002 by Bo on track 6002 "Night" by Yan, in topic 301 "city". Each journey runs in a
 * process of its own, as a start does (a Robolectric sandbox apart, set by the packages it names):
 * the app's start work and handles (AppContextHolder, the WeChat handle) are made once a process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JourneyTest {

    private Application app;

    /** A first start: nobody signed in, the privacy terms not yet agreed. */
    @Before
    public void firstStart() {
        app = RuntimeEnvironment.getApplication();
        LoginPathTest.signOut();
        PrivacyHelper.getInstance().grantPrivacy("");
        PrivacyHelper.getInstance().setPrivacyAgreed(false);
    }

    @Test
    @Config(instrumentedPackages = {"com.tencent.intoo.module.video_play", "com.tencent.intoo.module.group"})
    public void aFeedWorkOpensItsVideoPageItsAuthorsPageItsMusicPageAndItsTopic() throws Exception {
        // a phone with room on its storage
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        ShadowStatFs.registerStats(app.getFilesDir(), 1_000_000, 500_000, 500_000);
        // Lin comments on the work and shares it (as Lin's app would)
        CommentBasic comment = new CommentBasic();
        comment.strTopicId = "ugc002";
        comment.strContent = "nice";
        comment.eType = CommentType._L1_COMMENT;
        assertEquals(0, asLin("comment.add", new AddCommentCliReq(comment)));
        UgcReportReq share = new UgcReportReq();
        share.stUgcInfo = new UgcInfo("ugc002");
        share.uOpType = OperationType._E_OP_FX;
        share.uOpCount = 1;
        assertEquals(0, asLin("count.ugc", share));

        MainTabActivity main = startAndSignIn();
        FeedItemHolder item = firstFeedItem(showFeed(main));
        assertEquals("Bo", text(item.itemView, R.id.text_feed_username));
        // its comment and its share counted
        assertEquals("1", text(item.itemView, R.id.comment_tv));
        assertEquals("1", text(item.itemView, R.id.share_tv));

        // the work's picture: the video page, on that work, with its author and its text
        tap(item.itemView.findViewById(R.id.feed_default_img));
        Activity video = open(PopUpVideoActivity.class);
        RecyclerView pager = video.findViewById(R.id.popup_recycler_view);
        waitFor("the video page's work", () -> shownVideo(pager) != null && shownVideo(pager).getItemData().getUgcDetailRsp() != null);
        assertEquals("ugc002", shownVideo(pager).getItemData().getUgcItem().strShareId);
        View layer = ((RecyclerView.ViewHolder) shownVideo(pager)).itemView;
        assertEquals("Bo", text(layer, R.id.user_name));
        assertEquals("second", text(layer, R.id.ugc_description));

        // the author's picture: his page
        tap(item.itemView.findViewById(R.id.image_feed_user));
        Activity user = open(UserActivity.class);
        waitFor("the author's name", () -> "Bo".equals(text(user.getWindow().getDecorView(), R.id.user_toolbar_name)));

        // the song line: the track's page
        tap(item.itemView.findViewById(R.id.music_info));
        Activity music = open(MusicDetailActivity.class);
        waitFor("the track's name", () -> "Night".equals(text(music.getWindow().getDecorView(), R.id.song_name)));
        assertEquals("Yan", text(music.getWindow().getDecorView(), R.id.singer_name));

        // the work's topic label: the topic's page
        tap(viewShowing(item.itemView, "city"));
        Activity topic = open(TopicActivity.class);
        waitFor("the topic's name", () -> "city".equals(text(topic.getWindow().getDecorView(), R.id.topic_name)));

        // its share button, "保存视频": the video saved in the phone's album
        tap(item.itemView.findViewById(R.id.share_tv));
        tap(viewShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存视频"));
        File album = new File(FileUtil.getDcimAppDir());
        waitFor("the video in the album", () -> album.list((dir, name) -> name.startsWith("1002_")).length == 1);
    }

    @Test
    @Config(instrumentedPackages = "com.tencent.intoo.module.group")
    public void theFeedsTopicTabOpensATopicsPage() throws Exception {
        MainTabActivity main = startAndSignIn();
        View feed = showFeed(main).getView();
        tap(viewShowing(feed, app.getString(R.string.home_page_tab_topic)));
        tap(viewShowing(feed, app.getString(R.string.home_page_hot_header)));
        waitFor("the hot topics", () -> viewShowing(feed, "city") != null);

        tap(viewShowing(feed, "city"));
        Activity topic = open(TopicActivity.class);
        View page = topic.getWindow().getDecorView();
        waitFor("the topic's header", () -> "city".equals(text(page, R.id.topic_name)));
        assertEquals("city walks", text(page, R.id.topic_desc));
        assertEquals("2", text(page, R.id.topic_opus_count));
    }

    @Test
    @Config(instrumentedPackages = "com.tencent.intoo.module.global")
    public void theFeedsSearchAndBellOpenTheSearchAndTheMessages() throws Exception {
        MainTabActivity main = startAndSignIn();
        View feed = showFeed(main).getView();

        tap(feed.findViewById(R.id.global_search_btn));
        GlobalSearchActivity search = open(GlobalSearchActivity.class);
        EditText key = search.findViewById(R.id.search_textview);
        key.setText("Yan");
        idle();
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the user found", () -> search.findViewById(R.id.search_user_list) != null
                && ((RecyclerView) search.findViewById(R.id.search_user_list)).getChildCount() > 0);
        RecyclerView found = search.findViewById(R.id.search_user_list);
        assertEquals("Yan", text(found.getChildAt(0), R.id.search_user_name));

        // Lin follows the new user (as Lin's app would): the bell's centre lists it
        long me = LoginManager2.Companion.getLoginManager().getCurrentUid();
        FollowReq follow = new FollowReq();
        follow.vctFollowList = new ArrayList<>(Collections.singletonList(me));
        assertEquals(0, asLin("relation.follow", follow));

        tap(feed.findViewById(R.id.ringtone_view));
        MessageActivity messages = open(MessageActivity.class);
        waitFor("Lin's follow in the centre", () -> viewShowing(messages.getWindow().getDecorView(), "Lin") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp", instrumentedPackages = {"com.tencent.intoo.analyse", "com.tencent.intoo.toproduction"})
    public void theMakeTabOpensTheGalleryAndTwoPicturesOpenTheEditor() throws Exception {
        pickTwoPicturesFrom(R.id.home_make_head_music_tab);

        // the job flow opens the template editor with one scene a picture
        TemplateEditorActivity editor = open(TemplateEditorActivity.class);
        RecyclerView scenes = editor.findViewById(R.id.template_scene_tab_recycler_view);
        waitFor("the editor's two scenes", () -> scenes.getAdapter() != null && scenes.getAdapter().getItemCount() == 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp", instrumentedPackages = {"com.tencent.intoo.analyse", "com.tencent.intoo.toproduction",
            "com.tencent.intoo.module.main.manufacture"})
    public void aMakeTabTemplateOpensItsDetailAndTwoPicturesOpenTheEditor() throws Exception {
        pickTwoPicturesFrom(list -> {
            // the make tab's template "Beat": its detail, "使用模板"
            waitFor("the make tab's templates", () -> {
                layout(list, 2000);
                return viewShowing(list, "Beat") != null;
            });
            tap(viewShowing(list, "Beat"));
            TemplateDetailActivity detail = open(TemplateDetailActivity.class);
            assertEquals("选择 2-3 个视频/照片", text(detail.getWindow().getDecorView(), R.id.template_tips));
            tap(detail.findViewById(R.id.template_make));
        });

        // the job flow fetches the template's package and opens the template editor
        TemplateEditorActivity editor = open(TemplateEditorActivity.class);
        RecyclerView scenes = editor.findViewById(R.id.template_scene_tab_recycler_view);
        waitFor("the editor's scenes", () -> scenes.getAdapter() != null && scenes.getAdapter().getItemCount() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp", instrumentedPackages = {"com.tencent.intoo.analyse", "com.tencent.intoo.picture"})
    public void theMakeTabsLongPictureEntryOpensThePictureEditor() throws Exception {
        pickTwoPicturesFrom(R.id.home_make_head_long_photo);

        // the job flow opens the picture editor with the two pictures and the recommended music
        PictureEditorActivity editor = open(PictureEditorActivity.class);
        assertEquals(2, ((List<?>) editor.getIntent().getSerializableExtra("RawMaterial")).size());
        waitFor("the music in use", () -> "音乐：Morning - Bo".equals(text(editor.getWindow().getDecorView(), R.id.production_using_music_info)));
    }

    /** The make tab's entry (a fresh install opens on the make tab), the gallery, the phone's two pictures picked, "下一步(2)". */
    private void pickTwoPicturesFrom(int entry) throws Exception {
        pickTwoPicturesFrom(list -> {
            waitFor("the make tab's head", () -> {
                layout(list, 2000);
                return list.findViewById(entry) != null;
            });
            tap(list.findViewById(entry));
        });
    }

    /** The taps on the make tab's list that open the gallery. */
    private interface ToGallery {
        void from(RecyclerView makeTab) throws Exception;
    }

    /** The same, the gallery reached by the given taps on the make tab. */
    private void pickTwoPicturesFrom(ToGallery toGallery) throws Exception {
        // the phone's pictures
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AnalyseInstanceTest.seed(app, "one.jpg", "Camera", false, 1_600_000_000L);
        AnalyseInstanceTest.seed(app, "two.jpg", "Camera", false, 1_600_000_100L);

        MainTabActivity main = startAndSignIn();
        // the analysis lives on in the sandbox (GalleryTest's): none running, through the app's own pause
        AnalyseInstance.Companion.getInstance().onPause();
        Fragment make = main.getSupportFragmentManager().findFragmentByTag(main.getFragmentTag(1));
        assertTrue(make instanceof HomeMakeFragment);
        toGallery.from(make.getView().findViewById(R.id.page_common_recycler_view));

        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, started(GalleryActivity.class));
        GalleryActivity gallery = controller.setup().visible().get();
        RecyclerView media = gallery.findViewById(R.id.gallery_recycler_view);
        waitFor("the gallery lists the two pictures", () -> {
            layout(media, 2000);
            return media.getAdapter() != null && media.getAdapter().getItemCount() == 2 && media.getChildCount() == 2;
        });
        for (int i = 0; i < 2; i++) {
            layout(media, 2000);
            tap(media.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.select_layout));
        }
        TextView next = gallery.findViewById(R.id.btn_next_step);
        assertEquals("下一步(2)", next.getText().toString());
        tap(next);
    }

    /** A request from Lin's (user 1001's) app to the stand-in server; the answer's code. */
    private static int asLin(String cmd, JceStruct request) {
        UniPacket packet = new UniPacket();
        packet.setEncodeName("utf8");
        packet.put(cmd, request);
        return StandInServer.getInstance().transfer("yp." + cmd, "1001", packet.encode()).code;
    }

    /** AppStartTest's start: launcher, consent, WeChat sign-in; returns the home screen. */
    private MainTabActivity startAndSignIn() throws Exception {
        ActivityController<AuthActivity> launcher = Robolectric.buildActivity(AuthActivity.class).setup();
        AuthActivity auth = launcher.get();
        idle();
        PrivacyGrantActivity privacy = Robolectric.buildActivity(PrivacyGrantActivity.class,
                shadowOf(auth).getNextStartedActivity()).setup().get();
        privacy.findViewById(R.id.privacy_agree).performClick();
        // the launcher page finished itself for the privacy page: Android destroys it, so it no longer
        // takes the WeChat answer
        launcher.pause().stop().destroy();
        auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(privacy).getNextStartedActivity())
                .setup().get();
        idle();
        auth.findViewById(R.id.agreeIv).performClick();
        auth.findViewById(R.id.btn_wx).performClick();
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        idle();
        LoginManager<?> manager = LoginManager2.Companion.getLoginManager();
        waitFor("signed in", () -> manager.getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED);
        waitFor("the home screen", auth::isFinishing);
        Intent home = shadowOf(auth).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), home.getComponent().getClassName());
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, home).setup();
        controller.windowFocusChanged(true);
        idle();
        return controller.get();
    }

    /** The home button: the feed tab. */
    private static FeedHomePageFragment showFeed(MainTabActivity main) throws InterruptedException {
        tap(main.getTabView().findViewById(MainTabView.TAB_HOME_BTN_ID));
        Fragment feed = main.getSupportFragmentManager().findFragmentByTag(main.getFragmentTag(0));
        assertTrue(feed instanceof FeedHomePageFragment);
        return (FeedHomePageFragment) feed;
    }

    /** The first work of the feed's shown list, once the server's page has come (the list shows in a step posted after it). */
    private static FeedItemHolder firstFeedItem(FeedHomePageFragment feed) throws InterruptedException {
        FeedItemHolder[] first = new FeedItemHolder[1];
        waitFor("the feed's first work", () -> (first[0] = firstShown(feed.getView())) != null);
        return first[0];
    }

    private static FeedItemHolder firstShown(View view) {
        if (view.getId() == R.id.feed_recycler_view && view.isShown()) {
            RecyclerView list = (RecyclerView) view;
            layout(list, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            return holder instanceof FeedItemHolder ? (FeedItemHolder) holder : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FeedItemHolder found = firstShown(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The video page's work across the middle of the screen. */
    private static PopUpVideoItemHolder shownVideo(RecyclerView pager) {
        layout(pager, 1920);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            RecyclerView.ViewHolder holder = pager.getChildViewHolder(child);
            if (holder instanceof PopUpVideoItemHolder && child.getTop() <= 960 && child.getBottom() > 960) {
                return (PopUpVideoItemHolder) holder;
            }
        }
        return null;
    }

    /** The shown view that a tap on the text reaches: the text's nearest ancestor that takes clicks. */
    private static View viewShowing(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = viewShowing(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static long lastTap;

    /**
     * A user's tap, over a second after the last one: the app drops taps closer than a second, by
     * the uptime clock (Robolectric's, moved on here) or the wall clock (the real one).
     */
    private static void tap(View view) throws InterruptedException {
        assertNotNull("nothing to tap", view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        assertTrue("the tap reached no listener", view.performClick());
        idle();
    }

    /** The screen the last tap started, built as the system builds it. */
    private static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The next started screen of the type; screens started in between are passed over. */
    private static Intent started(Class<? extends Activity> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName() + " was not started", () -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); started[0] == null && next != null;
                    next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
