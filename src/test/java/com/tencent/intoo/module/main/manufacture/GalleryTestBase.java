package com.tencent.intoo.module.main.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.intoo.analyse.AnalyseInstanceTest;
import com.tencent.intoo.analyse.MediaStoreStandIn;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.analyse.service.AnalyseInstance;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.base.JumpToProductionHelper;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccount;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.toproduction.data.GalleryBaseParam;
import com.tencent.intoo.toproduction.data.TemplateParam;
import com.tencent.intoo.toproduction.data.UgcParam;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.portal.Interceptor;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import talvivan.EffectTopicInfo;
import talvivan.TemplateClassInfo;
import talvivan.TemplateExtInfo;

/** The make tab's gallery (route workshop) over the media store stand-in with two images; each test class runs in a sandbox of its own (the analysis scans once a process). */
public abstract class GalleryTestBase {

    protected Application app;
    protected final ArrayList<Request> launches = new ArrayList<>();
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
            return "GalleryTest";
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        WnsSession.start();
        MMKVManager.Companion.getInstance().initContext(app);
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
        PortalSetup.init(app);
        PortalRouter.getClient().getGlobalInterceptorFactories().add(watcher);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AnalyseInstanceTest.seed(app, "one.jpg", "Camera", false, 1_600_000_000L);
        AnalyseInstanceTest.seed(app, "two.jpg", "Camera", false, 1_600_000_100L);
    }

    @After
    public void tearDown() {
        PortalRouter.getClient().getGlobalInterceptorFactories().remove(watcher);
    }

    protected static void signIn() throws InterruptedException {
        LoginManager<IntooAccount> manager = LoginManager2.Companion.getLoginManager();
        if (manager.getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED) {
            return;
        }
        LoginBasic.AuthArgs args = new LoginBasic.AuthArgs();
        args.id = "code-" + System.nanoTime();
        args.type = "wechat";
        manager.auth(args, null, null);
        waitFor("signed in", () -> manager.getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED);
    }

    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Opens the route as the make tab does, with the given param; returns the gallery once it lists the store's images. */
    protected GalleryActivity openGallery(GalleryBaseParam param) throws InterruptedException {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JumpToProductionHelper.JUMPGAP));
        PortalRouter.from(tab).url("intoo://intoo.com/workshop").putParcelable("GalleryActivity.inputParam", param).launch();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(tab).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started).setup().visible().get();
        RecyclerView list = gallery.findViewById(R.id.gallery_recycler_view);
        String seeded = app.getExternalFilesDir(null).getPath();
        waitFor("the gallery lists the two images", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            // the analysis lives for the sandbox: wait for its scan of this test's store
            List<MediaFileData> scanned = AnalyseInstance.Companion.getInstance().getGalleryData();
            return scanned.size() == 2 && scanned.get(0).path.startsWith(seeded) && scanned.get(1).path.startsWith(seeded)
                    && list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2;
        });
        return gallery;
    }

    protected static void pick(GalleryActivity gallery, int index) {
        RecyclerView list = gallery.findViewById(R.id.gallery_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.select_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
