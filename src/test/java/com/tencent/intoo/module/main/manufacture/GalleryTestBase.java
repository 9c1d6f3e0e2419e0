/*
 * Shared setup and helpers for tests of the make flow that starts in the gallery. setUp signs in
 * and initializes storage and the router. It registers watcher as a global interceptor factory, so
 * every routed request is appended to launches and then proceeds. It also installs
 * MediaStoreStandIn as the "media" provider and seeds two camera images. Tests call openGallery to
 * launch the workshop route and wait for the scan, pick to tap items, and throughTheJobFlow or
 * started to follow the routes to an Activity built from the intent that was started. tearDown
 * removes the watcher, so a later test's router does not keep appending to this instance's list.
 */
package com.tencent.intoo.module.main.manufacture;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.tencent.intoo.R;
import com.tencent.intoo.analyse.AnalyseInstanceTest;
import com.tencent.intoo.analyse.MediaStoreStandIn;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.analyse.service.AnalyseInstance;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.base.JumpToProductionHelper;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.story.effect.ThemeFiles;
import com.tencent.intoo.toproduction.ToProductionManager;
import com.tencent.intoo.toproduction.data.GalleryBaseParam;
import com.tencent.intoo.toproduction.data.ToProductionData;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.portal.Interceptor;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import solbedex.AssetItem;

/**
 * The make flow from the make tab's gallery (route workshop) on, over the media store stand-in with two images:
 * the router's launches, photos picked, the job flow to an editor; each test class runs in a sandbox of its own
 * (the analysis scans once a process).
 */
public abstract class GalleryTestBase {

