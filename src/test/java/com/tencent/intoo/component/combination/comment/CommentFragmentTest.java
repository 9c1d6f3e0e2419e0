package com.tencent.intoo.component.combination.comment;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.intoo.combination.R;
import com.qq.jce.wup.UniPacket;
import com.tencent.intoo.component.combination.comment.business.item.CommentDataManager;
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData;
import com.tencent.intoo.component.combination.comment.ui.CommentQuery;
import com.tencent.intoo.component.combination.comment.ui.ReplyDialog;
import com.tencent.intoo.component.combination.comment.ui.holder.CommentChildHolder;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.module.feed.holder.FeedItemHolder;
import com.tencent.intoo.module.homepage.FeedHomePageFragment;
import com.tencent.intoo.module.main.MainTabActivity;
import com.tencent.intoo.module.main.MainTabView;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import garvator.BatchGetCommentCliItem;
import garvator.GetCommentListCliRsp;
import garvator.GetSingleCommentCliRsp;
import renvodex.GetCommentListReq;
import renvodex.GetCommentListRsp;
import soldafen.Comment;
import soldafen.CommentBasic;
import soldafen.CommentType;

/**
 * The comment panel a feed item opens on the home screen's feed tab (the app starts whole, as in
 * AppStartTest): its list from the stand-in server, and posting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentFragmentTest {

    private static int panelsOpened;

    /** The feed tab of the home screen, signed in, with its recommend page loaded. */
    private static FeedHomePageFragment openFeed() throws InterruptedException {
        SignedInHome.signIn();
        MainTabActivity main = SignedInHome.open();
        FeedHomePageFragment feed = (FeedHomePageFragment) SignedInHome.showTab(main, MainTabView.TAB_HOME_BTN_ID, 0);
        waitFor("no feed item shown", () -> firstItem(feed) != null);
        assertNotNull("no feed item shown", firstItem(feed));
        return feed;
    }

    /** The first item of the shown feed page, laid out. */
    private static FeedItemHolder firstItem(FeedHomePageFragment feed) {
        List<View> lists = new ArrayList<>();
        collectLists(feed.getView(), lists);
        for (View v : lists) {
            RecyclerView list = (RecyclerView) v;
            if (list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
                if (holder instanceof FeedItemHolder) {
                    return (FeedItemHolder) holder;
                }
            }
        }
        return null;
    }

    private static void collectLists(View view, List<View> out) {
        if (view.getId() == com.tencent.intoo.R.id.feed_recycler_view) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the first item's comment button, as a user does, and waits for the panel's first page. */
    private static View openPanel(FeedHomePageFragment feed) throws InterruptedException {
        // taps closer than a second apart are dropped; the clock starts anew in each test
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10L * ++panelsOpened));
        firstItem(feed).commentTv.performClick();
        ShadowLooper.idleMainLooper();
        CommentFragment fragment = (CommentFragment) feed.getChildFragmentManager().findFragmentByTag("Feed_Comment");
        assertNotNull(fragment);
        View root = fragment.getView();
        assertNotNull(root);
        View list = root.findViewById(R.id.comment_recycler_view);
        View empty = root.findViewById(R.id.comment_empty_view);
        waitFor("nothing shown", () -> list.getVisibility() == View.VISIBLE || empty.getVisibility() == View.VISIBLE);
        return root;
    }

    private static String firstShareId(FeedHomePageFragment feed) {
        return firstItem(feed).getMItemData().getCellUgcInfo().stUgcInfo.strShareId;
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

    /** The list's row showing the comment text (shownComments lays the list out). */
    private static View rowShowing(View root, String text) {
        shownComments(root);
        RecyclerView list = root.findViewById(R.id.comment_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.text_comment_content);
            if (shown != null && text.contentEquals(shown.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void seedComment(String topicId, String content) {
        seedComment(topicId, 1002, content);
    }

    private static StandInStore.StoredComment seedComment(String topicId, long uid, String content) {
        StandInStore.StoredComment c = new StandInStore.StoredComment();
        c.topicId = topicId;
        c.uid = uid;
        c.pUid = 1001;
        c.content = content;
        c.time = System.currentTimeMillis() / 1000;
        StandInServer.getInstance().getStore().addComment(c);
        return c;
    }

    /** The input box the panel opened, with the text typed and sent from the keyboard. */
    private static void typeAndSend(FeedHomePageFragment feed, String text) {
        InputBoxFragment input = (InputBoxFragment) feed.getChildFragmentManager().findFragmentByTag("CommentInputFragment");
        assertNotNull(input);
        EditText box = input.getDialog().findViewById(R.id.input_box);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Waits until the list shows the text, and returns the rows shown. */
    private static List<String> waitShown(View root, String text) throws InterruptedException {
        // the list is laid out by the test a beat after each idle, as the rows settle (a tighter
        // loop laid it out between the window's own passes and the list threw)
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 600 && !shown.contains(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shown = shownComments(root);
        }
        assertTrue(shown.toString(), shown.contains(text));
        return shown;
    }

    @Test
    public void panelListsTheWorksComments() throws Exception {
        FeedHomePageFragment feed = openFeed();
        String shareId = firstShareId(feed);
        seedComment(shareId, "first words");
        seedComment(shareId, "second words");
        View root = openPanel(feed);

        assertEquals(View.VISIBLE, root.findViewById(R.id.comment_recycler_view).getVisibility());
        List<String> shown = shownComments(root);
        // newest first
        assertTrue(shown.toString(), shown.indexOf("second words") >= 0);
        assertTrue(shown.toString(), shown.indexOf("second words") < shown.indexOf("first words"));
    }

    @Test
    public void postingACommentAddsItToTheListAndTheServer() throws Exception {
        FeedHomePageFragment feed = openFeed();
        String shareId = firstShareId(feed);
        View root = openPanel(feed);
        InputBoxFragment input = (InputBoxFragment) feed.getChildFragmentManager().findFragmentByTag("CommentInputFragment");
        if (input == null) {
            // an empty list opens the box by itself; otherwise the hint opens it
            root.findViewById(R.id.comment_input_hint).performClick();
            ShadowLooper.idleMainLooper();
            input = (InputBoxFragment) feed.getChildFragmentManager().findFragmentByTag("CommentInputFragment");
        }
        assertNotNull(input);
        typeAndSend(feed, "hello there");
        waitShown(root, "hello there");

        boolean stored = false;
        for (StandInStore.StoredComment c : StandInServer.getInstance().getStore().comments) {
            stored |= shareId.equals(c.topicId) && "hello there".equals(c.content) && c.type == CommentType._L1_COMMENT;
        }
        assertTrue(stored);
    }

    @Test
    public void replyingToACommentShowsTheReplyUnderItAndInItsWritersCommentMessages() throws Exception {
        FeedHomePageFragment feed = openFeed();
        String shareId = firstShareId(feed);
        long writer = StandInServer.getInstance().getStore().userForAccount("cmtreply:" + System.nanoTime(), "Writer").uid;
        StandInStore.StoredComment asked = seedComment(shareId, writer, "who made this?");
        View root = openPanel(feed);

        // a tap on the comment offers the reply; the reply opens the input box aimed at it
        reply(feed, root, "who made this?", "I did");
        List<String> shown = waitShown(root, "I did");

        // the reply is the row right under the comment it answers
        assertEquals(shown.toString(), shown.indexOf("who made this?") + 1, shown.indexOf("I did"));
        RecyclerView list = root.findViewById(R.id.comment_recycler_view);
        assertTrue(list.getChildViewHolder(rowShowing(root, "I did")) instanceof CommentChildHolder);
        StandInStore.StoredComment reply = stored(asked.id, "I did");
        assertEquals(writer, reply.pUid);

        // the writer's comment messages hold the reply
        assertReplyMessage(writer, reply);
    }

    /** The user's comment messages, as the comment messages page asks the server for them, hold the reply alone. */
    private static void assertReplyMessage(long uid, StandInStore.StoredComment reply) {
        UniPacket ask = new UniPacket();
        ask.setEncodeName("utf8");
        ask.put("message.getcommentlist", new GetCommentListReq());
        UniPacket answer = new UniPacket();
        answer.setEncodeName("utf8");
        answer.decode(StandInServer.getInstance().transfer("yp.message.getcommentlist", String.valueOf(uid), ask.encode()).body);
        GetCommentListRsp messages = (GetCommentListRsp) answer.get("message.getcommentlist");
        assertEquals(1, messages.vctMsgCmts.size());
        assertEquals(reply.content, messages.vctMsgCmts.get(0).strContent);
        assertEquals(reply.id, messages.vctMsgCmts.get(0).stComment.strCommentID);
    }

    /** Taps the row showing the text, takes the reply of the actions offered and sends the answer. */
    private static void reply(FeedHomePageFragment feed, View root, String to, String text) {
        actionsOn(root, to).findViewById(R.id.comment_action_reply).performClick();
        ShadowLooper.idleMainLooper();
        typeAndSend(feed, text);
    }

    /** The stored comment with the text under the first-level comment. */
    private static StandInStore.StoredComment stored(String l1Id, String text) {
        StandInStore.StoredComment found = null;
        for (StandInStore.StoredComment c : StandInServer.getInstance().getStore().comments) {
            found = text.equals(c.content) && l1Id.equals(c.l1Id) ? c : found;
        }
        assertNotNull(found);
        assertEquals(2, found.type);
        return found;
    }

    @Test
    public void aReplyToAReplyAnswersItsWriterInTheSameGroup() throws Exception {
        FeedHomePageFragment feed = openFeed();
        String shareId = firstShareId(feed);
        StandInStore store = StandInServer.getInstance().getStore();
        long asker = store.userForAccount("cmtreply:" + System.nanoTime(), "Asker").uid;
        StandInStore.User helper = store.userForAccount("cmtreply:" + System.nanoTime(), "Helper");
        StandInStore.StoredComment asked = seedComment(shareId, asker, "which song?");
        StandInStore.StoredComment answered = new StandInStore.StoredComment();
        answered.topicId = shareId;
        answered.type = CommentType._L2_COMMENT;
        answered.l1Id = asked.id;
        answered.uid = helper.uid;
        answered.pUid = asker;
        answered.content = "the second one";
        answered.time = System.currentTimeMillis() / 1000;
        store.addComment(answered);
        View root = openPanel(feed);

        reply(feed, root, "the second one", "thanks");
        // the answer names the reply's writer and joins the first-level comment's group, on top
        String shownText = "回复 " + helper.nick + "：thanks";
        List<String> shown = waitShown(root, shownText);
        assertEquals(shown.toString(), shown.indexOf("which song?") + 1, shown.indexOf(shownText));
        assertEquals(shown.toString(), shown.indexOf("which song?") + 2, shown.indexOf("the second one"));
        StandInStore.StoredComment reply = stored(asked.id, "thanks");
        assertTrue(reply.answerL2);
        assertEquals(helper.uid, reply.pUid);
        assertReplyMessage(helper.uid, reply);
    }

    /** The text of the app's shared toast, the last one shown in this sandbox or since the reset. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : String.valueOf(((TextView) toast.getView().findViewById(com.tencent.intoo.R.id.text_toast)).getText());
    }

    /** Taps the row showing the text and returns the actions offered. */
    private static Dialog actionsOn(View root, String text) {
        rowShowing(root, text).findViewById(R.id.text_comment_content).performClick();
        ShadowLooper.idleMainLooper();
        Dialog actions = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(actions), actions instanceof ReplyDialog);
        return actions;
    }

    @Test
    public void theWriterDeletesHisCommentWithItsRepliesAndOnlyHe() throws Exception {
        FeedHomePageFragment feed = openFeed();
        String shareId = firstShareId(feed);
        long me = LoginManager2.Companion.getLoginManager().getCurrentUid();
        StandInStore store = StandInServer.getInstance().getStore();
        StandInStore.StoredComment mine = seedComment(shareId, me, "mine to take back");
        StandInStore.StoredComment answer = new StandInStore.StoredComment();
        answer.topicId = shareId;
        answer.type = CommentType._L2_COMMENT;
        answer.l1Id = mine.id;
        answer.uid = 1002;
        answer.pUid = me;
        answer.content = "an answer to it";
        answer.time = System.currentTimeMillis() / 1000;
        store.addComment(answer);
        StandInStore.StoredComment gone = seedComment(shareId, me, "gone already");
        seedComment(shareId, 1002, "not mine");
        View root = openPanel(feed);
        assertTrue(shownComments(root).toString(), shownComments(root).contains("an answer to it"));
        Field lastShowTime = ToastUtil.class.getDeclaredField("lastShowTime");
        lastShowTime.setAccessible(true);
        lastShowTime.set(null, 0L);

        // another user's comment on another user's video offers no delete
        Dialog actions = actionsOn(root, "not mine");
        assertEquals(View.GONE, actions.findViewById(R.id.comment_action_delete).getVisibility());
        actions.dismiss();

        // the writer's delete goes to the server and takes the comment and its reply off the list
        actionsOn(root, "mine to take back").findViewById(R.id.comment_action_delete).performClick();
        waitFor("still shown", () -> !shownComments(root).contains("mine to take back"));
        List<String> shown = shownComments(root);
        assertFalse(shown.toString(), shown.contains("mine to take back"));
        assertFalse(shown.toString(), shown.contains("an answer to it"));
        assertEquals("评论已删除", toastText());
        synchronized (store) {
            assertFalse(store.comments.contains(mine));
            assertFalse(store.comments.contains(answer));
            // a comment the server no longer holds: its refusal is shown and the row stays
            store.comments.remove(gone);
        }
        actionsOn(root, "gone already").findViewById(R.id.comment_action_delete).performClick();
        waitFor("no toast", () -> "comment deleted".equals(toastText()));
        assertEquals("comment deleted", toastText());
        assertTrue(shownComments(root).toString(), shownComments(root).contains("gone already"));
    }

    /** Taps the reply button the list shows (one group carries it). */
    private static void tapExpand(View root) {
        shownComments(root);
        RecyclerView list = root.findViewById(R.id.comment_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof CommentChildHolder && ((CommentChildHolder) holder).getExpandView().isShown()) {
                ((CommentChildHolder) holder).getExpandView().performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no reply button shown");
    }

    /** The shown texts that start with the prefix, top to bottom. */
    private static List<String> shownReplies(View root, String prefix) {
        List<String> out = new ArrayList<>();
        for (String text : shownComments(root)) {
            if (text.startsWith(prefix)) {
                out.add(text);
            }
        }
        return out;
    }

    /** A comment with seven replies, prefix + "1" the oldest; the third is written by the uid given. */
    private static void seedSevenReplies(String shareId, String prefix, long thirdBy) {
        StandInStore.StoredComment asked = seedComment(shareId, 1002, "tell me more");
        for (int i = 1; i <= 7; i++) {
            StandInStore.StoredComment reply = new StandInStore.StoredComment();
            reply.topicId = shareId;
            reply.type = CommentType._L2_COMMENT;
            reply.l1Id = asked.id;
            reply.uid = i == 3 ? thirdBy : 1002;
            reply.pUid = 1002;
            reply.content = prefix + i;
            reply.time = System.currentTimeMillis() / 1000;
            StandInServer.getInstance().getStore().addComment(reply);
        }
    }

    @Test
    public void theButtonUnderTheFifthReplyShowsTheOtherTwo() throws Exception {
        FeedHomePageFragment feed = openFeed();
        seedSevenReplies(firstShareId(feed), "more ", 1002);
        View root = openPanel(feed);
        assertEquals(Arrays.asList("more 7", "more 6", "more 5", "more 4", "more 3"), shownReplies(root, "more "));

        tapExpand(root);
        waitShown(root, "more 1");
        assertEquals(Arrays.asList("more 7", "more 6", "more 5", "more 4", "more 3", "more 2", "more 1"), shownReplies(root, "more "));
    }

    @Test
    public void repliesLoadedAgainAfterTheButtonsReplyIsDeletedCollapseToTheFirstFive() throws Exception {
        FeedHomePageFragment feed = openFeed();
        seedSevenReplies(firstShareId(feed), "reply ", LoginManager2.Companion.getLoginManager().getCurrentUid());
        View root = openPanel(feed);

        // the fifth reply shown is mine and carries the button; deleted, its row keeps the button
        actionsOn(root, "reply 3").findViewById(R.id.comment_action_delete).performClick();
        waitFor("still shown", () -> !shownComments(root).contains("reply 3"));
        // the button asks for the replies after the deleted one, which the server answers from the newest
        tapExpand(root);
        waitShown(root, "reply 1");
        assertEquals(Arrays.asList("reply 7", "reply 6", "reply 5", "reply 4", "reply 2", "reply 1"), shownReplies(root, "reply "));

        // collapsing keeps the first five
        tapExpand(root);
        assertEquals(Arrays.asList("reply 7", "reply 6", "reply 5", "reply 4", "reply 2"), shownReplies(root, "reply "));
    }

    private static Comment comment(String id, String l1Id, int type) {
        Comment c = new Comment();
        c.stBasic = new CommentBasic();
        c.stBasic.strCommentId = id;
        c.stBasic.strL1CommentId = l1Id;
        c.stBasic.eType = type;
        return c;
    }

    @Test
    public void aPinnedReplyThatIsAlsoTheFirstReplyLeavesTheCountWhenDeleted() {
        // the panel opened on reply r2, the newest of its comment's two replies
        Comment parent = comment("p1", "", CommentType._L1_COMMENT);
        parent.iSubCommentCnt = 2;
        parent.vctSubCommentRemote = new ArrayList<>(Arrays.asList(
                comment("r2", "p1", CommentType._L2_COMMENT), comment("r1", "p1", CommentType._L2_COMMENT)));
        GetCommentListCliRsp rsp = new GetCommentListCliRsp();
        rsp.mapSingleRsp = new HashMap<>();
        rsp.mapSingleRsp.put("p1", new BatchGetCommentCliItem(0, "", new GetSingleCommentCliRsp(parent)));
        rsp.mapSingleRsp.put("r2", new BatchGetCommentCliItem(0, "",
                new GetSingleCommentCliRsp(comment("r2", "p1", CommentType._L2_COMMENT))));
        CommentDataManager manager = new CommentDataManager();
        manager.setUp(new CommentQuery("r2", "p1"));
        CopyOnWriteArrayList<CommentItemData> list = manager.getCommentList(rsp, true);
        assertEquals(3, list.size());
        assertEquals("r2", list.get(1).getCommentItem().stBasic.strCommentId);

        manager.deleteReplyComment(list.get(1), list, false);
        assertEquals(2, list.size());
        assertEquals(1, manager.getSubCount("p1"));
    }
}
