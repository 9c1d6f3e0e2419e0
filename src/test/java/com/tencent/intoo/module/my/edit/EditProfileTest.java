/*
 * Opens the profile editor the way the me tab does and checks what its nickname and signature
 * editors save to the StandInServer store and show back. setUp points the app-wide contexts, MMKV,
 * the portal and WnsSession at each test's Application. signIn then acts as a uid and caches its
 * profile before any UserFragment exists. Each test hosts UserFragment in a plain FragmentActivity
 * and clicks its edit button to get EditMainActivity's intent. EditSecondActivity is then built
 * from the intent that EditMainActivity started for result.
 */
package com.tencent.intoo.module.my.edit;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.user.UserCacheManager;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.my.request.UserBusiness;
import com.tencent.intoo.module.my.userpage.ui.UserFragment;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.wns.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import renvolin.GetProfileRsp;

/**
 * The profile editor from the me tab, signed in as a fresh user of the stand-in server whose
 * profile the home cached (as MainTabActivity does after sign-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EditProfileTest {

    /**
     * Set by openEditorFromMeTab and stays null in tests that never open the editor, which
     * closeEditor skips.
     */
    private ActivityController<EditMainActivity> editor;

    @Before
    public void setUp() throws Exception {
        // Robolectric makes a new Application for each test, so every holder is pointed at it
        // again before use.
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.application = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        PortalSetup.init(RuntimeEnvironment.getApplication());
        WnsSession.start();
    }

    /** The editor closes: its city receiver, on the process's LocalBroadcastManager, would save a later test's pick. */
    @After
    public void closeEditor() {
        if (editor != null) {
            // Runs the editor's teardown, which unregisters its city receiver.
            editor.pause().stop().destroy();
        }
    }

    /** Kept, as the app's screens keep theirs: the answer's callback is held only by it (sent weakly). */
    private static UserBusiness users;

    /** Signs uid in and caches its profile, as the home does after sign-in. */
    static void signIn(long uid) throws Exception {
        // actAs comes first, so the profile request goes out as uid.
        SignedInHome.actAs(uid);
        users = new UserBusiness();
        // Yields the GetProfileRsp handed to the callback, which saveProfile then stores under the
        // uid as a string.
        GetProfileRsp profile = WnsSession.answer(cb -> users.getProfile(uid, cb));
        UserCacheManager.getInstance().saveProfile(String.valueOf(uid), profile);
    }

    /**
     * The id must name a TextView, or the cast fails.
     */
    static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** Opens the nickname editor from the profile editor, which the me tab's edit button opened. */
    private EditSecondActivity openNickEditor(ActivityController<EditMainActivity> main) throws Exception {
        main.get().findViewById(R.id.user_name_layout).performClick();
        // Draining the looper lets the click's startActivityForResult be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the request queued, so a test can later take it with
        // getNextStartedActivityForResult to deliver a result.
        Intent toSecond = shadowOf(main.get()).peekNextStartedActivityForResult().intent;
        assertEquals(EditSecondActivity.class.getName(), toSecond.getComponent().getClassName());
        return Robolectric.buildActivity(EditSecondActivity.class, toSecond).setup().get();
    }

    private ActivityController<EditMainActivity> openEditorFromMeTab(UserFragment me) throws Exception {
        View root = me.getView();
        // Polled until shown, because the button may appear only after the profile loads.
        waitFor("no edit button", () -> root.findViewById(R.id.user_edit_bt) != null
                && root.findViewById(R.id.user_edit_bt).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.user_edit_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit button's start is read from the application's shadow, while
        // EditSecondActivity's is read from the editor's own.
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditMainActivity.class.getName(), toMain.getComponent().getClassName());
        // Stored in the field before the asserts of the callers, so closeEditor tears it down even
        // if a test fails later.
        editor = Robolectric.buildActivity(EditMainActivity.class, toMain).setup();
        return editor;
    }

    @Test
    public void editedNicknameShowsOnTheMeTab() throws Exception {
        // A login key built from nanoTime gives a new user per run, so the nickname change touches
        // no seeded or earlier user.
        signIn(Long.parseLong(StandInServer.getInstance().loginAnonymous("edit-" + System.nanoTime())));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        UserFragment me = new UserFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ActivityController<EditMainActivity> main = openEditorFromMeTab(me);

        EditSecondActivity second = openNickEditor(main);
        ((EditText) second.findViewById(R.id.user_info_editor)).setText("新昵称");
        // The title's right action saves, and the editor finishes only after the save, hence the
        // wait.
        second.findViewById(R.id.i_common_title_right).performClick();
        waitFor("not saved", second::isFinishing);
        ShadowActivity shadowSecond = shadowOf(second);
        assertEquals(Activity.RESULT_OK, shadowSecond.getResultCode());
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        // Robolectric does not route results by itself. The pending request is taken and fed
        // EditSecondActivity's code and intent, and EditMainActivity then shows the new nickname.
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowSecond.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新昵称", text(main.get().getWindow().getDecorView(), R.id.user_name_value));

        main.get().finish();
        // Pausing and resuming the host makes the me tab refresh; the wait allows for a server
        // round trip.
        host.pause().resume();
        waitFor("me tab shows the old nickname", () -> "新昵称".equals(text(me.getView(), R.id.user_name)));
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        signIn(1002);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        UserFragment me = new UserFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        EditSecondActivity second = openNickEditor(openEditorFromMeTab(me));
        ((EditText) second.findViewById(R.id.user_info_editor)).setText("");
        second.findViewById(R.id.i_common_title_right).performClick();
        // the answer to a later request: a save the click had sent would be in before it
        WnsSession.<GetProfileRsp>answer(cb -> users.getProfile(1002, cb));
        // The editor stays open and user 1002 keeps the nick "Bo", together showing that the empty
        // nickname was refused.
        assertFalse(second.isFinishing());
        assertEquals("Bo", StandInServer.getInstance().getStore().user(1002).nick);
    }

    @Test
    public void aFiveLineSignatureIsSavedWhole() throws Exception {
        long uid = Long.parseLong(StandInServer.getInstance().loginAnonymous("edit-" + System.nanoTime()));
        signIn(uid);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        UserFragment me = new UserFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ActivityController<EditMainActivity> main = openEditorFromMeTab(me);
        main.get().findViewById(R.id.user_sign_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The signature row opens the same EditSecondActivity as the nickname row.
        Intent toSecond = shadowOf(main.get()).peekNextStartedActivityForResult().intent;
        EditSecondActivity second = Robolectric.buildActivity(EditSecondActivity.class, toSecond).setup().get();

        ((EditText) second.findViewById(R.id.user_info_editor)).setText("一\n二\n三\n四\n五");
        second.findViewById(R.id.i_common_title_right).performClick();
        waitFor("not saved", second::isFinishing);
        // The newlines survive in the store, so all five lines were saved.
        assertEquals("一\n二\n三\n四\n五", StandInServer.getInstance().getStore().user(uid).sig);
    }

    @Test
    public void thePreviewOpensWithoutATimestamp() throws Exception {
        signIn(1002);
        // The intent has an empty uri and no timestamp extra; the activity not finishing at once
        // shows it accepts that.
        Intent route = new Intent(RuntimeEnvironment.getApplication(), EditPreviewActivity.class)
                .putExtra("uid", "1002").putExtra("uri", "").putExtra("type", 1).putExtra("from_page", "profile_page");
        EditPreviewActivity preview = Robolectric.buildActivity(EditPreviewActivity.class, route).setup().get();
        assertFalse(preview.isFinishing());
    }
}