    protected Application app;
    /**
     * Appended to by the watcher in launch order and never cleared here; tests clear it themselves
     * when they want only later launches.
     */
    protected final ArrayList<Request> launches = new ArrayList<>();
    private final Interceptor.Factory watcher = new Interceptor.Factory() {
        @Override
        public Interceptor newInterceptor() {
            // The request is recorded before the chain proceeds, so a launch is listed even if a
            // later step of the chain throws.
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
        WnsSession.start();
        SignedInHome.actAsSignedInUser();
        MMKVManager.Companion.getInstance().initContext(app);
        PortalSetup.init(app);
        // Added for each test and removed in tearDown; without the removal, the factory of an
        // earlier test would stay in the global list and keep recording into that test's list.
        PortalRouter.getClient().getGlobalInterceptorFactories().add(watcher);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two images with modification times 100 s apart; openGallery waits for exactly this count
        // of two.
        AnalyseInstanceTest.seed(app, "one.jpg", "Camera", false, 1_600_000_000L);
        AnalyseInstanceTest.seed(app, "two.jpg", "Camera", false, 1_600_000_100L);
        // the analysis lives on in the sandbox, maybe mid-way (a test's end drops its posted steps):
        // none running, through the app's own pause
        AnalyseInstance.Companion.getInstance().onPause();
    }

    @After
    public void tearDown() {
        PortalRouter.getClient().getGlobalInterceptorFactories().remove(watcher);
    }

    /** The router's launch of the route, if there was one. */
    protected Request launchOf(String route) {
        for (Request r : launches) {
            if (r.url().url().equals("intoo://intoo.com/" + route)) {
                return r;
            }
        }
        return null;
    }

    /** A photo of the size in one colour as the gallery hands it on, with its content id. */
    protected MediaFileData photo(String name, int width, int height, int color) throws Exception {
        // The file sits in the app's cache directory under the given name, so two calls with the
        // same name share one path.
        File file = new File(app.getCacheDir(), name);
        ThemeFiles.image(file, width, height, color);
        // file.length() is read after ThemeFiles.image has written the file, so the recorded size
        // is the written size.
        MediaFileData data = new MediaFileData(1, 0, 0L, 0L, file.getPath(), name, "png", file.length());
        // The md5 comes from the name, and throughTheJobFlow uses it as the asset id; two photos
        // with the same name would therefore share an id.
        data.md5 = "md5-" + name;
        return data;
    }

    /** The picked photos through the job flow (from the make entry {@code source}) to the editor's route; returns the editor it started. */
    protected <T extends Activity> T throughTheJobFlow(String source, String route, Class<T> editor, MediaFileData... picked)
            throws InterruptedException {
        // A bare Activity hosts the flow, so the intents it started can be read back in started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // past the editor jump's throttle: Robolectric's clock starts at 100 ms in each test, and
        // the throttle may still hold the previous test's jump
        JumpToProductionHelper.Companion.setLastJumpTs(0L);
        // With the last jump reset to 0, advancing the main looper's clock by one full gap puts
        // the current time at least JUMPGAP past it; for example 100 ms plus JUMPGAP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JumpToProductionHelper.JUMPGAP));
        ArrayList<AssetItem> assets = new ArrayList<>();
        // Each picked file becomes an asset whose strId is its md5, kept in picked order, so the
        // asset list and the file list pair up by index.
        for (MediaFileData p : picked) {
            AssetItem item = new AssetItem();
            item.strId = p.md5;
            assets.add(item);
        }
        // held as the gallery holds it: the flow reaches its manager only through a weak reference
        ToProductionManager manager = new ToProductionManager(host, new WeakReference<>(() -> { }));
        // The picked files are copied into a new ArrayList, so the flow gets a growable list
        // rather than the fixed-size view that Arrays.asList returns.
        manager.toProduction(new ToProductionData(assets, new ArrayList<>(Arrays.asList(picked)), source, "", null, null, null));
        waitFor("the flow did not open " + route, () -> launchOf(route) != null);
        // After its last use above, manager could otherwise become unreachable and be collected
        // while waitFor polls; the fence keeps it reachable until the route has been seen.
        Reference.reachabilityFence(manager);
        return started(host, editor);
    }

    /** The Activity the router started from the host, built from the intent it was started with. */
    protected <T extends Activity> T started(Activity host, Class<T> type) {
        // The host is asked first and then the application, since a route may start the Activity
        // from either context; getNextStartedActivity removes the intent it returns, so each
        // intent is seen once.
        Intent started = shadowOf(host).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route started no Activity", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The Activity is created and resumed with the started intent, and the idle after it runs
        // what that startup posted to the main looper.
        T page = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Opens the route as the make tab does, with the given param; returns the gallery once it lists the store's images. */
    protected GalleryActivity openGallery(GalleryBaseParam param) throws InterruptedException {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        // Advances the clock past the jump gap before launching, as throughTheJobFlow does; here
        // the last jump timestamp is not reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JumpToProductionHelper.JUMPGAP));
        PortalRouter.from(tab).url("intoo://intoo.com/workshop").putParcelable("GalleryActivity.inputParam", param).launch();
        // The idle lets the router finish the start, so the intent can be read below.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(tab).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        // visible() attaches the window so that the list can lay out its children, which the child
        // count check below depends on.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started).setup().visible().get();
        RecyclerView list = gallery.findViewById(R.id.gallery_recycler_view);
        // The scanned paths must start with this test's external files path, so a list left over
        // from an earlier store, whose files lie elsewhere, does not satisfy the wait.
        String seeded = app.getExternalFilesDir(null).getPath();
        waitFor("the gallery lists the two images", () -> {
            // A measure and layout runs on every poll because no frames are drawn here; without
            // them the list has no laid-out children and getChildCount stays 0.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            // the analysis lives for the sandbox: wait for its scan of this test's store
            List<MediaFileData> scanned = AnalyseInstance.Companion.getInstance().getGalleryData();
            // All parts must hold together: the analysis has exactly the two seeded files, the
            // adapter exists with two items, and both are laid out as children. Any one of them
            // can be true before the gallery is ready.
            return scanned.size() == 2 && scanned.get(0).path.startsWith(seeded) && scanned.get(1).path.startsWith(seeded)
                    && list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2;
        });
        return gallery;
    }

    /**
     * Taps the select area of the item at index. The list is laid out first because
     * findViewHolderForAdapterPosition finds only items that are laid out; an index outside them
     * gives null here and a NullPointerException on the tap.
     */
    protected static void pick(GalleryActivity gallery, int index) {
        RecyclerView list = gallery.findViewById(R.id.gallery_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.select_layout).performClick();
        // The idle lets the updates posted by the selection, such as the next button's count,
        // apply before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
