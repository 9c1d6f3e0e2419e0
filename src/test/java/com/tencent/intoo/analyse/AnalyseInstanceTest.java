/*
 * Checks the gallery analysis end to end against MediaStoreStandIn, which is registered as the
 * "media" provider. seed() writes a real file and inserts its row, so the scan sees both the store
 * and the disk. The test starts the shared AnalyseInstance, waits on the Observer's record of
 * finished scans, and checks the gallery, video and album lists. It then checks the label store
 * and the empty face data, and finally runs a second scan over the same rows. setUp pauses the
 * instance first because it is process-wide and outlives each test.
 */
package com.tencent.intoo.analyse;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.tencent.base.AppContext;
import com.tencent.intoo.analyse.data.DirData;
import com.tencent.intoo.analyse.data.MMKVCacheManager;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.analyse.service.AnalyseInstance;
import com.tencent.intoo.analyse.service.AnalyseInterface;
import com.tencent.intoo.analyse.service.IState;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's analysis over the device's media store: the scan lists what the store holds, the
 * labeller writes a label entry for each image, and the face clustering is refused (no licence).
 * A sandbox of its own: the analysis is one instance a process; the face package is instrumented so
 * that its native libraries' loads pass, as on a device, and the licence check is what refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.tencent.intoo.analyse", "com.tencent.demowithgui"})
public class AnalyseInstanceTest {
    // Kept in a field so setUp and the test share one application.
    private Application app;
    // Filled by Observer on scan completion, one entry per finished scan holding its hasDiff flag;
    // waitFor polls its size.
    private final List<Boolean> scans = new ArrayList<>();

    @Before
    public void setUp() {
        // The context holders and MMKV are set before anything in the analysis package can read
        // them.
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        MMKVManager.Companion.getInstance().initContext(app);
        // Registers MediaStoreStandIn under the "media" authority, so the scanner's queries on the
        // MediaStore content URIs reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // none running, whatever the test before left: the app's own pause
        AnalyseInstance.Companion.getInstance().onPause();
    }

    /** Puts a file on the device and its row in the media store; returns its path. */
    public static String seed(Application app, String name, String bucket, boolean video, long modifiedSec) throws IOException {
        // Files go under the app's external files dir in a folder named after the bucket, e.g.
        // Camera/a.jpg, and the path returned is the one stored in the DATA column.
        File dir = new File(app.getExternalFilesDir(null), bucket);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (video) {
                // A video is only 2048 zero bytes; its duration comes from the row, not from the
                // file.
                out.write(new byte[2048]);
            } else {
                // An image is a real 64x48 JPEG, matching the WIDTH and HEIGHT put in the row, so
                // code that decodes it gets a valid picture.
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.WIDTH, 64);
        row.put(MediaStore.MediaColumns.HEIGHT, 48);
        row.put(MediaStore.MediaColumns.DATE_ADDED, modifiedSec);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, modifiedSec);
        // The bucket id is the bucket name's hashCode, so every file seeded into the same bucket,
        // e.g. the three Camera files, shares one id.
        row.put("bucket_id", bucket.hashCode());
        row.put("bucket_display_name", bucket);
        if (video) {
            row.put(MediaStore.Video.VideoColumns.DURATION, 3000);
        }
        // Videos and images are stored under different table URIs, so each is returned only by a
        // query on its own table.
        Uri table = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        app.getContentResolver().insert(table, row);
        return file.getPath();
    }

    @Test
    public void scanListsTheMediaStoreLabelsTheImagesAndClusteringIsRefused() throws Exception {
        // Modified seconds order the files: d.jpg 200, b.jpg 100, c.mp4 50, a.jpg 0 above the base
        // value.
        String older = seed(app, "a.jpg", "Camera", false, 1_600_000_000L);
        String newer = seed(app, "b.jpg", "WeiXin", false, 1_600_000_100L);
        String clip = seed(app, "c.mp4", "Camera", true, 1_600_000_050L);
        String gone = seed(app, "d.jpg", "Camera", false, 1_600_000_200L);
        // d.jpg keeps its store row but loses its file, which is the case the gallery must leave
        // out.
        new File(gone).delete();

        AnalyseInstance analyse = AnalyseInstance.Companion.getInstance();
        // A set-up FragmentActivity is passed along with the observer; the test expects a scan
        // started after this to report through it.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        analyse.addObserver(new Observer(scans), page);
        assertTrue(analyse.onStart());
        // waitFor polls until Observer has recorded the first finished scan.
        waitFor("the scan finished", () -> !scans.isEmpty());

        // newest first; the file missing on the device is left out
        List<String> paths = new ArrayList<>();
        for (MediaFileData data : analyse.getGalleryData()) {
            paths.add(data.path);
        }
        // Traced by modified time with d.jpg dropped: b.jpg (100), then c.mp4 (50), then a.jpg
        // (0).
        assertEquals(List.of(newer, clip, older), paths);
        // The first scan reports a difference.
        assertTrue(scans.get(0));
        assertEquals(1, analyse.getVideoData().size());
        assertEquals(clip, analyse.getVideoData().get(0).path);
        List<String> albums = new ArrayList<>();
        for (DirData dir : analyse.getSystemDirDatas()) {
            albums.add(dir.name + ":" + dir.files.size());
        }
        // one album a folder, named as the app names it
        assertEquals(java.util.Set.of("微信:1", "相机:2"), new java.util.HashSet<>(albums));

        waitFor("labelling and clustering ended", analyse::isAllProcedureFinished);
        // A fresh MMKVCacheManager reads the label store the labeller wrote, so both remaining
        // images must have entries.
        MMKVCacheManager labels = new MMKVCacheManager();
        assertTrue(labels.containInLabelMMKV(older));
        assertTrue(labels.containInLabelMMKV(newer));
        // The face data stays empty because clustering is refused.
        assertTrue(analyse.isGroupedFaceFtDtEmpty());

        // a second start over an unchanged store: no difference, and no new clustering
        assertTrue(analyse.onStart());
        // Waits for the second entry specifically; the first is already in the list.
        waitFor("the second scan finished", () -> scans.size() == 2);
        // Same rows and files as before, so this scan must report no difference.
        assertFalse(scans.get(1));
        assertTrue(analyse.isAllProcedureFinished());
    }

    /** Counts the scans that end, each with whether it found a difference. */
    public static class Observer implements AnalyseInterface {
        /**
         * The list the test polls; it is the same list, not a copy.
         */
        private final List<Boolean> scans;

        public Observer(List<Boolean> scans) {
            this.scans = scans;
        }

        @Override
        public void onScanFinished(IState state, boolean hasDiff) {
            scans.add(hasDiff);
        }

        @Override public void onFaceFtClusterFinished() { }
        @Override public void onIdle() { }
        @Override public void onLabelFail() { }
        @Override public void onLabelProcessing() { }
        @Override public void onLabelSuccess() { }
        @Override public void onStartFaceCluster() { }
        @Override public void onStartLabeling() { }
    }
}
