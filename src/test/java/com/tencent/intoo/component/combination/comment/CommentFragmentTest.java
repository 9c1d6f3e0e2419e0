package com.tencent.intoo.component.combination.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.intoo.combination.R;
import com.tencent.base.AppContext;
import com.tencent.intoo.component.base.business.reportparam.CommentBaseReportParam;
import com.tencent.intoo.component.combination.comment.ui.CommentFragmentManager;
import com.tencent.intoo.component.combination.comment.ui.CommentParam;
import com.tencent.intoo.component.combination.comment.ui.CommentQuery;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.karaoke.common.network.TestWnsConfig;
import com.tencent.karaoke.common.network.wns.WnsClientManager;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import norlarex.UgcBasic;
import norlarex.UgcItem;

/** The comment panel a feed item opens: its list from the stand-in server, and posting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommentFragmentTest {

    private static int panelsOpened;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        try {
            WnsClientManager.getInstance().setWnsConfig(new TestWnsConfig());
        } catch (IllegalStateException builtByAnEarlierTest) {
            // the sandbox's WNS client already stands
        }
    }

    /** Opens the panel for a work as the feed does, and waits for its first page. */
    private static View openPanel(FragmentActivity activity, String shareId) throws InterruptedException {
        UgcItem ugc = new UgcItem();
        ugc.strShareId = shareId;
        ugc.stBasic = new UgcBasic();
        ugc.stBasic.uUid = 1001;
        CommentParam param = new CommentParam(ugc, new CommentBaseReportParam(), new CommentQuery("", null));
        // taps closer than a second apart are dropped; the clock starts anew in each test
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10L * ++panelsOpened));
        CommentFragment fragment = CommentFragmentManager.INSTANCE.getCommentFragment(param);
        assertNotNull(fragment);
        fragment.show(activity.getSupportFragmentManager(), "Feed_Comment");
        ShadowLooper.idleMainLooper();
        View root = fragment.getView();
        assertNotNull(root);
        View list = root.findViewById(R.id.comment_recycler_view);
        View empty = root.findViewById(R.id.comment_empty_view);
        for (int i = 0; i < 100 && list.getVisibility() != View.VISIBLE && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return root;
    }

    /** The comment texts the list shows, top to bottom. */
    private static List<String> shownComments(View root) {
        RecyclerView list = root.findViewById(R.id.comment_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_comment_content);
            if (text != null && text.getVisibility() == View.VISIBLE) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    private static void seedComment(String topicId, String content) {
        StandInStore.StoredComment c = new StandInStore.StoredComment();
        c.topicId = topicId;
        c.uid = 1002;
        c.pUid = 1001;
        c.content = content;
        c.time = System.currentTimeMillis() / 1000;
        StandInServer.getInstance().getStore().addComment(c);
    }

    @Test
    public void panelListsTheWorksComments() throws Exception {
        seedComment("ugc001", "first words");
        seedComment("ugc001", "second words");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View root = openPanel(activity, "ugc001");

        assertEquals(View.VISIBLE, root.findViewById(R.id.comment_recycler_view).getVisibility());
        List<String> shown = shownComments(root);
        // newest first
        assertTrue(shown.toString(), shown.indexOf("second words") >= 0);
        assertTrue(shown.toString(), shown.indexOf("second words") < shown.indexOf("first words"));
    }

    @Test
    public void postingACommentAddsItToTheListAndTheServer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View root = openPanel(activity, "ugc002");
        InputBoxFragment input = (InputBoxFragment) activity.getSupportFragmentManager().findFragmentByTag("CommentInputFragment");
        if (input == null) {
            // an empty list opens the box by itself; otherwise the hint opens it
            root.findViewById(R.id.comment_input_hint).performClick();
            ShadowLooper.idleMainLooper();
            input = (InputBoxFragment) activity.getSupportFragmentManager().findFragmentByTag("CommentInputFragment");
        }
        assertNotNull(input);
        EditText box = input.getDialog().findViewById(R.id.input_box);
        box.setText("hello there");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains("hello there"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shown = shownComments(root);
        }

        assertTrue(shown.toString(), shown.contains("hello there"));
        boolean stored = false;
        for (StandInStore.StoredComment c : StandInServer.getInstance().getStore().comments) {
            stored |= "ugc002".equals(c.topicId) && "hello there".equals(c.content) && c.type == 1;
        }
        assertTrue(stored);
    }
}
