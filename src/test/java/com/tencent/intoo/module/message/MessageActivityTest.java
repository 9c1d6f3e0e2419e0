/*
 * Drives the notification centre against the server's shared store. Each test signs in a new
 * account with one video, then makes other accounts follow it or comment through act. act sends
 * the same encoded requests those accounts' apps would. open then starts MessageActivity through
 * the router, as the home page does. list lays the recycler view out on a tall fixed frame so that
 * every loaded row has a child view, and shown, rowWith and findText read texts from those
 * children. tearDown removes this class's video and follow records so that other tests' pages
 * don't list them.
 */
package com.tencent.intoo.module.message;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.my.userpage.ui.UserActivity;
import com.tencent.intoo.module.reddot.IRedDotObserver;
import com.tencent.intoo.module.reddot.RedDotBusiness;
import com.tencent.portal.PortalRouter;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import belrino.FollowReq;
import norretia.UpgradeInfo;
import garvator.AddCommentCliReq;
import soldafen.CommentBasic;
import soldafen.CommentType;

/**
 * The notification centre (route notifyCenter), signed in as a fresh user with one video, whose
 * messages the stand-in server makes from what other users do: follows and comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageActivityTest {

    /**
     * Counter shared by all tests of the class. Every new account, whether the signed-in one or
     * another actor, takes the next number, so names such as "Fan" + users stay distinct within a
     * run.
     */
    private static int users;
    /**
     * uid of the account signed in for the current test; follows and comments are aimed at it.
     */
    private long me;
    private String myVideo;

    @Before
    public void setUp() throws Exception {
        // For example, the first setUp signs in account msgtest:1 with nick me1.
        me = signIn("msgtest:" + (++users), "me" + users);
        myVideo = videoOf(me);
    }

    /** Starts the app's session as a new user, with one video of theirs in the shared store (videoOf). */
    static long signIn(String account, String nick) throws Exception {
        SignedInHome.start();
        // userForAccount gives the store's user for that account and nick, and its uid becomes the
        // session's identity through actAs.
        long me = StandInServer.getInstance().getStore().userForAccount(account, nick).uid;
        SignedInHome.actAs(me);
        StandInStore.Video v = new StandInStore.Video();
        v.ugcId = videoOf(me);
        v.uid = me;
        v.cover = "";
        StandInStore store = StandInServer.getInstance().getStore();
        // The video's id is derived from the uid, so videoOf finds it again later without a
        // lookup. For uid 42 that id is msgtest-video-42.
        synchronized (store) {
            store.videos.add(v);
        }
        return me;
    }

    static String videoOf(long me) {
        return "msgtest-video-" + me;
    }

    /** Takes out what this test put in the shared store that other pages list. */
    @After
    public void tearDown() {
        StandInStore store = StandInServer.getInstance().getStore();
        synchronized (store) {
            // Only the current test's video is removed; other videos in the store stay.
            store.videos.removeIf(v -> v.ugcId.equals(myVideo));
            // Drops the follow entries keyed by each msgtest account's uid, which covers both
            // signed-in accounts and actors and undoes what follow added.
            for (StandInStore.User u : store.users.values()) {
                if (u.account != null && u.account.startsWith("msgtest:")) {
                    store.following.remove(u.uid);
                }
            }
        }
    }

    private static long newUser(String nick) {
        // Increments the same counter as setUp. After setUp made me1, newUser("Fan") therefore
        // gives the nick Fan2.
        return StandInServer.getInstance().getStore().userForAccount("msgtest:" + (++users), nick + users).uid;
    }

    /** Another user acts on the server, as that user's app would. */
    private static void act(long uid, String cmd, JceStruct req) {
        UniPacket packet = new UniPacket();
        // The request is encoded with utf8 names under the command as its key. It is handed to the
        // server under "yp." plus the command, with the acting uid as the caller.
        packet.setEncodeName("utf8");
        packet.put(cmd, req);
        // A non-zero reply code fails the test here, so a refused action is reported where it
        // happens rather than as a missing row later.
        assertEquals(0, StandInServer.getInstance().transfer("yp." + cmd, String.valueOf(uid), packet.encode()).code);
    }

    /** Another user comments on the owner's video (videoOf). */
    static void comment(long uid, long owner, String content) {
        AddCommentCliReq req = new AddCommentCliReq();
        req.stBasic = new CommentBasic();
        // The topic is the owner's video id from videoOf, which is the video signIn stored. uPUid
        // names the owner, so the comment becomes a message for the owner.
        req.stBasic.strTopicId = videoOf(owner);
        req.stBasic.eType = CommentType._L1_COMMENT;
        req.stBasic.uUid = uid;
        req.stBasic.uPUid = owner;
        req.stBasic.strContent = content;
        act(uid, "comment.add", req);
    }

    private void follow(long uid) {
        FollowReq req = new FollowReq();
        // The follow list holds only the signed-in user, so uid becomes that user's follower.
        req.vctFollowList = new ArrayList<>(Collections.singletonList(me));
        act(uid, "relation.follow", req);
    }

    /** Opens the centre as the home's bell does, through the router, and waits for its list or empty view. */
    private static MessageActivity open() throws InterruptedException {
        // A bare activity serves as the page the router launches from.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PortalRouter.from(home).url("intoo://intoo.com/notifyCenter").putString("FromPage", "other").launch();
        // The router's start runs on the main looper, so the looper is idled before the started
        // intent is read from the host's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        // The centre is built from the exact intent that the route produced, so its extras reach
        // the activity as they would in the app.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        // The first load is over once either the list or the empty stub is visible. Each test then
        // reads whichever of the two applies.
        waitFor("nothing shown", () -> activity.findViewById(R.id.auto_loading_recycler_view).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.empty_stub).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static RecyclerView list(MessageActivity activity) {
        RecyclerView list = activity.findViewById(R.id.auto_loading_recycler_view);
        // Without a measure and layout pass, the RecyclerView has no child views to read. The
        // 20000-pixel height lets the rows of a full page all be laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The texts of the given view in each row shown, top to bottom. */
    private static List<String> shown(MessageActivity activity, int id) {
        RecyclerView list = list(activity);
        List<String> out = new ArrayList<>();
        // Rows that lack the view, or show it hidden, add nothing, so the result holds one entry
        // per row that shows that view.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.getVisibility() == View.VISIBLE) {
                out.add(String.valueOf(text.getText()));
            }
        }
        return out;
    }

    private static View rowWith(MessageActivity activity, String name) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by their shown name. The first match wins, and null means no such
            // row, which the delete test waits for.
            TextView text = list.getChildAt(i).findViewById(R.id.emo_tv_name);
            if (text != null && name.equals(String.valueOf(text.getText()))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        // Depth-first search that returns the first TextView whose text equals the given one, or
        // null. It is used to find the entry in the dialog's menu.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The red dot's count of new messages, as the home page asks for it. */
    private static long redDotMessages() throws InterruptedException {
        CountDownLatch replied = new CountDownLatch(1);
        // If onError answers, count keeps its starting value of -2. A test that expects a real
        // count then fails on the error instead of passing.
        AtomicLong count = new AtomicLong(-2);
        RedDotBusiness.Companion.getInstance().getRedDotAsync(new IRedDotObserver() {
            public void onReply(UpgradeInfo info, long newFeedsCount, long newRedDotsCount) {
                count.set(newRedDotsCount);
                replied.countDown();
            }

            public void onError(Integer code, String msg) {
                replied.countDown();
            }
        }, false, true, false, false, true);
        // Waits at most 30 seconds for either callback. The count is read only after the latch
        // opens, which makes the callback's write visible here.
        assertTrue(replied.await(30, TimeUnit.SECONDS));
        return count.get();
    }

    @Test
    public void commentByAnotherUserShowsInTheMessages() throws Exception {
        // User 1002 comments on the signed-in user's video before the centre opens; the assertions
        // expect that commenter to show as Bo.
        comment(1002, me, "nice work");

        MessageActivity activity = open();

        assertTrue(shown(activity, R.id.emo_tv_content).toString(), shown(activity, R.id.emo_tv_content).contains("nice work"));
        assertTrue(shown(activity, R.id.emo_tv_name).contains("Bo"));
        // A single unread comment gives exactly one unread-count row, and that new message puts
        // one section title in the list.
        assertEquals(Collections.singletonList("1条新评论"), shown(activity, R.id.tv_un_read_count));
        assertEquals(Collections.singletonList("新消息"), shown(activity, R.id.timeTv));
    }

    @Test
    public void deletingAMessageRemovesItFromTheList() throws Exception {
        // Worked numbers: after setUp makes me1, Fan is Fan2 and Pal is Pal3. So Fan's row is
        // "Fan" + (users - 1) and Pal's row is "Pal" + users.
        long fan = newUser("Fan");
        follow(fan);
        long pal = newUser("Pal");
        follow(pal);
        MessageActivity activity = open();
        View row = rowWith(activity, "Fan" + (users - 1));
        assertNotNull(shown(activity, R.id.emo_tv_name).toString(), row);

        // A long press opens a sheet dialog, and the delete entry is found by its text in the
        // dialog's decor view.
        row.performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        findText(sheet.getWindow().getDecorView(), "删除消息").performClick();
        // The row is polled for because it need not be gone by the time the click returns.
        waitFor("row not removed", () -> rowWith(activity, "Fan" + (users - 1)) == null);

        assertEquals(Collections.singletonList("Pal" + users), shown(activity, R.id.emo_tv_name));
        // gone on the server too
        assertEquals(Collections.singletonList("Pal" + users), shown(open(), R.id.emo_tv_name));
    }

    @Test
    public void tappingAFollowOpensTheFollowersPageAndReadsIt() throws Exception {
        long fan = newUser("Fan");
        follow(fan);
        MessageActivity activity = open();
        View row = rowWith(activity, "Fan" + users);
        // A new follow arrives unread, which is shown by its red dot.
        assertEquals(View.VISIBLE, row.findViewById(R.id.redDotIv).getVisibility());

        row.performClick();
        // The activity started by the click is recorded on the application's shadow once the main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        // The tap both opens the follower's user page and clears the row's dot.
        assertEquals(View.GONE, rowWith(activity, "Fan" + users).findViewById(R.id.redDotIv).getVisibility());
    }

    @Test
    public void listPagesOnWithThePassback() throws Exception {
        // Makes five more comments than one page holds. With a page size of 10, for example, that
        // is 15 comments, words 0 to words 14.
        for (int i = 0; i < StandInServer.PAGE_SIZE + 5; i++) {
            comment(1002, me, "words " + i);
        }
        MessageActivity activity = open();
        List<String> first = shown(activity, R.id.emo_tv_content);
        assertEquals(StandInServer.PAGE_SIZE, first.size());
        // The list runs newest first, so the first page starts at the last comment made: words 14
        // in that example.
        assertEquals("words " + (StandInServer.PAGE_SIZE + 4), first.get(0));

        RecyclerView list = list(activity);
        // Scrolling to the last adapter position reaches the end of the list, which must bring in
        // the next page using the first page's passback.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("next page not shown", () -> shown(activity, R.id.emo_tv_content).size() == StandInServer.PAGE_SIZE + 5);

        // With both pages shown, the oldest comment, words 0, comes last: at index 14 in the
        // example.
        assertEquals("words 0", shown(activity, R.id.emo_tv_content).get(StandInServer.PAGE_SIZE + 4));
    }

    @Test
    public void noMessagesShowsTheEmptyView() throws Exception {
        // The account is new from setUp and no one has acted on it, so the centre has nothing to
        // list.
        MessageActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_stub).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.auto_loading_recycler_view).getVisibility());
    }

    @Test
    public void openingTheCentreReadsTheMessagesAndClearsTheRedDotCount() throws Exception {
        // a first count takes in whatever came before
        redDotMessages();
        long fan = newUser("Fan");
        follow(fan);
        // Exactly one follow came after the first count, so exactly one new message is counted.
        assertEquals(1, redDotMessages());
        // The count cached in RedDotBusiness matches the reply.
        assertEquals(1, RedDotBusiness.Companion.getInstance().getNewMsgCount());

        MessageActivity activity = open();

        // Opening the centre alone brings the cached count to 0, before any row is tapped.
        assertEquals(0, RedDotBusiness.Companion.getInstance().getNewMsgCount());
        View row = rowWith(activity, "Fan" + users);
        assertNotNull(row);
        // The message still shows as new on this visit: its dot is visible and the list has a
        // single new-messages section title.
        assertEquals(View.VISIBLE, row.findViewById(R.id.redDotIv).getVisibility());
        assertEquals(Collections.singletonList("新消息"), shown(activity, R.id.timeTv));
        // read now: the next visit shows it among the earlier ones, without its dot
        MessageActivity again = open();
        assertEquals(View.GONE, rowWith(again, "Fan" + users).findViewById(R.id.redDotIv).getVisibility());
        // The only section title is now the one for earlier messages.
        assertEquals(Collections.singletonList("更早的消息"), shown(again, R.id.timeTv));
    }
}
