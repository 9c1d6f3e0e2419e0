package com.tencent.intoo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.base.AppContext;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.intoo.R;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccount;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.effect.text.DecalsElement;
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo;
import com.tencent.intoo.template.decals.DecalsPanelPresenter;
import com.tencent.intoo.template.decals.DecalsPanelUI;
import com.tencent.intoo.template.decals.textsafety.DecalsEditorTabInfo;
import com.tencent.karaoke.common.network.WnsSession;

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
import java.util.function.BooleanSupplier;

/** The template editor's decals panel: a confirm has the texts checked by the server before the panel closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecalsPanelTest {

    private FragmentActivity activity;

    @Before
    public void setUp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        MMKVManager.Companion.getInstance().initContext(app);
        WnsSession.start();
        LoginManager<IntooAccount> manager = LoginManager2.Companion.getLoginManager();
        if (manager.getLoginStatus() != LoginManager.LoginStatus.LOGIN_SUCCEED) {
            LoginBasic.AuthArgs args = new LoginBasic.AuthArgs();
            args.id = "code-" + System.nanoTime();
            args.type = "wechat";
            manager.auth(args, null, null);
        }
        waitFor(() -> manager.getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED);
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
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : String.valueOf(((TextView) toast.getView().findViewById(R.id.text_toast)).getText());
    }

    /** The panel as the editor opens it (mode type 5) on one scene's decals holding the given text. */
    private DecalsPanelUI openPanel(DecalsElement element) {
        DecalsPanelUI ui = new DecalsPanelUI(activity);
        activity.setContentView(ui);
        DecalsPanelPresenter presenter = new DecalsPanelPresenter(ui);
        ArrayList<DecalsElement> elements = new ArrayList<>();
        elements.add(element);
        ArrayList<DecalsTemplateInfo> decals = new ArrayList<>();
        decals.add(new DecalsTemplateInfo(0, new MaterialInfo(MaterialInfo.TYPE_IMAGE, "", 3000, 720, 1280), 0, 3000, elements));
        presenter.setDecalsEditorTabInfo(new DecalsEditorTabInfo(decals, 7L, "模板", 1500L), 0);
        presenter.setPanelVisible(5);
        assertTrue(ui.isShow());
        return ui;
    }

    @Test
    public void aRefusedTextKeepsThePanelOpenWithTheServersMessage() throws Exception {
        DecalsElement refused = new DecalsElement("e1", "0", "", 0.1f, 0.1f, 0.5f, 0.2f);
        DecalsPanelUI ui = openPanel(refused);
        // the user's text, as the text box hands it back
        refused.setContent("这是违禁词");
        assertEquals(refused, ui.getCurrentSelectInfo().getElements().get(0));

        ui.findViewById(R.id.production_panel_confirm).performClick();
        waitFor(() -> toastText().equals("文字包含敏感内容，请修改后再试"));

        assertEquals("文字包含敏感内容，请修改后再试", toastText());
        assertTrue("a refused text is not applied: the panel stays for another edit", ui.isShow());

        // another text passes the check, and the confirm closes the panel
        refused.setContent("今天好天气");
        ui.findViewById(R.id.production_panel_confirm).performClick();
        waitFor(() -> !ui.isShow());
        assertFalse(ui.isShow());
    }
}
