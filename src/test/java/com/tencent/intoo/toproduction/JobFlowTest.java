package com.tencent.intoo.toproduction;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.TextView;

import com.tencent.intoo.R;
import com.tencent.intoo.component.base.JumpToProductionHelper;
import com.tencent.intoo.component.utils.download.MusicDownloadManager;
import com.tencent.intoo.module.main.manufacture.GalleryTestBase;
import com.tencent.intoo.toproduction.data.ToProductionData;
import com.tencent.portal.Request;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;

import solbedex.AssetItem;

/** Two picked images handed to the job flow: it fetches and downloads what the editor needs, then opens the editor's route. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the instrumented package sets it apart): the app's downloader is built once
// a process, on a thread that Robolectric ends with the test that started it.
@Config(application = Application.class, qualifiers = "w360dp-h800dp", instrumentedPackages = "com.tencent.intoo.toproduction")
public class JobFlowTest extends GalleryTestBase {

    private String seededAudio;

    @Before
    public void noTrackDownloaded() {
        seededAudio = track("6001").audio;
        // Deleting the file at the download manager's path for 6001 makes the flow download the
        // track rather than find a copy left by an earlier test; the delete result is ignored, so
        // an absent file is fine.
        new File(MusicDownloadManager.getInstance().getPath("6001")).delete();
    }

    @After
    public void seededTrack() {
        track("6001").audio = seededAudio;
    }

    private static StandInStore.Track track(String mid) {
        StandInStore store = StandInServer.getInstance().getStore();
        synchronized (store) {
            for (StandInStore.Track t : store.tracks) {
                if (t.mid.equals(mid)) {
                    return t;
                }
            }
        }
        throw new AssertionError("no seeded track " + mid);
    }

    /** Two images as a selection hands them on: their asset items and their files. */
    private ToProductionData twoImages(ArrayList<Parcelable> picked) throws Exception {
        ArrayList<AssetItem> assets = new ArrayList<>();
        // Writes picked1.png and picked2.png into the cache directory, four bytes each. Each path
        // becomes an AssetItem's strId and each file Uri goes into picked, in the same order, so
        // index 1 of both lists is picked2.
        for (int i = 1; i <= 2; i++) {
            File image = new File(app.getCacheDir(), "picked" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
            }
            AssetItem item = new AssetItem();
            item.strId = image.getPath();
            assets.add(item);
            picked.add(Uri.fromFile(image));
        }
        // The caller keeps its own reference to picked, and the first test later compares that
        // list with the launched request's RawMaterial.
        return new ToProductionData(assets, picked, "album", "", null, null, null);
    }

    @Test
    public void twoPickedImagesDownloadTheTrackAndOpenTheEditor() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // a device up for longer than the editor jump's throttle: Robolectric's clock starts at 100 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JumpToProductionHelper.JUMPGAP));
        ArrayList<Parcelable> picked = new ArrayList<>();
        // held as the gallery holds it: the flow reaches its manager only through a weak reference
        ToProductionManager manager = new ToProductionManager(host, new WeakReference<>(() -> { }));
        manager.toProduction(twoImages(picked));
        // Blocks until the base class records a launch. The flow reaches the manager only through
        // a weak reference, so the reachabilityFence on the next line keeps it from being
        // collected before then.
        waitFor(() -> !launches.isEmpty());
        Reference.reachabilityFence(manager);

        assertEquals(1, launches.size());
        Request launch = launches.get(0);
        // Exactly one route request is expected, to the template editor. It carries the same Uri
        // list as RawMaterial and the asset items as AssetList, still in picked order.
        assertEquals("intoo://intoo.com/template_editor_home", launch.url().url());
        assertEquals(picked, launch.getParams().getSerializable("RawMaterial"));
        ArrayList<?> assets = (ArrayList<?>) launch.getParams().getSerializable("AssetList");
        assertEquals(app.getCacheDir() + "/picked2.png", ((AssetItem) assets.get(1)).strId);
        // the recommended track was downloaded from the server's file
        File song = new File(MusicDownloadManager.getInstance().getPath("6001"));
        assertTrue(song.isFile());
        // The downloaded file must have the same length as the seeded audio file; seededAudio is a
        // file URI, so it is read through URI.create.
        assertEquals(new File(URI.create(seededAudio)).length(), song.length());
    }

    @Test
    public void failedTrackDownloadStopsTheFlowWithItsError() throws Exception {
        // Track 6001 now points at a file that was never written, so its download fails; the
        // @After restores the location.
        track("6001").audio = new File(app.getCacheDir(), "missing.m4a").toURI().toString();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ToProductionManager(host, new WeakReference<>(() -> { })).toProduction(twoImages(new ArrayList<>()));
        // the flow shows its error 200 ms after the download's
        waitFor("no error shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.widget_common_dialog_content_message) != null);
        // Idles the main looper once the dialog is up, so anything the flow queued with it has run
        // before launches and started activities are checked.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull(error);
        TextView message = error.findViewById(R.id.widget_common_dialog_content_message);
        assertEquals("歌曲下载失败，请稍后重试", message.getText().toString());
        // A failed download ends the flow: no route launch and no activity started from the host.
        assertTrue(launches.isEmpty());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
